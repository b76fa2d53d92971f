/*
 * Reads one id string from a content provider and returns the first row's "device_ids_grndid"
 * column. It returns null when the context is null, the query gives no cursor or the cursor has no
 * rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class NubiaOaidProvider implements ChannelProvider {
    @Override
    public String getChannel(Context context) {
        String str;
        if (context != null) {
            str = null;
            Cursor query = context.getContentResolver().query(Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"), null, null, null, null);
            if (query != null) {
                if (query.moveToNext()) {
                    str = query.getString(query.getColumnIndex("device_ids_grndid"));
                }
                query.close();
            }
        } else {
            str = null;
        }
        return str;
    }
}
