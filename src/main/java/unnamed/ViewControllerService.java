package unnamed;

import android.content.Context;

/**
 * The plugin that lays an overlay (with its own title lines) over a content page.
 */
public interface ViewControllerService {
    ViewController createView(Context context);
}
