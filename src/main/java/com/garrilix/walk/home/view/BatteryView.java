/*
 * Compound battery card that inflates battery_view_layout and shows the device's battery level,
 * charging state and a BatteryProgressView. updateBatteryUI reads level and charging state from
 * BatteryUtils and swaps texts, colors, backgrounds and the Lottie animations between a charging
 * look and a discharging look. While charging, the bar loops its sweep animation, or is filled
 * when the level reaches 100. Otherwise it shows the clamped level in a color pair picked by a 20%
 * threshold. Tapping the charge text posts an EventTaskClick on the default EventBus.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.bean.walk.EventTaskClick;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.BatteryUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;

public class BatteryView extends LinearLayout {
    private RelativeLayout batteryBgLayout;
    private LottieAnimationView chargingAnimView;
    private BatteryProgressView powerView;
    private TextView percentageText;
    private TextView currentPowerText;
    private TextView chargeText;
    private LottieAnimationView scanAnimView;
    private LinearLayout chargeLayout;
    private View rootView;
    private Context context;
    /**
     * Overwritten by updateBatteryUI, which also forces 2 when charging; read here only for log
     * output.
     */
    private int batteryStatus;
    private RotateAnimation rotateAnim;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * INVISIBLE rather than GONE keeps the scan animation's space in the layout.
     */
    private void hideScanAnim() {
        scanAnimView.setVisibility(View.INVISIBLE);

        scanAnimView.cancelAnimation();
    }

    private void showScanAnim() {

        scanAnimView.setVisibility(View.VISIBLE);
        scanAnimView.playAnimation();
    }

    /**
     * Remaining-use estimate in minutes, formatted as hours and minutes. The result is "0分钟"
     * without a context and an empty string at level 0.
     */
    private String getUsedRemainingTime() {


        StringBuilder sb = new StringBuilder();
        if (context == null) {
            return sb.append(0).append("分钟").toString();
        }
        int leftBattery = BatteryUtils.getBatteryLevel(context);
        Logger2.logDebug("BatteryView", "UsedRemainingTime  leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);
        // Level 50 gives 610.0 minutes, so 10 hours, and 610 % 60 gives 10 minutes, formatted as
        // "10小时10分钟".
        double totalLeftTime = (leftBattery * 12.2);
        int totalHour = (int) (Math.floor(totalLeftTime / 60D));
        // The remainder is taken on the double and then truncated, so fractional minutes are
        // dropped.
        int totalMin = (int) (totalLeftTime % 60);
        if (totalHour > 0) {
            sb.append(totalHour);
            sb.append("小时");
        }
        if (totalMin > 0) {
            sb.append(totalMin);
            sb.append("分钟");
        }
        return sb.toString();
    }

    /**
     * Charge-time estimate from the missing percentage at 1.5 minutes per point; zero parts are
     * omitted just as in getUsedRemainingTime.
     */
    private String getChargingRemainingTime() {
        StringBuilder sb = new StringBuilder();
        if (context == null) {
            return sb.append(0).append("分钟").toString();
        }
        int totalBattery = BatteryUtils.getTotalBattery(context);
        int leftBattery = BatteryUtils.getBatteryLevel(context);
        // Converts the current level into the amount still to charge.
        leftBattery = totalBattery - leftBattery;

        Logger2.logDebug("BatteryView", "ChangingRemainingTime  leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);
        // With total 100 and level 60, 40 * 1.5 = 60 minutes, giving 1 hour and 0 minutes,
        // formatted as "1小时".
        double totalLeftTime = (leftBattery * 1.5);
        int totalHour = (int) (Math.floor(totalLeftTime / 60D));
        int totalMin = (int) (totalLeftTime % 60);
        if (totalHour > 0) {
            sb.append(totalHour);
            sb.append("小时");
        }
        if (totalMin > 0) {
            sb.append(totalMin);
            sb.append("分钟");
        }
        return sb.toString();
    }

    private void initView(Context context) {
        // An early return leaves every child field null, and the guard in updateBatteryUI then
        // turns it into a no-op.
        if (context == null) {
            return;
        }
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.battery_view_layout, this, true);
        if (rootView == null) {
            return;
        }
        batteryBgLayout = (RelativeLayout) rootView.findViewById(R.id.battery_bg_lay);
        chargingAnimView = (LottieAnimationView) rootView.findViewById(R.id.charging_run);
        powerView = rootView.findViewById(R.id.powerView);
        currentPowerText = (TextView) rootView.findViewById(R.id.currentPowerText);
        percentageText = (TextView) rootView.findViewById(R.id.battery_percentage_tv);
        chargeText = (TextView) rootView.findViewById(R.id.chargeTextTv);
        scanAnimView = (LottieAnimationView) rootView.findViewById(R.id.ll_anmation_scan);
        chargeLayout = (LinearLayout) rootView.findViewById(R.id.chargeLay);
        // Starting gradient, the same pair updateBatteryUI uses for levels above 20.
        powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
        rotateAnim = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(800);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setFillAfter(true);
        rotateAnim.setStartOffset(10);
        // Draws the initial state right after inflation; 0 is only the starting status, since
        // charging forces it to 2.
        updateBatteryUI(0);

        chargeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener always posts, but clicks arrive only while chargeText is enabled,
                // that is when not charging.
                EventBus.getDefault().post(new EventTaskClick("yjsd"));
            }
        });
    }


    /**
     * Exposes the background layout so callers can position or animate relative to it.
     */
    public View getRewardGoldLay() {
        return batteryBgLayout;
    }

    public void setBatteryStatus(int res) {
        batteryStatus = res;
    }


    public void updateBatteryUI(int status) {
        // Returns without touching state if initView never finished, so the method is safe to call
        // on a partly built view.
        if (context == null || powerView == null || currentPowerText == null || percentageText == null || chargingAnimView == null || chargeText == null || chargeLayout == null) {
            return;
        }
        // The stored status is this argument unless the charging branch replaces it below.
        this.batteryStatus = status;

        int level = BatteryUtils.getBatteryLevel(context);
        Logger2.logDebug("BatteryView", "updateBatteryUI  level = " + level + " BatteryStatus = " + batteryStatus);
        boolean isCharging = BatteryUtils.isCharging(context);
        // The percentage text uses the raw level, before the clamp applied in the discharging
        // branch.
        percentageText.setText(level + "%");

        if (isCharging) {
            currentPowerText.setVisibility(VISIBLE);

            currentPowerText.setText("充电赚钱中");
            currentPowerText.setTextColor(Color.parseColor("#008140"));
            percentageText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.battery_charge, 0, 0, 0);
            percentageText.setTextColor(Color.parseColor("#008140"));
            chargingAnimView.setVisibility(VISIBLE);
            chargingAnimView.playAnimation();

            chargeText.setEnabled(false);
            chargeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            chargeText.setTextColor(Color.parseColor("#008140"));
            chargeText.setText("充电赚钱中");
            showScanAnim();
            chargeLayout.setBackgroundResource(R.drawable.bg_3da97c_radius_30);
            // Charging always stores 2, whatever status was passed in.
            batteryStatus = 2;
            getChargingRemainingTime();
        } else {
            currentPowerText.setVisibility(VISIBLE);

            currentPowerText.setText("当前电量");
            currentPowerText.setTextColor(Color.parseColor("#666666"));

            percentageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            percentageText.setTextColor(context.getColor(R.color.textColor33));

            chargingAnimView.cancelAnimation();
            chargingAnimView.setVisibility(GONE);
            chargeText.setEnabled(true);
            chargeText.setTextColor(Color.WHITE);
            chargeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_battery_charge, 0, 0, 0);
            chargeText.setText("一键省电");
            hideScanAnim();
            chargeLayout.setBackgroundResource(R.drawable.bg_1ce9b2_radius_30_g);

            getUsedRemainingTime();

            // Clamps to 1..100, so 0 shows as a thin 1% bar and 120 as 100.
            level = level > 100 ? 100 : level;
            level = level <= 0 ? 1 : level;
            // Stopped before setting progress, so a running sweep cannot overwrite the real level.
            powerView.stopAnimation();
            // Levels up to and including 20 get the low-battery gradient pair; higher levels get
            // the initial pair.
            if (level <= 20) {
                powerView.setGradientColors(Color.parseColor("#D63810"), Color.parseColor("#FF8975"));
            } else {
                powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
            }
            powerView.setProgress(level);
        }
        // This branch sees the raw, unclamped level; at 100 or more the bar is filled, and below
        // that the sweep loop starts, which is a no-op if already running.
        if (isCharging) {
            if (level >= 100) {
                powerView.completeProgress();
            } else {
                powerView.startAnimation();
            }
        }
    }
}
