/*
 * Binder glue for a device identifier service: Stub.asInterface turns an IBinder into this
 * interface, and Proxy wraps a remote binder but defines no calls beyond asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenDeviceIdentifierService extends IInterface {
    public static abstract class Stub extends Binder implements IOpenDeviceIdentifierService {
        public static IOpenDeviceIdentifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // A null local object, or one of another type, means the service lives in another
            // process, so the binder is wrapped in a Proxy; a same-process implementation is
            // returned as is.
            if (iin == null || !(iin instanceof IOpenDeviceIdentifierService)) {
                return new Proxy(obj);
            }
            return (IOpenDeviceIdentifierService) iin;
        }

        public static class Proxy implements IOpenDeviceIdentifierService {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
