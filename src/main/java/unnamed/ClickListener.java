package unnamed;

import android.view.View;

/**
 * A click listener that drops a second click within 500 ms and hands the others to onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) {
            return;
        }
        lastClick = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
