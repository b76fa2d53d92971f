package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.garrilix.answer.R;

/**
 * The withdraw task dialog's guide: points at the withdrawal to make. The hint sits under (or over) the highlighted view, centred on it.
 */
public class GuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tip = new TextView(inflater.getContext());
        tip.setText("点击这里去提现");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tip.setGravity(Gravity.CENTER);
        tip.setBackgroundResource(R.drawable.bg_answer_btn);
        int padding = DimenUtils.dpToPx(10f);
        tip.setPadding(padding * 2, padding, padding * 2, padding);
        return tip;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}
