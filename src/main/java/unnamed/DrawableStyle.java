/*
 * Final style type whose single method, setDrawable, takes a Drawable and is declared to return
 * DrawableStyle.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableStyle {
	public DrawableStyle setDrawable(Drawable drawable) {
		throw null;
	}
}
