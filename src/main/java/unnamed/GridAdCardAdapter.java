/*
 * Extends the grid item holder in two ways. It rounds the corners of the item's frame layout, and
 * it inflates a card view sized to half the RecyclerView width, so two fit across.
 */
package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;

class GridAdCardAdapter extends GridAdViewHolder {

    @Override
    public void convert(CommonViewHolder commonViewHolder, Object o, int position) {
        super.convert(commonViewHolder, o, position);
        FrameLayout frameLayout = (FrameLayout) commonViewHolder.getView(R.id.ttdp_grid_item_ad_frame);
        // Outline clipping needs API 21, so older devices keep square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewOutlineProvider provider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Uses the view's size at the moment the outline is queried, with a fixed 6dp
                    // corner radius.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()),
                            DensityUtils.dp2px(6f));
                }
            };
            frameLayout.setOutlineProvider(provider);
            frameLayout.setClipToOutline(true);
        }
    }

    @Override
    public Object getData() {
        Context context = recyclerView.getContext();
        View item = LayoutInflater.from(context).inflate(R.layout.ttdp_item_grid_ad_card, recyclerView, false);
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        if (lp != null) {
            int width = recyclerView.getWidth();
            // When the RecyclerView reports no width, the size from the layout XML is kept.
            if (width > 0) {
                // Worked example at density 3, where 12dp is 36px. A list 1080px wide gives a card
                // width of 540. The height is (540 − 36) × 1.6149733 + 36, which is about 849px,
                // so the 12dp margin is excluded from the aspect scaling.
                lp.width = width / 2;
                lp.height = (int) ((lp.width - DensityUtils.dp2px(12.0f)) * 1.6149733f
                        + DensityUtils.dp2px(12.0f));
            }
            item.setLayoutParams(lp);
        }
        return item;
    }
}
