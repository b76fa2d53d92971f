/*
 * Sign-in reward dialog that shows the gold earned and adds it to a gold total kept in MmkvStore.
 * It shows either a plain accept button or a calendar-reminder button, depending on whether the
 * reminder is already enabled. setData supplies the amount, position and pageName before show.
 * show registers on EventBus and onDetach unregisters. When a SignCalendarRemindEvent arrives
 * while attached, the dialog makes its close view unclickable, posts SignDoneEvent if the reminder
 * is enabled, and dismisses.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.event.SignCalendarRemindEvent;
import com.garrilix.common.event.SignDoneEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.NumberUtils;
import com.garrilix.walk.utils.CalendarReminderUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import unnamed.DelayedTaskUtil;
import unnamed.MmkvStore;
import unnamed.NamedRunnable;
import unnamed.UmengUtil;

/**
 * 签到成功时的弹窗
 */
public class ShowSignGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String goldAmount;    //金币
    private String goldDesc; // 金币消息
    private int position;

    /**
     * Set only when the reminder button asks for a reminder. The starting value 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;

    public static ShowSignGoldDialogFragment newInstance() {
        ShowSignGoldDialogFragment fragment = new ShowSignGoldDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissDialog() {
        super.dismissWithState(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        long currentTimeMillis = System.currentTimeMillis();
        // Any click within 2000 ms of the last reminder request is ignored. If lastClickTime is
        // 10000, a click at 11500 is dropped and a click at 12100 is handled.
        if(currentTimeMillis - lastClickTime < 2L * 1000L) {
            return;
        }

        // Close and accept post GoldCloseEvent only when pageName is non-empty. They always post
        // RefreshHomeEvent with the stored position.
        if (id == R.id.closeIv || id == R.id.doubleBtnIv) {
            dismissDialog();
            if (!TextUtils.isEmpty(pageName)) {
                EventBus.getDefault().post(new GoldCloseEvent(pageName, true));
            }
            EventBus.getDefault().post(new RefreshHomeEvent(true, position));

        } else if (id == R.id.doubleBtnIv2 || id == R.id.doubleBtnIv2_iv) {
            UmengUtil.getInstance().reportEventByUserType(App.appContext,"homepg_signending_click");

            // Without mActivity, or with the reminder already on, this button only dismisses.
            // Otherwise it records the time for the debounce and asks for the reminder, leaving
            // the dialog open.
            if (mActivity != null && !CalendarReminderUtils.Companion.isReminderEnabled(mActivity)) {
                lastClickTime = System.currentTimeMillis();
                new CalendarReminderUtils().setReminder(39321, mActivity, true);
            } else {
                // 已经开启 点击关闭事件
                dismissDialog();
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //日历提醒变更后的回调
    public void onSignCalendarRemindEvent(SignCalendarRemindEvent event) {
        if (event == null) {
            return;
        }
        if (attached) {
            // Stops further close clicks before the dismissal below. The dialog is dismissed
            // whether the event reports an add or a removal.
            if (closeView != null) closeView.setClickable(false);
            if(mActivity != null) {
                if (CalendarReminderUtils.Companion.isReminderEnabled(mActivity)) {
                    EventBus.getDefault().post(new SignDoneEvent());
                }
            }
            dismissDialog();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Unlike the sign-in dialog, registration happens after the base show call.
        super.show(fragmentManager, tag);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(View view) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // The window is dimmed to 0.85 when both the dialog and its window exist.
                getDialog().getWindow().setDimAmount(0.85f);
            }
        }

        logTag = "ShowGoldDialogFragment";

        TextView goldView = view.findViewById(R.id.goldTv);
        TextView doubleBtnView = view.findViewById(R.id.doubleBtnIv);
        TextView userGoldView = view.findViewById(R.id.userGoldTv);
        View doubleBtnView2 = view.findViewById(R.id.doubleBtnIv2);
        View doubleBtnIconView = view.findViewById(R.id.doubleBtnIv2_iv);
        closeView = view.findViewById(R.id.closeIv);
        TextView userMoneyView = view.findViewById(R.id.userMoneyTv);
        closeView.setOnClickListener(this);
        doubleBtnView.setOnClickListener(this);
        // With no mActivity neither branch runs. doubleBtnIv keeps its layout visibility and the
        // listener set above.
        if (mActivity != null) {
            // Reminder already on: only the "开心收下" text button is shown. Reminder off: that button
            // becomes invisible but keeps its space, and the reminder button and its icon are
            // shown.
            if (CalendarReminderUtils.Companion.isReminderEnabled(mActivity)) {
                // 已经开启 点击关闭事件
                doubleBtnView.setVisibility(View.VISIBLE);
                doubleBtnView.setText("开心收下");
                doubleBtnIconView.setVisibility(View.GONE);
                doubleBtnView2.setVisibility(View.GONE);
                doubleBtnView.setOnClickListener(this);
            } else {
                doubleBtnView.setVisibility(View.INVISIBLE);
                doubleBtnIconView.setVisibility(View.VISIBLE);
                doubleBtnView2.setVisibility(View.VISIBLE);
                doubleBtnView2.setOnClickListener(this);
            }
        }

        // A non-empty goldDesc is shown as HTML in place of the dialog_gold string formatted with
        // goldAmount.
        if (TextUtils.isEmpty(goldDesc)) {
            goldView.setText(Html.fromHtml(getString(R.string.dialog_gold, goldAmount + "")));
        } else {
            goldView.setText(Html.fromHtml(goldDesc));
        }

        MmkvStore instance = MmkvStore.INSTANCE;
        // Adds this reward to the stored total each time the view is built. A stored "120" plus
        // goldAmount "30" saves and shows 150, and the money line formats the same 150.
        String key_USER_GOLD = instance.decodeString("KEY_USER_GOLD", "0");
        int gold = NumberUtils.toInt(key_USER_GOLD) + NumberUtils.toInt(goldAmount);
        instance.encodeString("KEY_USER_GOLD",String.valueOf(gold));
        userGoldView.setText(String.valueOf(gold));
        userMoneyView.setText(getString(R.string.dialog_user_money, NumberUtils.formatNumber(gold)));



        // GoldUpdateEvent is posted 300 ms after the view is built.
        DelayedTaskUtil.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300);

    }

    /**
     * Must be called before show, because initView and onClick read these fields. ifHaveHbChange
     * is not stored.
     */
    public void setData(String goldAmount, int position, boolean ifHaveHbChange, String pageName) {
        this.goldAmount = goldAmount;
        this.position = position;
        this.pageName = pageName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_sign;
    }
}
