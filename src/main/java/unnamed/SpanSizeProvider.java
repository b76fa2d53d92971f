/*
 * Supplies the span size of a grid item, given the layout manager, the item position and the total
 * span count.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeProvider {

    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int position, int spanCount);
}
