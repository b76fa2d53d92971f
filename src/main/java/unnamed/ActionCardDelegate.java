/*
 * Supplies the one view that the delegate-based list adapter shows for Placeholder items. The
 * label is built once in getData and afterwards changes only through swipe events on the bus,
 * which it listens to while attached, so convert has nothing to bind.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.bo.CardSwipeEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * The video card's last entry (Placeholder): "swipe for more", which turns to "release for more"
 * once the card is pulled far enough past its end to open the feed (CardSwipeEvent).
 */
class ActionCardDelegate extends ItemViewDelegate {

    @Override
    public Object getData() {
        final TextView view = new TextView(InnerManager.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dp2px(40), RecyclerView.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        // This sets the text to a single em wide.
        view.setEms(1);
        view.setTextColor(view.getResources().getColor(R.color.ttdp_video_card_more_text));
        view.setText(R.string.ttdp_video_card_more);
        final BusEventListener listener = new BusEventListener() {
            @Override
            public void onEvent(TaskQueueItem event) {
                if (event instanceof CardSwipeEvent) {
                    // A progress of 0.5 or more shows the release text, and anything lower shows
                    // the swipe text again; for example, 0.6 followed by 0.3 switches the label
                    // back.
                    view.setText(((CardSwipeEvent) event).getProgress() >= 0.5F
                            ? R.string.ttdp_video_card_more_release : R.string.ttdp_video_card_more);
                }
            }
        };
        // The listener is on the bus only while the view is attached, so a detached card is not
        // updated and the bus does not hold on to it; attaching the view again registers the
        // listener again.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getInstance().register(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getInstance().unregister(listener);
            }
        });
        return view;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof Placeholder;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, int position) {
    }
}
