/*
 * Contract for obtaining a channel string from an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ChannelProvider {
    String getChannel(Context context);
}
