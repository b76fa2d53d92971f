/*
 * Shows a full-screen withdrawal dialog filled from a HomeWithdrawMoneyInfo that the caller passes
 * to showWithInfo before the view is built. initView binds the views and calls updateInfoViews,
 * which fills in the amounts and styles the button by whether money reaches 0.01. onClick then
 * does one of three things: it hands the detail or withdraw action to a WithdrawListener, shows a
 * toast, or dismisses and posts guide events on EventBus. The showing flag is set when the view is
 * built and cleared in onDismiss. show first removes this fragment from the manager and, if the
 * normal show throws, falls back to showAllowingStateLoss.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainGuideEvent;
import com.garrilix.common.event.GuideClosedEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.common.helper.ToastHelper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import unnamed.ShapeDrawableBuilder;

public class MoneyWithdrawDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Class name used as the tag by showWithInfo, so every show through that method uses the same
     * tag.
     */
    private final String fragmentTag = getClass().getName();
    private View closeIconView;
    private TextView withdrawAmountView;
    private TextView withdrawMoneyAmountView;
    private TextView withdrawTimesView;
    private TextView withdrawDetailView;
    private ShapeTextView withdrawButton;
    private HomeWithdrawMoneyInfo moneyInfo;
    private WithdrawListener withdrawListener;
    /**
     * Set to true in initView and back to false in onDismiss; isShowing returns it.
     */
    private boolean showing;

    public static MoneyWithdrawDialogFragment newInstance() {
        MoneyWithdrawDialogFragment fragment = new MoneyWithdrawDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The close icon, withdraw button and detail text are the only views that get this
        // listener in initView.
        int id = v.getId();
        // 关闭
        if (id == R.id.closeIv1){
            dismiss();
            // Close always posts MainGuideEvent with code 0. It posts GuideClosedEvent(true) only
            // while GuideMainUtils.needsMainGuide() is true.
            EventBus.getDefault().post(new MainGuideEvent(0,"零门槛弹窗关闭"));
            if (GuideMainUtils.needsMainGuide()){
                EventBus.getDefault().post(new GuideClosedEvent(true));
            }
        }

        // The close id matches neither branch below, so after a close nothing else in this method
        // runs.
        if(id == R.id.withdrawDetailTv) {
            if(withdrawListener != null) {
                withdrawListener.onDetailClick();
            }
        } else if(id == R.id.withdraw_button) {
            // This uses the same 0.01 threshold as updateInfoViews. For example, money 0.01
            // passes, while 0.009 falls to the else branch.
            if(moneyInfo != null && moneyInfo.getMoney()>=0.01) {
                if(withdrawListener != null) {
                    withdrawListener.onWithdrawClick();
                }
                // The listener runs before the dialog is dismissed. It runs only when it has been
                // set through setWithdrawListener.
                dismiss();
            } else {
                // A null info gives a toast, the same guide event as close, and a dismissal. A
                // non-null info under 0.01 (for example 0.005) only shows a toast and leaves the
                // dialog open.
                if(moneyInfo == null){
                    ToastHelper.show("提现失败");
                    EventBus.getDefault().post(new MainGuideEvent(0,"零门槛弹窗关闭"));
                    dismiss();
                }else{
                    if (moneyInfo.getMoney() < 0.01){
                        ToastHelper.show("不足0.01元");
                    }
                }

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Removing this fragment first and then showing it lets a second call re-add it. Any
            // exception from either step sends the call to showAllowingStateLoss with the same
            // tag.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(fragmentManager, tag);
        }
    }

    /**
     * Returns at once on null info. The three text views are null-checked, but withdrawButton is
     * styled directly.
     */
    private void updateInfoViews(HomeWithdrawMoneyInfo info) {
        if(info == null) return;

        if(withdrawAmountView != null) {
            withdrawAmountView.setText("" + info.getHongbao());
        }
        if(withdrawMoneyAmountView != null) {
            // For example, money 1.5 renders as "≈1.5元".
            withdrawMoneyAmountView.setText("≈" + info.getMoney() + "元");
        }
        if(withdrawTimesView != null) {
            withdrawTimesView.setText("" + info.getTips());
        }
        // Money at or above 0.01 gets the orange text and yellow gradient; anything lower gets
        // gray.
        if(info.getMoney()>=0.01) {
            withdrawButton.setTextColor(Color.parseColor("#D54900"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setSolidGradientColors(Color.parseColor("#ffffe29a"), Color.parseColor("#ffffd262"));
            builder.intoBackground();
        } else {
            withdrawButton.setTextColor(Color.parseColor("#797979"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setSolidGradientColors(Color.parseColor("#E2E2E2"), Color.parseColor("#D9D9D9"));
            builder.intoBackground();
        }
    }

    @Override
    protected void initView(View view) {

        // The dialog window is stretched to match parent in both directions and dimmed to 0.7
        // before the views are bound.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setDimAmount(0.7f);
                window.setAttributes(params);
            }
        }
        showing = true;
        closeIconView = view.findViewById(R.id.closeIv1);
        withdrawAmountView = view.findViewById(R.id.withdraw_amount);
        withdrawMoneyAmountView = view.findViewById(R.id.withdraw_money_amount);
        withdrawButton = view.findViewById(R.id.withdraw_button);
        withdrawTimesView = view.findViewById(R.id.withdraw_times);
        withdrawDetailView = view.findViewById(R.id.withdrawDetailTv);
        // moneyInfo is read here only. Assigning a new info after the view exists does not refresh
        // the texts or the button.
        updateInfoViews(moneyInfo);
        closeIconView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        withdrawDetailView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_money_withdraw;
    }

    /**
     * The info must be stored before show, because initView reads moneyInfo when the view is
     * created.
     */
    public void showWithInfo(FragmentManager fragmentManager, HomeWithdrawMoneyInfo info) {
        moneyInfo = info;
        show(fragmentManager,fragmentTag);
    }

    public void setWithdrawListener(WithdrawListener withdrawListener) {
        this.withdrawListener = withdrawListener;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed to false and mShownByMe to true, which are
            // the flags DialogFragment.show sets itself. The fragment is then added with
            // commitAllowingStateLoss. If either field lookup fails, the stack trace is printed
            // and the add still happens.
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Callbacks for the detail link and for a withdrawal of at least 0.01.
     */
    public interface WithdrawListener {
        void onDetailClick();
        void onWithdrawClick();
    }

}
