/*
 * Binder interface to a remote device-ID service. Stub.asInterface turns an IBinder into a
 * DeviceIdInterface: it returns the local object when the binder lives in this process and a Proxy
 * otherwise. Each Proxy method writes the interface token into a request Parcel, runs a blocking
 * transact with its transaction code, rethrows any remote exception and then reads the result from
 * the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceIdInterface {

        public static class Proxy implements DeviceIdInterface {
            public IBinder mRemote;

            public Proxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            /**
             * Both parcels come from the pool and are recycled in finally, also when transact or
             * readException throws.
             */
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    // Written ahead of any arguments; it is the same string as DESCRIPTOR.
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");

                    // Flag 0 makes this a two-way call that blocks until the reply arrives.
                    this.mRemote.transact(Stub.TRANSACTION_getDeviceId, _data, _reply, 0);

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");

                    this.mRemote.transact(Stub.TRANSACTION_isSupported, _data, _reply, 0);

                    _reply.readException();
                    // The reply carries the flag as an int, and any nonzero value means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }

        // Descriptor is Java Binder Object Identifier
        private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";

        /**
         * Codes sent through transact; the service dispatches on them, so they must stay in step
         * with the service.
         */
        static final int TRANSACTION_getDeviceId = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isSupported = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public static DeviceIdInterface asInterface(IBinder obj) {
            // A null binder yields null, not a Proxy.
            if (obj == null) {
                return null;
            }

            // only localBinder could get binder from queryLocalInterface, so we create a Proxy
            // warp the obj for Java app.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns its own implementation, so its calls skip the Parcel
            // round trip.
            if (iInterface != null && iInterface instanceof DeviceIdInterface) {
                return (DeviceIdInterface) iInterface;
            }
            return new Proxy(obj);
        }
    }
}
