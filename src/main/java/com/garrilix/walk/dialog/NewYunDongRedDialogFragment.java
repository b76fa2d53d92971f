/*
 * Sport red-packet dialog with a close icon and an action button. showWithTask stores the task id
 * and position before showing. The action button reports a click, asks the base class for a reward
 * video built from those values, and dismisses. Close dismisses, either at once or after 1500 ms.
 * It posts a GoldCloseEvent chosen by position right away and, when the main guide is not needed,
 * a GuideResetEvent.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.GuideResetEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfigLoader;
import unnamed.AdWrongClickRoller;
import unnamed.DelayedTaskUtil;
import unnamed.NamedRunnable;
import unnamed.UmengUtil;
import unnamed.Logger2;

/**
 * 运动红包弹窗
 */
public class NewYunDongRedDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private String taskId;
    /**
     * Compared with YunDongEvent.POSITION_RED and POSITION_STEP on close, and passed into the
     * reward video request.
     */
    private int position;      //获取任务的position
    /**
     *  请求视频
     */
    private void requestRewardVideo() {
        // Type 21000 is a fixed value. taskId and position are whatever showWithTask last stored.
        RewardVideoParam param = new RewardVideoParam();
        param.setType(21000);
        param.setTaskId(taskId);
        param.setPosition(position);
        requestRewardVideo(param);
    }

    private void dismissDialog() {
        // Both the close path and the button path dismiss through this method with state true.
        super.dismissWithState(true);

    }

    public static NewYunDongRedDialogFragment newInstance() {
        NewYunDongRedDialogFragment fragment = new NewYunDongRedDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {

            // The dismissal is delayed 1500 ms only when the config switch equals 1 and the roll
            // returns 111. In every other case it happens immediately.
            if (AppConfigLoader.appConfig.getXxlWrongClickSwitch() == 1 && AdWrongClickRoller.rollWrongClickRate() == 111) {  //假如当前的误触开关为开，且生成的随机类型为111
                DelayedTaskUtil.postDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 1500);    //延迟1.5秒执行
            } else {
                dismissDialog();
            }

            // These events are posted at click time, even when the dismissal is delayed. A
            // position that is neither RED nor STEP posts no GoldCloseEvent.
            if (YunDongEvent.POSITION_RED == position) {
                //关闭的是金币领取
                EventBus.getDefault().post(new GoldCloseEvent("金币领取",false));
            } else if (YunDongEvent.POSITION_STEP == position) {
                EventBus.getDefault().post(new GoldCloseEvent("计步领取",false));
            }

            // Posted only when GuideMainUtils.needsMainGuide() is false.
            if (!GuideMainUtils.needsMainGuide()){
                EventBus.getDefault().post(new GuideResetEvent(true));
            }

        } else if (id == R.id.btnIv) {
            UmengUtil.getInstance().reportEventByUserType(App.appContext,"homepg_athletehbopen_click");
            // The video request is built from taskId and position before the dialog is dismissed.
            requestRewardVideo();
            dismissDialog();

        }
    }
    @Override
    protected void initView(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(STYLE_NO_TITLE);
        }
        logTag = "YunDongRedDialogFragment";
        ImageView btnIv = view.findViewById(R.id.btnIv);
        closeView = view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(this);
        btnIv.setOnClickListener(this);
        btnIv.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.dialog_double_btn_anim);
        btnIv.setAnimation(animation);

    }

    public void showWithTask(FragmentManager fragmentManager, String tag, String task, int position) {
        // Stored before showing, so a click always sees the values from this call.
        this.taskId = task;
        this.position = position;
        Logger2.logError(logTag, "taskId = " + task);
        super.show(fragmentManager, tag);
        // Assigned only after super.show has returned.
        pageName = "运动红包弹窗";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_yun_dong_red;
    }
}
