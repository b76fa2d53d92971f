/*
 * Recycler item that hosts a live card view inside a frame layout taken from its holder. It sizes
 * the item from the recycler's width and binds the card from the request_id and JSON of its ᘴ
 * field. The binding hook ₤ either builds a new card when the frame is empty or recovers one from
 * the frame's existing child, then rebinds it and puts its view back. ᆾ clears the card reference.
 * While the recycler's ඥ() is true, ₤ also posts a one-off check against the adapter and then
 * calls setInit(false).
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.host.core.bulivecard.u11be;
import com.bytedance.sdk.dp.proguard.adapter3.a;
import com.bytedance.sdk.dp.proguard.item.b;
import com.bytedance.sdk.dp.proguard.item.udb1;
import com.bytedance.sdk.dp.utils.u169a;

import org.json.JSONException;

public class LiveCardViewHolder extends udb1<FeedItem> {
    private u11be liveCard;
    private LiveCardRecyclerView recyclerView;

    public LiveCardViewHolder(FeedItem data, LiveCardRecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
    }

    @Override
    public int ᘴ() {
        return R.layout.ttdp_item_live_card;
    }

    @Override
    public void න(View itemView) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            int realWidth = recyclerView.getWidth();
            // Before the recycler has been laid out, its width is 0, so the size is left unchanged
            // but the params are still reapplied.
            if (realWidth > 0) {
                layoutParams.width = realWidth;
                // For example, a width of 1080 gives a height of 1080 minus u169a.ᘴ(6f), so the
                // item is slightly shorter than it is wide.
                layoutParams.height = realWidth - u169a.ᘴ(6f);
            }
            itemView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void ᆾ(b holder) {
        super.ᆾ(holder);
        liveCard = null;
    }

    @Override
    public void ₤(b holder) {
        FrameLayout frameLayout = (FrameLayout) holder.ᘴ(R.id.ttdp_live_card_item_frame);
        holder.ओ(R.id.ttdp_live_card_item_frame, ᘴ);
        // An empty frame means no card view exists yet, so a new card is built from the recycler's
        // context.
        if (frameLayout.getChildCount() == 0) {
            liveCard = u11be.ᘴ(recyclerView.getContext(), 1, 3);
            bindLiveCard();
            if (liveCard.ඥ() != null) {
                frameLayout.addView(liveCard.ඥ());
            }
        } else {
            View liveView = frameLayout.getChildAt(0);
            liveCard = u11be.න(liveView);
            // The frame is cleared before the card's view is added back, so it ends up holding at
            // most one child.
            frameLayout.removeAllViews();
            bindLiveCard();
            if (liveCard.ඥ() != null) {
                frameLayout.addView(liveCard.ඥ());
            }
        }
        if (recyclerView.ඥ()) {
            // The check runs on a later message-loop turn, after this bind has returned. It only
            // acts if an adapter is attached and the recycler accepts this item view.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.getAdapter() != null && recyclerView.ᆾ(holder.itemView)) {
                        recyclerView.₤(((a) recyclerView.getAdapter()).න(LiveCardViewHolder.this.ᘴ));
                    }
                }
            });
            // The init flag is cleared right after posting, so later binds skip the posted check.
            recyclerView.setInit(false);
        }
    }

    private void bindLiveCard() {
        // If request_id is absent, the JSONException is swallowed and an empty string is passed
        // instead.
        String rit = "";
        try {
            rit = ᘴ.getJson().getString("request_id");
        } catch (JSONException ignored) {
        }
        liveCard.ਞ(ᘴ.getJson().toString(), "live_channel", rit, rit, false, false, false);
    }

}
