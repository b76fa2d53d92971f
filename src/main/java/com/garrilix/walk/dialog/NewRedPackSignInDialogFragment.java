/*
 * Sign-in dialog that fills its texts from a NewHomeMainUserInfo. It reports which button was
 * tapped to a SignInListener and then dismisses. It also holds a switch that reflects whether the
 * calendar reminder is enabled. Toggling the switch asks CalendarReminderUtils for the change and
 * moves the switch back. The switch is set again from the real reminder state when a
 * SignCalendarRemindEvent arrives. The fragment registers on EventBus in show and unregisters in
 * onDetach, so it receives events only between those two calls.
 */
package com.garrilix.walk.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.event.SignCalendarRemindEvent;
import com.garrilix.walk.R;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.utils.CalendarReminderUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import unnamed.SignInListener;
import unnamed.UmengUtil;

/**
 * 签到弹窗
 */
public class NewRedPackSignInDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Must be non-null by the time initView runs; otherwise no text or listener is bound.
     */
    private NewHomeMainUserInfo userInfo;         //用户信息
    private SignInListener listener;
    private Switch reminderSwitch;

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Click codes: 0 is close, 1 is high sign, 2 is normal sign, and -1 is any other id. Every
        // click is reported first and then dismisses with dismissWithState(false).
        int clickType;
        if (id == R.id.closeIv) {
            clickType = 0;
        } else if (id == R.id.highSignTv) {
            clickType = 1;
        } else if (id == R.id.normalSignTv) {
            clickType = 2;
        } else {
            clickType = -1;
        }

        if (listener != null) {
            listener.onSignClick(clickType);
        }
        dismissWithState(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //日历提醒添加或删除后的回调
    public void onSignCalendarRemindEvent(SignCalendarRemindEvent event) {
        // Acts only while attached. The toast follows event.isAdded(). The switch is then set from
        // isReminderEnabled, not from the event.
        if (event == null){
            return;
        }
        if (attached) {
            if(event.isAdded()) {
                ToastHelper.show("已成功添加至日历");
            } else {
                ToastHelper.show("删除成功！");
            }
            if(reminderSwitch != null) {
                reminderSwitch.setChecked(CalendarReminderUtils.Companion.isReminderEnabled(mActivity));
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The isRegistered guard keeps repeated show calls from registering twice, which EventBus
        // rejects. pageName is set before the base show runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pageName = "签到弹框";
        super.show(fragmentManager, tag);
    }

    @Override
    protected void initView(View view) {

        // With no userInfo the method returns before the analytics report, so the views keep their
        // layout content and have no click listeners.
        if (userInfo == null) {
            return;
        }
        // Runs each time the view is built, so each build counts as one more show event.
        UmengUtil.getInstance().reportEventByUserType(App.appContext,"count_show_qd");

        closeView = view.findViewById(R.id.closeIv);
        TextView signDayView = view.findViewById(R.id.signDayTv);
        TextView signGoldView = view.findViewById(R.id.signGoldTv);
        TextView singInDesView = view.findViewById(R.id.singInDesTv);
        TextView highSignView = view.findViewById(R.id.highSignTv);
        TextView normalSignView = view.findViewById(R.id.normalSignTv);
        TextView highSignMaxRewardView = view.findViewById(R.id.highSignMaxRewardTv);
        FrameLayout highSignLayout = view.findViewById(R.id.highSignLay);

        //高级签到点击事件
        highSignView.setOnClickListener(this);
        //普通签到点击事件
        normalSignView.setOnClickListener(this);
        //关闭
        closeView.setOnClickListener(this);

        // Each text replaces the layout default only when non-empty. The first three are parsed as
        // HTML markup; the max reward is set as plain text.
        if (!TextUtils.isEmpty(userInfo.getData().getSign_day_text())) {
            signDayView.setText(Html.fromHtml(userInfo.getData().getSign_day_text()));
        }
        if (!TextUtils.isEmpty(userInfo.getData().getSign_reward_text())) {
            signGoldView.setText(Html.fromHtml(userInfo.getData().getSign_reward_text()));
        }
        //日常任务描述
        if (!TextUtils.isEmpty(userInfo.getData().getTask_reward_text())) {
            singInDesView.setText(Html.fromHtml(userInfo.getData().getTask_reward_text()));
        }
        if (!TextUtils.isEmpty(userInfo.getData().getSign_max_reward())) {
            highSignMaxRewardView.setText(userInfo.getData().getSign_max_reward());
        }
        highSignLayout.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.dialog_double_btn_anim));

        reminderSwitch = view.findViewById(R.id.reminder_sign_switch);
        if(reminderSwitch != null) {
            // The initial position comes from the real reminder state. Because no listener is
            // attached yet, this call triggers no reminder change.
            reminderSwitch.setShowText(false);
            reminderSwitch.setChecked(CalendarReminderUtils.Companion.isReminderEnabled(mActivity));
            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignores callbacks where the switch already matches the real state. This
                    // includes the setChecked calls made by this dialog and by
                    // onSignCalendarRemindEvent.
                    if(isChecked == CalendarReminderUtils.Companion.isReminderEnabled(mActivity)) {
                        return;
                    }
                    if(isChecked) {
                        UmengUtil.getInstance().reportEventByUserType(App.appContext,"homepg_signbegin_click");
                    }
                    // The change is requested and the switch is put back to its previous position.
                    // If the reminder was off and the user turns it on, setReminder(..., true) is
                    // called and the switch returns to off. While the state is still off, the
                    // nested callback with false returns at the equality check above.
                    new CalendarReminderUtils().setReminder(39321, mActivity, isChecked);
                    reminderSwitch.setChecked(!isChecked);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pack_sign_in;
    }

}
