/*
 * Declares a RecyclerView item decoration that exposes a position field.
 */
package chen.you.wheel;

import androidx.recyclerview.widget.RecyclerView;

abstract class WheelDecoration extends RecyclerView.ItemDecoration {

    int position;
}
