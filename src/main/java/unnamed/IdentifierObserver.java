/*
 * Forwards content change notifications to an IdentifierClient, tagged with the type and key given
 * at construction.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public String key;

    public int type;

    public IdentifierClient client;

    public IdentifierObserver(IdentifierClient client, int type, String key) {
        super(null);
        this.client = client;
        this.type = type;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        // With no client, the change is only logged as an error and otherwise dropped.
        if (client != null) {
            client.handleChange(type, key);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
