/*
 * Declares a Binder interface with the usual asInterface conversion. A binder in the same process
 * registered under the descriptor is returned as is. Any other binder is wrapped in a Proxy that
 * only gives it back through asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDidInterface extends IInterface {

    public abstract class Stub extends Binder implements IDidInterface {

        public static IDidInterface asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if (obj == null) return null;
            // The descriptor must match the one the local implementation registers, or the lookup
            // returns null and a Proxy is built.
            IInterface iin = obj.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if ((iin != null) && ((iin instanceof IDidInterface)))
                return (IDidInterface) iin;
            return new Proxy(obj);
        }

        public static class Proxy implements IDidInterface {

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }
    }

}
