package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implementations receive the adapter itself, so one listener can serve several adapters and tell
 * them apart by the adapter argument.
 */
public interface ChildLongClickListener {
    /**
     * callback method to be invoked when an item in the view itemView and its children view
     * have been LongClicked
     *
     * @param adapter  The BaseQuickAdapter who receives the long click action.
     * @param view     The view which has been LongClicked.
     * @param position The position of the view in the adapter.
     * @return true if the long click happened, otherwise false.
     */
    boolean onChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
