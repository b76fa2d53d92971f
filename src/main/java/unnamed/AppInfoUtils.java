/*
 * Static shortcuts reading the channel and privacy flag from the AppConfigStore instance for a
 * context.
 */
package unnamed;

import android.content.Context;

public class AppInfoUtils {
   public static String getChannel(Context context) {
      return AppConfigStore.getInstance(context).getChannel();
   }

   public static boolean isPrivacyAllowed(Context context) {
      return AppConfigStore.getInstance(context).isPrivacyAllowed();
   }
}
