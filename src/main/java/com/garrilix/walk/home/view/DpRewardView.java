/*
 * Shows a draggable floating red-packet widget through WindowManager, fills its circular progress
 * bar, plays Lottie animations once the bar completes, and turns taps and reward-dialog events
 * into reward requests and ads. The host calls setupViews once to inflate and attach the view,
 * then showView for each activity. It calls updateProgress as progress arrives, and onFetchSuccess
 * or onFetchFail with server results. The two flags isTaskDone and isTodayDone gate clicks,
 * progress and showing. A null windowManager means the view is currently not attached, so initView
 * may attach it again.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AdConfigUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.DeviceUtil;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.RewardPresenter;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import unnamed.Action;
import unnamed.ActionCallback;
import unnamed.AppConfigLoader;
import unnamed.LifecycleCallbacks;
import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.ScreenUtil;
import unnamed.UmengUtil;

/**
 * Acts as the progress bar's Action so that perform() can mark the task complete, and as the click
 * listener of its own root view.
 */
public class DpRewardView implements Action, View.OnClickListener {
    private FragmentActivity activity;
    private WindowManager windowManager;
    private View rootView;
    private ImageView redPacketImg;
    private WindowManager.LayoutParams layoutParams;
    private OrientationEventListener orientationListener;
    private DpRewardDialogFragment rewardDialog;
    private RewardPresenter presenter;
    private String gold,money;
    private LottieAnimationView animationView;
    private LottieAnimationView guideAnimationView;
    private CustomCircleProgressBar progressBar;
    private int screenWidth;
    private float currentRawX, currentRawY;
    private float downRawX, downRawY;
    private boolean isTaskDone, isTodayDone;
    private ActionCallback listener;
    private Context context;
    private ObjectAnimator rotationAnimator;
    private int currentRotation;
    private int moveStep;
    private int windowX, windowY;
    private boolean isMoving;
    private Runnable moveRunnable;
    private int padding;
    private RelativeLayout gamesAddGoldLayout;
    /**
     * Public and mutable, so any caller can change the value passed to the progress bar on each
     * updateProgress call.
     */
    public static int addProgress = 6;

