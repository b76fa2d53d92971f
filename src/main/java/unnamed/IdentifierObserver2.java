/*
 * Relays content change notifications to an AppConfigStore by calling update with the client id
 * and key fixed at construction. When the store is null it logs an error instead.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

/**
 * IDLG identifier内容观察者
 */
public class IdentifierObserver2 extends ContentObserver {

    private AppConfigStore configStore;

    private int clientId ;

    private String key;

    public IdentifierObserver2(AppConfigStore identifierIdClient, int clientId, String key) {
        super(null);
        this.configStore = identifierIdClient;
        this.clientId = clientId;
        this.key = key;
    }

    /** {@inheritDoc} */
    @Override
    public void onChange(boolean selfChange) {
        if ( configStore  != null){
            configStore .update(clientId, key);
        }else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }

    }
}
