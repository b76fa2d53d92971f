/*
 * Watches for the soft keyboard from the window's visible area around one view. On each global
 * layout it measures how much of the root view lies below the visible frame, and it passes only
 * changes to the listener.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window around a view for the soft keyboard and reports its height and its hiding.
 */
public class KeyboardHelper {
    private final View view;
    private Listener listener;
    private int lastHeight;

    public KeyboardHelper(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                KeyboardHelper.this.view.getWindowVisibleDisplayFrame(visible);
                int height = KeyboardHelper.this.view.getRootView().getHeight() - visible.bottom;
                // Gaps up to a fifth of the root height count as no keyboard: with a root 2000
                // high, a visible bottom of 1200 gives 800, which is reported, while a bottom of
                // 1900 gives 100, which reads as 0.
                int keyboard = height > KeyboardHelper.this.view.getRootView().getHeight() / 5 ? height : 0;
                // The height is recorded even with no listener, so a listener set later hears only
                // the next change.
                if (keyboard == lastHeight || listener == null) {
                    lastHeight = keyboard;
                    return;
                }
                lastHeight = keyboard;
                if (keyboard == 0) {
                    listener.onKeyboardHidden();
                } else {
                    listener.onKeyboardHeightChanged(keyboard);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onKeyboardHidden();

        void onKeyboardHeightChanged(int keyboardHeight);
    }
}
