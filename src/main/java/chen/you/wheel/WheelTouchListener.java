/*
 * Turns single taps on a RecyclerView child into onChildClick calls carrying that child's adapter
 * position. A gesture detector decides whether the touch sequence is a tap.
 */
package chen.you.wheel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

abstract class WheelTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    private GestureDetectorCompat gestureDetector;

    public WheelTouchListener(Context context) {
        gestureDetector = new GestureDetectorCompat(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Returning true makes onTouchEvent report the finished tap, which
                        // triggers interception below.
                        return true;
                    }
                });
        // Long-press detection is off, so a held finger does not start long-press handling.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // Returns null when the touch lands on empty space or padding, and then nothing is
        // intercepted.
        View child = rv.findChildViewUnder(event.getX(), event.getY());
        // 仅在点击到子项时拦截
        if (child != null && gestureDetector.onTouchEvent(event)) {
            // The result can be RecyclerView.NO_POSITION (-1) for a child that is being removed.
            int position = rv.getChildAdapterPosition(child);
            onChildClick(position);
            // Intercepting claims this event, so the RecyclerView does not handle it as a scroll.
            return true;
        }
        return false;
    }

    abstract void onChildClick(int position);
}
