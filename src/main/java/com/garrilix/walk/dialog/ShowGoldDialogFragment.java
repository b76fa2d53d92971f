/*
 * Dialog showing gold that has already been credited. setData supplies the amount, a position and
 * a page name before show. initView posts a gold update, and either button closes the dialog,
 * posts a close event carrying the page name, and asks the home to refresh at the position.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 金币到账弹窗: shows the gold a reward has already added. Closing it tells the home which reward
 * it was (pageName, e.g. "金币领取"), so the home can go on with the next step, and refreshes it.
 */
public class ShowGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String goldAmount;
    private int position;

    public static ShowGoldDialogFragment create() {
        ShowGoldDialogFragment fragment = new ShowGoldDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setData(String goldAmount, int position, boolean ifHaveHbChange, String pageName) {
        this.goldAmount = goldAmount;
        this.position = position;
        this.pageName = pageName;
    }

    /**
     * This returns the position given to setData, which the refresh event also carries.
     */
    public int getPosition() {
        return position;
    }

    @Override
    protected void initView(View view) {
        // The background is dimmed the same way as in the gold dialog that loads its amount from
        // the server.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(0.85f);
        }
        TextView goldTv = view.findViewById(R.id.goldTv);
        goldTv.setText(Html.fromHtml(getString(R.string.dialog_gold, goldAmount + "")));
        closeView = view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(this);
        view.findViewById(R.id.doubleBtnIv).setOnClickListener(this);
        // The gold update is posted as soon as the view exists, without waiting for a click.
        EventBus.getDefault().post(new GoldUpdateEvent());
    }

    @Override
    public void onClick(View v) {
        // The close icon and the double button both take this same path.
        dismissWithState(true);
        if (!TextUtils.isEmpty(pageName)) {
            EventBus.getDefault().post(new GoldCloseEvent(pageName, true));
        }
        // The refresh is posted even when no page name was given.
        EventBus.getDefault().post(new RefreshHomeEvent(true, position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_gold;
    }
}
