/*
 * Turns a view click into a callback that also carries a position fixed at construction, so one
 * listener interface can serve many items.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

  final int position;
  final OnPositionClickListener listener;

  public PositionClickListener(OnPositionClickListener listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Passes the position captured when this instance was made, not one looked up at click time.
    listener.onPositionClick(position, view);
  }

  public interface OnPositionClickListener {

    void onPositionClick(int position, View view);
  }
}