    public DpRewardView(Context context, RewardPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Sets the bar's maximum to six units per required item; for example red_need_news_num 5 gives
     * 30. Zero or negative config falls back to 6. It also clears isTaskDone, so it must not run
     * between perform() and the user's click.
     */
    private void updateMaxProgress() {
        if (progressBar == null) {
            return;
        }
        int maxProgress = AppConfigLoader.appConfig.getRed_need_news_num() * 6;
        Logger2.logError("DpRewardView", "maxProgress = " + maxProgress);
        if (maxProgress <= 0) {
            maxProgress = 6;
        }
        isTaskDone = false;
        progressBar.setMaxProgress(maxProgress);
    }

    /**
     * 判断当前activity是否存在，可用
     */
    private boolean isActivityGone() {
        // Checks the stored activity field, not context; showView assigns both, so the ad methods
        // cast the same activity they check.
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }


    /**
     * Picks the nearer horizontal edge from the release x against half the screen width. On a 1080
     * px screen a release at 300 gives step -80, and a release at 700 gives +80.
     */
    private void snapToEdge(int movePosition) {
        /**
         * 吸附效果动画
         */
        if (movePosition < screenWidth / 2) {
            moveStep = -80;
        } else {
            moveStep = 80;
        }
        isMoving = true;
        if (moveRunnable == null) {
            // Created once and reused; each snap starts a new thread running it, and the loop ends
            // at an edge, when isMoving is cleared by hideView or removeFromWindow, or when the
            // view or window manager is gone.
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    while (isMoving) {
                        // Worked run: starting at x 500 with step 80 gives 580, 660 and so on up
                        // to 1060, then 1140, which clamps to 1080 on the eighth step, about 80 ms
                        // at 10 ms per step.
                        layoutParams.x = layoutParams.x + moveStep;
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            isMoving = false;
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            isMoving = false;
                        }
                        if (rootView != null && windowManager != null) {
                            if (!isRootViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            // Layout updates are posted to the view's UI thread because this loop
                            // runs on a background thread; the posted block checks attachment
                            // again since the view may be removed in between.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (rootView != null && windowManager != null && isRootViewAttached()) {
                                        windowManager.updateViewLayout(rootView, layoutParams);
                                    }
                                }
                            });
                            // Remembers the last position so a later initView re-adds the view
                            // where it was left.
                            windowX = layoutParams.x;
                            windowY = layoutParams.y;
                        } else {
                            break;
                        }
                        try {
                            Thread.sleep(10L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(moveRunnable).start();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isRootViewAttached() {
        if (rootView == null) {
            return false;
        }
        return rootView.isAttachedToWindow();
    }

    /**
     * Animates only when the bucketed orientation changes, so repeated sensor callbacks in the
     * same quadrant do nothing. The view is rotated opposite to the device: sensor 90 maps to -90
     * degrees, 270 maps to +90, 180 maps to 180, and anything else maps to 0.
     */
    private void rotateView(int orientation) {
        if (rootView == null) {
            return;
        }
        if (currentRotation != orientation) {
            currentRotation = orientation;
            // The field keeps only the latest animator, so destroy() cancels that one.
            if (orientation == 90) {
                /**
                 * 横屏
                 */
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (orientation == 180) {
                /**
                 * 反向竖屏
                 */
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (orientation == 270) {
                /**
                 * 反向横屏
                 */
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else {
                /**
                 * 正常竖屏
                 */
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (windowManager != null){
            return;
        }
        screenWidth = ScreenUtil.getScreenWidth(context);
        layoutParams = new WindowManager.LayoutParams();
        // An Activity context attaches to that activity's own window as an application window; any
        // other context needs a system overlay type chosen by API level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = Math.max(windowX, 0);
        // With no saved position the widget starts two thirds down the screen; for example a 2400
        // px tall screen gives y 1600.
        layoutParams.y = windowY <= 0 ? DeviceUtil.getScreenHeightPx(context) * 2 / 3 : windowY;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Measuring with UNSPECIFIED specs fills getMeasuredWidth and getMeasuredHeight before
        // layout, which the touch handler uses to center the view on the finger.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            // A failed addView is only logged; the touch and click listeners are still installed
            // on the detached view.
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
        }

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // center the floating view under the finger
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                // The extra 25 px raises the widget slightly above the touch point.
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        currentRawX = rawX;
                        currentRawY = rawY;
                        downRawX = rawX;
                        downRawY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentRawX = rawX;
                        currentRawY = rawY;
                        // Movement must exceed 20 px on either axis before the window moves, so
                        // small jitter during a tap leaves the widget still.
                        if (Math.abs(currentRawX - downRawX) > 20.0F ||
                                Math.abs(currentRawY - downRawY) > 20.0F) {
                            if (!isRootViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            windowManager.updateViewLayout(rootView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Release after moving at least 20 px on either axis counts as a drag and
                        // snaps to an edge. For example, down at (100, 500) and up at (110, 505)
                        // is a tap, so no snap happens.
                        if (!(Math.abs(currentRawX - downRawX) < 20.0F) ||
                                !(Math.abs(currentRawY - downRawY) < 20.0F)) {
                            snapToEdge((int) rawX);
                        }
                        break;
                }
                // Returning false lets the view's own click handling see the events, so a tap
                // still reaches onClick.
                return false;
            }
        });

        rootView.setOnClickListener(this);
        // Restores the completed-task animations when the view is re-attached, for example after
        // moving to another activity.
        if (isTaskDone) {
            playRewardAnimation();
            playGuideAnimation();
        }

    }

    /**
     * 显示插屏广告
     */
    private void showInterFullAd() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InterFullSinglePresenter.getInstance(activity).showAd(1069, activity);
        }
    }

    /**
     * 显示全屏广告
     */
    private void showFullScreenAd() {
        if (isActivityGone()) {
            return;
        }
        // Casts context without an instanceof check, relying on showView having stored a
        // FragmentActivity there.
        InterFullSinglePresenter.getInstance((Activity) context).showAd(1016, null, (Activity) context);
    }

    /**
     * 显示奖励视频
     */
    private void showRewardVideoAd() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            AdPresenter video = AdPresenter.getInstance((Activity) context);
            // A completed video requests the normal reward; showDoubleRewardAd passes true for the
            // doubled one.
            video.setRewardListener(() -> presenter.requestReward(false));
            video.showRewardVideo(1050, (Activity) context);
        }
    }

    /**
     * Removing old listeners first keeps repeated calls from stacking duplicate callbacks. The
     * start callback hides the static red-packet image. The end callback shows the image again,
     * hides the animation and zeroes the progress bar.
     */
    private void playRewardAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(true);
        animationView.setImageAssetsFolder("dpreward");
        animationView.setAnimation("dp_reward.json");
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.VISIBLE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animationView.playAnimation();
    }


