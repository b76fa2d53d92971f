/*
 * Binder client for querying an id from a service named by a fixed descriptor string.
 * Stub.asInterface returns the object itself when the binder lives in this process. Otherwise it
 * returns a Proxy that turns queryId into a Parcel transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdInterface extends IInterface {

    abstract class Stub extends Binder implements OpenIdInterface {

        /**
         * Cast an IBinder object into an com.heytap.openid.IOpenID interface,
         * generating a proxy if needed.
         */
        public static OpenIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iin != null && iin instanceof OpenIdInterface) {
                return (OpenIdInterface) iin;
            }
            return new Proxy(obj);
        }

        static class Proxy implements OpenIdInterface {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String queryId(String pkgName, String appId, String cfg) {
                try {
                    // The three strings follow the interface token in the order pkgName, appId,
                    // cfg, which the service must read in the same order. Code 1 with flags 0 is a
                    // blocking call that waits for the reply.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String result = "";
                    try {
                        data.writeInterfaceToken("com.heytap.openid.IOpenID");
                        data.writeString(pkgName);
                        data.writeString(appId);
                        data.writeString(cfg);
                        remote.transact(1, data, reply, 0);
                        // Rethrows any exception the service wrote into the reply before the
                        // result string is read; the finally block recycles both parcels even
                        // then.
                        reply.readException();
                        result = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions such as RemoteException without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is erased, so the cast checks nothing and the throwable propagates unwrapped;
                // the return type exists only so callers can write throw.
                throw (T) thrown;
            }
        }

    }
}
