/*
 * Binds report-reason rows. Each VideoItem becomes a radio button labelled with its title, and a
 * tap tells the registered listener which row was chosen and which row was chosen before it.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.a;

class ReportReasonItem extends com.bytedance.sdk.dp.proguard.ar.u1634 {

    /**
     * -1 means nothing has been chosen yet, so the first tap reports -1 as the previous position.
     */
    private int selectedPosition = -1;
    private ReportReasonPanel.OnReasonSelectedListener listener;

    public void setListener(ReportReasonPanel.OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Object ᘴ() {
        return R.layout.ttdp_item_report_list;
    }

    @Override
    public void න(final a holder, Object data, final int position) {
        if (holder == null || !(data instanceof VideoItem)) {
            return;
        }
        final VideoItem videoItem = (VideoItem) data;
        holder.ࢹ(R.id.ttdp_item_radio_btn, videoItem.getTitle());
        holder.ओ(R.id.ttdp_item_radio_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean needReason = videoItem.getType() == 321;
                // The listener receives the old selectedPosition before it is overwritten, so it
                // can clear the previously checked row.
                listener.onReasonSelected(position, videoItem, selectedPosition, needReason);
                selectedPosition = position;
                RadioButton radioButton = (RadioButton) holder.න(R.id.ttdp_item_radio_btn);
                radioButton.setChecked(true);
            }
        });
    }

    @Override
    public boolean ₤(Object data, int position) {
        // Accepts only VideoItem data, matching the guard in the bind method.
        return data instanceof VideoItem;
    }
}
