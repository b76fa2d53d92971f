package com.garrilix.walk.plays.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.bean.walk.CircleLotteryResultData;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.helper.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.CircleLotteryCallback;
import unnamed.CircleLotteryDelegate;
import unnamed.MmkvStore;

/**
 * The lottery page (index_guideLottery): hosts the wheel of CircleLotteryDelegate and passes its
 * own lifecycle on. A prize's gold goes into the stored balance and the pages showing it are told;
 * the result is OK once a prize was won, so a caller waiting for it reloads.
 */
public class CircleLotteryActivity extends AppCompatActivity {

    private CircleLotteryDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new CircleLotteryDelegate(this, true, lotteryCallback);
        setContentView(delegate.getView());
        delegate.restoreState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        delegate.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        delegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        delegate.onDestroy();
        delegate.release();
        super.onDestroy();
    }

    private final CircleLotteryCallback lotteryCallback = new CircleLotteryCallback() {
        @Override
        public void onStart() {
            // the wheel shows the draw itself
        }

        @Override
        public void onError(String message) {
            ToastHelper.show(message);
        }

        @Override
        public void onSuccess(CircleLotteryResultData data) {
            MmkvStore.INSTANCE.encodeString("KEY_USER_GOLD", String.valueOf(data.getTotal_gold()));
            EventBus.getDefault().post(new GoldUpdateEvent());
            setResult(RESULT_OK);
        }
    };
}
