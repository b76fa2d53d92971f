/*
 * Binder client for a system device-ID service. asInterface turns an IBinder into this interface,
 * and the proxy sends a single call that returns the ID as a string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * 与三星系统设备 ID 服务连接的 AIDL 接口。
 */
public interface IDeviceIdService2 extends IInterface {
	public static abstract class DeviceIdServiceStub extends Binder implements IDeviceIdService2 {  
	
		public static IDeviceIdService2 asInterface(IBinder obj)  { 
			
			if (obj == null ) {  
				return null ;  
			}  
			  
			IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService") ;  
			
			// An in-process binder returns its local object directly; any other binder is wrapped
			// in a proxy that marshals each call through transact.
			if (iin != null && iin instanceof IDeviceIdService2) { 
				return (IDeviceIdService2) iin;
			}
			
			return new DeviceIdServiceProxy(obj);
			
		}  
		
		public static class DeviceIdServiceProxy implements IDeviceIdService2 {
			
			public IBinder remote;
			
			public DeviceIdServiceProxy(IBinder remote) {
				this.remote = remote;
			}
			
			public String getDeviceId() {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					try {
						// The token must match the service's descriptor, and transaction code 1
						// selects the ID call.
						data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
						remote.transact(1, data, reply, 0);
						
						// Rethrows any exception the remote side wrote into the reply before the
						// string is read.
						reply.readException();

						return reply.readString();
					} finally {
						// Both parcels go back to the pool even when transact or a read throws.
						reply.recycle();
						data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public IBinder asBinder() {
				return remote;
			}
			
			// Rethrows checked exceptions such as RemoteException unchanged.
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
			
		}
		
	}

}
