/*
 * Binds to a fixed service component in another package and reads one string from it through a raw
 * binder transaction. The base checker receives the package name, createIntent builds the explicit
 * intent used to reach the service, and createServiceMapper turns the returned binder into the
 * interface and then fetches the string. The mapper yields null when no interface is available.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import lombok.SneakyThrows;

public final class AsusDidClient extends BaseServiceChecker<IDidInterface> {
    public AsusDidClient() {
        super("com.asus.msa.SupplementaryDID");
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.asus.msa.action.ACCESS_DID");
        // An explicit component makes the intent resolve to this one service class instead of to
        // any handler of the action.
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        return intent;
    }

    @Override
    public ServiceBinder.ServiceMapper<IDidInterface, String> createServiceMapper() {
        return new ServiceBinder.ServiceMapper<IDidInterface, String>() {
            @Override
            public IDidInterface asInterface(IBinder service) {
                return IDidInterface.Stub.asInterface(service);
            }

            @Override
            @SneakyThrows
            public String getResult(IDidInterface service) {
                if (service == null) {
                    return null;
                } else {
                    // Raw AIDL transaction on the proxy's remote binder
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String oid;
                    try {
                        // The token must match the descriptor the remote stub checks, or the
                        // remote side rejects the call instead of answering.
                        data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                        ((IDidInterface.Stub.Proxy) service).mRemote.transact(3, data, reply, 0);
                        // readException rethrows any error the remote side wrote into the reply,
                        // so readString runs only after a successful call; @SneakyThrows lets the
                        // checked exception from transact escape without a throws clause.
                        reply.readException();
                        oid = reply.readString();
                    } finally {
                        // Recycling in finally returns both parcels to the pool even when transact
                        // or readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                    return oid;
                }
            }
        };
    }
}
