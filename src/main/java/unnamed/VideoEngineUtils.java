/*
 * Static access to the TTVideoEngine version, plus a factory returning a new TtVideoPlayer for a
 * context.
 */
package unnamed;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

public class VideoEngineUtils {

   public static String getEngineVersion() {
      return TTVideoEngine.getEngineVersion();
   }

   public static VideoPlayerBase createPlayer(Context context) {
      return new TtVideoPlayer(context);
   }
}
