/*
 * Click listener that carries a fixed position, so one callback can serve many views and receive
 * the clicked index first and the view second.
 */
package unnamed;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexClickCallback callback;
    final int position;

    public IndexedClickListener(IndexClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onIndexClicked(position, v);
    }

    public interface IndexClickCallback {
        void onIndexClicked(int index, View view);
    }
}
