/*
 * Declares a RecyclerView scroll listener that overrides none of its callbacks.
 */
package chen.you.wheel;

import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
}
