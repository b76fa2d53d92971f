/*
 * Shows the cash red envelope: on create it asks CashRedFirstPresenter to load data for the
 * current user id, then fills the label, amount, progress bar and remaining-need text from the
 * answer, or shows the error message in the need text and a toast.
 */
package com.garrilix.walk.plays.activity;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.bean.yd.CashRedFirstBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.R;

import unnamed.CashRedFirstPresenter;
import unnamed.ResultCallback4;
import unnamed.UserManager;

/**
 * The hundred-yuan cash red envelope (百元现金红包): opening the page opens the envelope the first
 * time and shows what is in it later; the bar shows how far it is from paying out.
 */
public class CashRedEnvelopeActivity extends AppCompatActivity implements ResultCallback4<CashRedFirstBean> {

    private CashRedFirstPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plays_cash_red_envelope_activity);
        findViewById(R.id.plays_page_back).setOnClickListener(v -> finish());
        // The activity itself is the presenter's ResultCallback4, so answers arrive in onSuccess
        // and onError below.
        presenter = new CashRedFirstPresenter(this);
        presenter.load(UserManager.getInstance().getUserId());
    }

    @Override
    public void onSuccess(CashRedFirstBean data, int code) {
        // An answer may come back after the page closes; updating views is then skipped, as it is
        // for a null result.
        if (isFinishing() || isDestroyed() || data == null) {
            return;
        }
        ((TextView) findViewById(R.id.plays_cash_red_label)).setText(data.isFirst() ? R.string.plays_cash_red_first : R.string.plays_cash_red_opened);
        ((TextView) findViewById(R.id.plays_cash_red_money)).setText(getString(R.string.plays_cash_red_money, data.getMoney()));
        ((ProgressBar) findViewById(R.id.plays_cash_red_progress)).setProgress(data.getProgress());
        ((TextView) findViewById(R.id.plays_cash_red_need)).setText(getString(R.string.plays_cash_red_need, data.getNeed(), data.getTarget()));
    }

    @Override
    public void onError(String msg, int code) {
        // This is the same closed-page check as in onSuccess; after it the message fills the need
        // line and also shows as a toast.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ((TextView) findViewById(R.id.plays_cash_red_need)).setText(msg);
        ToastHelper.show(msg);
    }
}
