/* Stand-in for the content SDK's DPDrawSeekLayout (not served): the video seek bar of a draw page
   (progress in ms), with a loading state and a touch strip of a set height (dp). */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bytedance.sdk.dp.utils.DensityUtils;

public class DPDrawSeekLayout extends FrameLayout {
    private final SeekBar seekBar;
    private boolean seekEnabled = true;

    public DPDrawSeekLayout(Context c) {
        this(c, null);
    }

    public DPDrawSeekLayout(Context c, AttributeSet a) {
        super(c, a);
        seekBar = new SeekBar(c);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Style 1 is the thin bar, 2 the bar with a thumb. */
    public void setSeekBarStyle(int style) {
        seekBar.setThumb(style == 2 ? seekBar.getThumb() : null);
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setSeekEnabled(boolean enabled) {
        seekEnabled = enabled;
        seekBar.setEnabled(enabled);
    }

    public void setLoading(boolean loading) {
        seekBar.setEnabled(seekEnabled && !loading);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setDragHeight(int dp) {
        seekBar.setMinimumHeight(DensityUtils.dp2px(dp));
    }
}
