/*
 * Runs the flip game against LuckyFlopRequester, which answers through the LuckyFlopListener
 * methods here. onCreate asks for the game info, and taps on a card are ignored until that info
 * has arrived. Taps are also ignored while any request is in flight, which the busy flag tracks
 * from the request until onFinish. A flip turns every card face down, remembers the tapped index
 * and sends it. onCoinGranted then shows the coin on that card and the new count of flips left.
 */
package com.garrilix.walk.plays.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.bean.walk.LuckyFlopInfoData;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.R;

import unnamed.LuckyFlopListener;
import unnamed.LuckyFlopRequester;

/**
 * The lucky cards (翻牌): six cards face down; turning one shows the gold it held, which goes into
 * the balance. The cards turn face down again for the next flip; a flip is asked one at a time.
 */
public class LuckyFlopActivity extends AppCompatActivity implements LuckyFlopListener, View.OnClickListener {

    /**
     * Position in this array is the card index passed to the requester with a flip.
     */
    private static final int[] CARD_IDS = {
            R.id.plays_flop_card_0, R.id.plays_flop_card_1, R.id.plays_flop_card_2,
            R.id.plays_flop_card_3, R.id.plays_flop_card_4, R.id.plays_flop_card_5};

    private LuckyFlopRequester requester;
    private final TextView[] cards = new TextView[CARD_IDS.length];
    private TextView timesTv;
    private TextView resultTv;
    private LuckyFlopInfoData info;
    private int leftTimes;
    /**
     * -1 until a card is tapped; onCoinGranted writes the coin only onto a card with an index of 0
     * or more.
     */
    private int turnedCard = -1;
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plays_lucky_flop_activity);
        timesTv = findViewById(R.id.plays_flop_times);
        resultTv = findViewById(R.id.plays_flop_result);
        for (int i = 0; i < CARD_IDS.length; i++) {
            cards[i] = findViewById(CARD_IDS[i]);
            cards[i].setOnClickListener(this);
        }
        findViewById(R.id.plays_page_back).setOnClickListener(v -> finish());
        requester = new LuckyFlopRequester(this);
        // Set before the request so taps wait for the info; only onFinish clears it.
        busy = true;
        requester.requestInfo();
    }

    @Override
    public void onClick(View v) {
        if (busy || info == null) {
            return;
        }
        if (leftTimes <= 0) {
            ToastHelper.show(getString(R.string.plays_flop_none));
            return;
        }
        for (int i = 0; i < cards.length; i++) {
            cards[i].setText(R.string.plays_flop_card);
            if (cards[i] == v) {
                turnedCard = i;
            }
        }
        busy = true;
        resultTv.setText("");
        requester.flop(turnedCard);
    }

    @Override
    public void onLuckyFlopInfo(LuckyFlopInfoData luckyFlopInfoData) {
        info = luckyFlopInfoData;
        showTimes(luckyFlopInfoData.getLeft_times());
    }

    @Override
    public void onCoinGranted(String rewardCoin, String rewardTimes) {
        if (turnedCard >= 0) {
            cards[turnedCard].setText(getString(R.string.plays_flop_coin, rewardCoin));
        }
        resultTv.setText(getString(R.string.plays_flop_won, rewardCoin));
        // rewardTimes is text. When it does not parse, as with an empty string, the count drops by
        // one, so 3 flips left become 2.
        try {
            showTimes(Integer.parseInt(rewardTimes));
        } catch (NumberFormatException e) {
            showTimes(leftTimes - 1);
        }
    }

    @Override
    public void onError(String errMsg) {
        resultTv.setText(errMsg);
        ToastHelper.show(errMsg);
    }

    @Override
    public void onFinish() {
        busy = false;
    }

    private void showTimes(int times) {
        leftTimes = times;
        // Before the info arrives the max coin shows as 0.
        timesTv.setText(getString(R.string.plays_flop_times, times, info == null ? 0 : info.getMax_coin()));
    }

    @Override
    protected void onDestroy() {
        // The pending request is cancelled before the activity goes.
        requester.cancel();
        super.onDestroy();
    }
}
