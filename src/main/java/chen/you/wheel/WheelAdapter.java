/*
 * Declares a RecyclerView adapter that holds the wheel's data source.
 */
package chen.you.wheel;

import androidx.recyclerview.widget.RecyclerView;

abstract class WheelAdapter extends RecyclerView.Adapter {

    WheelView.Observable2 observable;
}
