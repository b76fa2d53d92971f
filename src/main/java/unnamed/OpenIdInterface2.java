/*
 * Binder interface stub whose asInterface returns the local implementation when one is registered
 * in this process. Otherwise it returns a Proxy that only exposes the remote binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface2 extends IInterface {

  public static abstract class Stub extends Binder implements OpenIdInterface2 {

    public static OpenIdInterface2 asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface =
          iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
      // A local object that does not implement this interface is wrapped in a Proxy rather than
      // cast.
      if (queryLocalInterface == null
          || !(queryLocalInterface instanceof OpenIdInterface2)) {
        return new Proxy(iBinder);
      }
      return (OpenIdInterface2) queryLocalInterface;
    }

    public static class Proxy implements OpenIdInterface2 {
      public IBinder remote;

      public Proxy(IBinder iBinder) {
        remote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

    }
  }
}
