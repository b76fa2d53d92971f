/*
 * Adds an MD5 hex hash of the app's first signing signature to a JSON object under "sig_hash".
 * collect looks up its own package with GET_SIGNATURES and reports true whether or not a hash was
 * added.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureInfoCollector extends BaseInfoCollector {
  public final Context context;

  public SignatureInfoCollector(Context context) {
    super(true, false);
    this.context = context;
  }

  @Override public boolean collect(JSONObject jSONObject) {
    PackageInfo packageInfo;
    String str = null;
    PackageManager packageManager = this.context.getPackageManager();
    try {
      // A missing package is logged and treated like absent signatures, so no key is written.
      packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
    } catch (PackageManager.NameNotFoundException e) {
      packageInfo = null;
      AppLogger.logThrowable(e);
    }
    if (packageInfo != null && packageInfo.signatures != null) {
      Signature[] signatures = packageInfo.signatures;
      if (signatures.length > 0) {
        Signature signature = packageInfo.signatures[0];
        if (signature != null) {
          str = Md5Utils.md5Hex(signature.toByteArray());
        }
      }
    }
    if (str != null) {
      try {
        jSONObject.put("sig_hash", str);
      } catch (JSONException e) {
        // JSONException is rethrown unchecked; the throw keyword only satisfies the compiler,
        // because sneakyThrow never returns.
        throw sneakyThrow(e);
      }
    }
    return true;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generics are erased, so the cast does nothing at runtime and the original exception
    // propagates unchanged.
    throw (T) thrown;
  }
}
