/*
 * Adds the resolved OAID information under the "oaid" key of the given JSON object. collect
 * returns false when CdidResolver finds nothing and true once the key is written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

public final class OaidCollector extends BaseInfoCollector {
    public final IdsHolder deviceConfig;
    public final Context context;

    public OaidCollector(final Context context, final IdsHolder deviceConfig) {
        super(true, false);
        this.context = context;
        this.deviceConfig = deviceConfig;
    }

    @Override
    public boolean collect(final JSONObject caller) {
        try {
            final SharedPreferences preferences = deviceConfig.preferences;

            final Map<String, String> oaidInfo = CdidResolver.resolve(context);
            if (oaidInfo == null)
                return false;

            caller.put("oaid", new JSONObject(oaidInfo));
            return true;
        } catch (final Throwable tr) {
            // sneakyThrow never returns normally, so this throw only makes the method's exit
            // explicit.
            throw sneakyThrow(tr);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
