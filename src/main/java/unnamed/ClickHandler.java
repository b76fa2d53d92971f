/*
 * Abstract base for Android click listeners, adding no members of its own.
 */
package unnamed;

import android.view.View;

public abstract class ClickHandler implements View.OnClickListener {
}
