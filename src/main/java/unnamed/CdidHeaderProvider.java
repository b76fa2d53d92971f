/*
 * Adds a "cdid" entry to a JSON header, using a value that CdidResolver derives from the IdsHolder
 * given at construction. collect reports whether the key was written, and any failure while
 * resolving or writing is rethrown unchecked.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class CdidHeaderProvider extends BaseInfoCollector {

    public final IdsHolder idSource;

    public CdidHeaderProvider(final IdsHolder idSource) {
        super(true, false);
        this.idSource = idSource;
    }

    @Override
    public boolean collect(JSONObject header) {

        try {
            // Reads idSource.ids at the moment of each call, so collect uses whatever ids the
            // holder has then.
            String cdid = CdidResolver.resolve(idSource.ids);

            // A null or empty cdid leaves the header untouched and returns false.
            if (!TextUtils.isEmpty(cdid)) {
                header.put("cdid", cdid);
                return true;
            }
            return false;
        } catch (Throwable e) {
            // The generic helper lets a checked exception such as JSONException from put pass out
            // of collect unwrapped, without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
