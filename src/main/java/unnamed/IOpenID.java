/*
 * Client half of a Binder interface with one remote call. Stub.asInterface returns a same-process
 * implementation directly or wraps the binder in a Proxy. The Proxy's getOpenId sends three
 * strings as transaction 1 and reads one string back.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {
    public abstract class Stub extends Binder implements IOpenID {
        public static IOpenID asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(
                    "com.heytap.openid.IOpenID");
            if (queryLocalInterface == null
                    || !(queryLocalInterface instanceof IOpenID)) {
                return new Proxy(iBinder);
            }
            return (IOpenID)queryLocalInterface;
        }

        public static class Proxy implements IOpenID {

            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOpenId(String str, String str2, String str3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The interface token goes first so the receiving side can check the
                    // descriptor, and the three strings follow in argument order.
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    // Flag 0 makes this a blocking two-way call that waits for the reply.
                    this.mRemote.transact(1, obtain, obtain2,
                            0);
                    // Rethrows any exception the service wrote into the reply before the result
                    // string is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
