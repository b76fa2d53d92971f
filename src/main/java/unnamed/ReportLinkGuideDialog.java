/*
 * Dialog that shows a guide layout with one button that closes it. onCreate inflates the layout,
 * wires the button to dismiss, then passes the button and a value of 10 dp converted to pixels to
 * expandTouchArea. The two empty overrides do nothing when pointer capture changes or keyboard
 * shortcuts are requested.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.dislike.DPBaseDialog;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.List;

class ReportLinkGuideDialog extends DPBaseDialog {

    private TextView mKnownBtn;

    public ReportLinkGuideDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_report_dialog_link_guide);
        // findViewById has to follow setContentView; before it the lookup returns null and the
        // next line would throw.
        mKnownBtn = (TextView) findViewById(R.id.ttdp_report_link_guide_btn_known);
        mKnownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        DensityUtils.expandTouchArea(mKnownBtn, DensityUtils.dp2px(10.0F));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }
}