    private void showDoubleRewardAd() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            AdPresenter csjRewardVideo = AdPresenter.getInstance(activity);
            csjRewardVideo.setRewardEvent(EventCodes.REWARD_VIDEO_CODE, "", "");
            csjRewardVideo.setRewardListener(() -> presenter.requestReward(true));
            csjRewardVideo.showRewardVideo(16000, activity);
        }
    }

    /**
     * Adds 4 dp padding on the top and sides of the container so the guide animation has room;
     * resetState sets it back to zero. gamesAddGoldLayout is assumed non-null because setupViews
     * looks it up together with guideAnimationView.
     */
    private void playGuideAnimation() {
        if (guideAnimationView == null) {
            return;
        }
        gamesAddGoldLayout.setPadding(padding, padding, padding, 0);

        guideAnimationView.setVisibility(View.VISIBLE);
        guideAnimationView.loop(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");
        guideAnimationView.setAnimation("reward_guide.json");
        guideAnimationView.removeAllAnimatorListeners();
        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        guideAnimationView.playAnimation();
    }


    /**
     * Counts dialog dismissals in a row, so full-screen and interstitial ads alternate; it resets
     * when the user picks either reward button.
     */
    private int clickCount = 0;

    @Override
    public void onClick(View v) {
        Logger2.logError("DpRewardView", "isTaskDone = " + isTaskDone + " isTodayDone = " + isTodayDone);
        if (isTodayDone) {
            ToastHelper.show("今天的奖励任务已完成！");
            return;
        }
        if (!isTaskDone) {
            return;
        }
        if (listener != null) {
            listener.onConfirm();
        }
        UmengUtil.getInstance().reportEventByUserType(App.appContext,"vediopg_circle_click");
    }

    /**
     * Stops the orientation sensor, cancels any rotation animation and detaches the view. Because
     * removeFromWindow also drops rootView, setupViews must run again before the widget can be
     * shown.
     */
    public void destroy() {
        if (orientationListener != null) {
            /**
             * 关闭重力感应
             */
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        try {
            removeFromWindow();
            Logger2.logError("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must precede showView, because initView dereferences the rootView inflated here. Inflating
     * with a null parent leaves the window layout params as the only sizing.
     */
    public void setupViews(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        /**
         * 获取实例
         */
        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        redPacketImg = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        gamesAddGoldLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        padding = DeviceUtil.dpToPx(context,4.0F);

        updateMaxProgress();
        // Registers this object so the progress bar can call perform() when the task completes.
        progressBar.setRewardListener(this);
        isTaskDone = false;
        initView();
        /**
         * 重力感应器
         */
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                int orientation = 0;
                // An unknown reading (-1, for example with the device flat) is treated as upright.
                if (rotation == -1) {
                    rotation = 0;
                }
                // Buckets the angle into quadrants using strict bounds, so exact values 45, 135,
                // 225 and 315 match no branch and stay 0. For example 100 gives 90 and 200 gives
                // 180.
                if (rotation > 315 || rotation < 45) {
                    orientation = 0;
                } else if (rotation > 45 && rotation < 135) {
                    orientation = 90;
                } else if (rotation > 135 && rotation < 225) {
                    orientation = 180;
                } else if (rotation > 225 && rotation < 315) {
                    orientation = 270;
                }
                rotateView(orientation);
            }
        };
        // On devices without a usable sensor the listener stays disabled and the widget never
        // rotates.
        if (orientationListener.canDetectOrientation()) {
            Logger2.logDebug("DpRewardView", "canDetectOrientation");
            orientationListener.enable();
        } else {
            Logger2.logDebug("DpRewardView", "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    /**
     * Removes the view but keeps rootView, and nulls windowManager so the next initView attaches
     * it again. Clearing isMoving stops any running snap thread.
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            isMoving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    public void setRewardListener(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Once today's task is done, nothing is shown. When the activity changes, the view is first
     * removed from the old activity's window, then both activity fields are rebound before
     * re-attaching. Any exception here is printed and swallowed.
     */
    public void showView(FragmentActivity context) {
        Log.d("DpRewardView", "showView isTodayDone = " + isTodayDone + " activity = " + context + " mPreActivity = " + activity);
        if (isTodayDone){
            return;
        }
        try {
            if (!context.equals(activity)) {
                hideView();
                this.activity = context;
                this.context = context;
            }
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toast only when the task exists, has at least one finish, has finish_num equal to
     * need_num, and is_tx is false; for example 3 of 3 with is_tx false shows it.
     */
    public void checkWithdrawTask(DailyTaskResultBean.Result result) {
        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task withData = result.getZqrwtx();
        if (withData != null) {
            int finishNum = withData.getFinish_num();
            if (finishNum > 0 && finishNum == withData.getNeed_num() && !withData.is_tx()) {
                ToastHelper.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false, true);
            }
        }
    }

    /**
     * A "done" message hides the widget, marks the task complete and stores today's date under
     * KEY_DP_REWARD; any other message is only logged.
     */
    public void onFetchFail(String msg) {
        if (isActivityGone()) {
            return;
        }
        if ("done".equals(msg)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            MmkvStore.INSTANCE.encodeString("KEY_DP_REWARD", AdConfigUtils.getCurrentDate());
            ToastHelper.show("今天的奖励任务已完成！");
        }
        Log.e("DpRewardView", "onFetchFail " + msg);
    }

    @Override
    public void perform() {
        Logger2.logError("DpRewardView", " isTaskDone = " + isTaskDone);
        isTaskDone = true;
        playGuideAnimation();
        playRewardAnimation();
    }

    /**
     * Undoes perform(): clears the done flag, restores the static image, empties the bar, stops
     * both animations and removes the guide padding.
     */
    public void resetState() {
        isTaskDone = false;
        if (redPacketImg != null) {
            redPacketImg.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.loop(false);
            animationView.pauseAnimation();
        }
        if (guideAnimationView != null) {
            gamesAddGoldLayout.setPadding(0, 0, 0, 0);
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.pauseAnimation();
        }
    }

    public void updateProgress() {
        Logger2.logDebug("DpRewardView", "setCircleProgress  isTaskDone = " + isTaskDone + " addProgress = " + addProgress);
        // Progress is frozen once the task is complete, so the completion animations are not
        // disturbed.
        if (progressBar != null && !isTaskDone) {
            progressBar.setProgress(addProgress);
        }
    }

    /**
     * Unlike hideView, this also drops rootView, so only setupViews can bring the widget back.
     */
    public void removeFromWindow() {
        isMoving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            windowManager = null;
            rootView = null;
        }
    }

    /**
     * Refreshes daily tasks, then stores the server's required count in the shared config before
     * updateMaxProgress reads it back. The order matters, or the bar would size from the old
     * value. A finished result sets both flags and detaches the widget for the day.
     */
    public void onFetchSuccess(DpRewardData result, String msg) {
        if (isActivityGone() || result == null) {
            return;
        }
        presenter.loadDailyTask();
        gold = result.getGold();
        money = result.getRedAmount();
        isTaskDone = false;
        MmkvStore.INSTANCE.decodeBool("KEY_VIDEO_RED_JIANG_LI_FINISH", true);
        int redNeedNewsNum = result.getRedNeedNewsNum();
        AppConfigLoader.appConfig.setRed_need_news_num(redNeedNewsNum);
        updateMaxProgress();
        if (result.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastHelper.show("今天的奖励任务已完成！");
            removeFromWindow();
        } else {
            isTodayDone = false;
        }
        Log.e("DpRewardView", "onFetchSuccess money = " + money + " msg = " + gold + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + redNeedNewsNum);
    }

    /**
     * Throttled so rapid calls do not stack dialogs. The dialog is created once and reused, and
     * its lifecycle callbacks are replaced on every call, even when it is already showing.
     */
    public void showRewardDialog(String msg) {
        if (isActivityGone()) {
            return;
        }
        if (ClickThrottle.enableShowShareDialog()) {
            if (rewardDialog == null) {
                rewardDialog = DpRewardDialogFragment.newInstance();
                rewardDialog.show(activity.getSupportFragmentManager(), "RewardDialog", msg);
            } else {
                if (!rewardDialog.isShowing()) {
                    rewardDialog.show(activity.getSupportFragmentManager(), "RewardDialog", msg);
                }
            }
            rewardDialog.setLifecycleCallbacks(new LifecycleCallbacks() {
                @Override
                public void onStop() {
                    // Each dismissal resets the widget and picks an ad. For example, with
                    // clickCount at 0 it becomes 1 and shows an interstitial; at 1 it becomes 2,
                    // shows the full-screen ad, and returns to 0.
                    resetState();
                    clickCount++;
                    if (clickCount == 2) {
                        showFullScreenAd();
                        clickCount = 0;
                    } else {
                        showInterFullAd();
                    }
                    // Recomputes the bar maximum after the reset, which also clears isTaskDone
                    // again before the listener's onCancel runs.
                    updateMaxProgress();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onStart() {
                    // Choosing the normal reward clears the dismissal count and plays a reward
                    // video whose callback requests the single reward.
                    clickCount = 0;
                    showRewardVideoAd();
                    UmengUtil.getInstance().reportEventByUserType(App.appContext,"spzqjl_normal_click");
                }

                @Override
                public void onDoubleClick() {
                    // The double option also clears the count, but plays a different video slot
                    // whose callback requests the doubled reward.
                    clickCount = 0;
                    showDoubleRewardAd();
                    UmengUtil.getInstance().reportEventByUserType(App.appContext,"spzqjl_double_click");
                }
            });
        }
    }
}
