/*
 * Gold dialog that, once shown, asks the server for the gold a reward video paid and fills in the
 * amount and the user's balance. setData must run before show, because initView sends the request
 * with those fields. The double button requests one more reward video at the stored video
 * position, and the close button posts events that let the home go on and refresh. The request is
 * cancelled when the view is destroyed.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.network.HttpClient;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 看视频得金币弹窗: shown when a reward video of the home (an "ad" task, or an app's install video)
 * has been watched. It asks the server for that video's gold, shows it with the balance, and offers
 * one more video for more gold.
 */
public class GoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String type;
    private String extra;
    /** The position the next reward video reports back with. */
    private int videoPosition;
    private String taskId;
    private String pkgName;
    private int position;
    /**
     * Each dialog owns its own client, so cancelling it only affects this dialog's request.
     */
    private final HttpClient client = new HttpClient();

    public static GoldDialogFragment create() {
        GoldDialogFragment fragment = new GoldDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setData(String type, String extra, int videoPosition, String taskId, String pkgName, int position, String pageName) {
        this.type = type;
        this.extra = extra;
        this.videoPosition = videoPosition;
        this.taskId = taskId;
        this.pkgName = pkgName;
        this.position = position;
        this.pageName = pageName;
    }

    @Override
    protected void initView(View view) {
        // initView runs from onCreateView, when the dialog and its window already exist, so the
        // dim can be set here.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(0.85f);
        }
        TextView goldTv = view.findViewById(R.id.goldTv);
        TextView tipTv = view.findViewById(R.id.tipTv);
        TextView userGoldTv = view.findViewById(R.id.userGoldTv);
        closeView = view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(this);
        view.findViewById(R.id.doubleBtnIv).setOnClickListener(this);
        // A null tip shows as empty text.
        tipTv.setText(extra == null ? "" : extra);
        client.requestVideoGold(type, taskId, pkgName, new HttpClient.NetworkCallback<GoldBean>() {
            @Override
            public void onSuccess(GoldBean data, int code, String msg) {
                // The response can arrive after the fragment has detached, and getString would
                // throw then, so late or empty answers are dropped.
                if (data == null || !attached) return;
                goldTv.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + data.getGold())));
                userGoldTv.setText(getString(R.string.dialog_user_money, "" + data.getUser_gold()));
                // Other screens are told to reload the gold only when a real amount came back.
                EventBus.getDefault().post(new GoldUpdateEvent());
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                // On failure, the server's message takes the amount's place.
                if (attached) goldTv.setText(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.doubleBtnIv) {
            // One more video: its reward comes back as a gold event and opens this dialog again.
            RewardVideoParam param = new RewardVideoParam();
            param.setType(9000);
            param.setTaskId(taskId);
            param.setPosition(videoPosition);
            // This is requested before the dismiss, while the dialog is still attached, because
            // requestRewardVideo does nothing once mActivity has been cleared.
            requestRewardVideo(param);
            dismissWithState(true);
        } else if (v.getId() == R.id.closeIv) {
            dismissWithState(true);
            // The close event goes out only when setData gave a page name. The refresh below goes
            // out on every close.
            if (!TextUtils.isEmpty(pageName)) {
                EventBus.getDefault().post(new GoldCloseEvent(pageName, true));
            }
            EventBus.getDefault().post(new RefreshHomeEvent(true, position));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a pending answer from reaching views that have already been destroyed.
        client.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold;
    }
}
