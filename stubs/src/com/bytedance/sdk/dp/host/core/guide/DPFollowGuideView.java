/* Stand-in for the content SDK's DPFollowGuideView (not served): the overlay that points at the
   follow button (guide step "step2"); a tap ends it. */
package com.bytedance.sdk.dp.host.core.guide;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class DPFollowGuideView extends FrameLayout {
    private final TextView text;
    private final Map<String, GuideConfig.Step> steps;
    private EndListener endListener;

    public DPFollowGuideView(Context c, Map<String, GuideConfig.Step> steps) {
        super(c);
        this.steps = steps;
        setBackgroundColor(0x99000000);
        text = new TextView(c);
        text.setTextColor(Color.WHITE);
        text.setText("点击关注作者，不错过更多精彩");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (endListener != null) {
                endListener.onEnd();
            }
        });
    }

    public void setEndListener(EndListener listener) {
        endListener = listener;
    }

    public void show() {
        GuideConfig.Step step = steps == null ? null : steps.get("step2");
        if (step != null) {
            text.setX(Math.max(0, step.getLocation()[0] - step.getSize()[0] * 3));
            text.setY(step.getLocation()[1] + step.getSize()[1]);
        }
        setVisibility(VISIBLE);
    }

    public interface EndListener {
        void onEnd();
    }
}
