/*
 * Binder interface to a remote service that returns an ID string. Stub.asInterface returns the
 * local implementation when the binder lives in this process. Otherwise it returns a Proxy that
 * marshals each call into Parcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface
{
	public String getId() throws RemoteException;


	public abstract static class Stub extends Binder implements IDeviceIdService
	{
		public static IDeviceIdService asInterface(IBinder obj)
		{
			if (obj == null) return null;
			// A null binder gives null. A same-process object is returned directly. Otherwise
			// calls go through Proxy.
			IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
			if (iin != null && iin instanceof IDeviceIdService) return (IDeviceIdService) iin;
			return new Proxy(obj);
		}

		public static class Proxy implements IDeviceIdService
		{
			public IBinder mRemote;

			public Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return mRemote;
			}

			@Override
			public String getId() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					// The interface token must match the descriptor the service checks; code 1
					// selects getId and flag 0 makes the call wait for the reply.
					_data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
					mRemote.transact(1, _data, _reply, 0);
					// Rethrows any exception the service wrote into the reply before the string is
					// read.
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				}
				finally
				{
					// Both parcels are recycled in the finally block, even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
