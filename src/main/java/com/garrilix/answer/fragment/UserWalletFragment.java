/*
 * Shows the wallet screen built by a WalletPresenter inside the shared answer layout, and passes
 * outside events to it. WeChat bind codes and verification results arrive on EventBus, and each is
 * acted on only when its position names EventCodes.WALLET. Through RuleCallback, the presenter
 * opens an H5 rules dialog on error, a full-screen ad on completion, and a failure dialog with a
 * rule; refreshing that dialog reloads the wallet.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.TxFailDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WalletPresenter;
import unnamed.Refreshable;
import unnamed.RuleCallback;

public class UserWalletFragment extends BaseFragment implements RuleCallback {
    private String TAG = "UserWalletFragment";
    private TxFailDialogFragment txFailDialog;
    /**
     * Created in onCreateView and used by both bus handlers and the rule dialog's refresh.
     */
    private WalletPresenter presenter;
    private FragmentActivity hostActivity;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isFragmentInvalid()) return;
        if (event != null && !TextUtils.isEmpty(event.getCode())) {
            String pos = event.getPosition();
            // EventCodes.WALLET is turned into its decimal text for the comparison, so the
            // position must match that text exactly. The code must also be non-empty before it is
            // exchanged for a token.
            if (TextUtils.equals(pos, EventCodes.WALLET + "")) {
                presenter.requestWechatToken(event.getCode());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        hostActivity = activity;
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        WalletPresenter p = new WalletPresenter(activity, this);
        this.presenter = p;
        // onCreate must run before getContentView, which supplies the only child added to the root
        // layout.
        p.onCreate(savedInstanceState);
        // 添加内容
        View contentView = p.getContentView();
        if (contentView != null) {
            rootView.addView(contentView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WalletPresenter p = presenter;
        if (p != null) {
            // Loading is hidden before the fragment leaves the bus.
            p.hideLoading();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WalletPresenter p = presenter;
        if (p != null) {
            p.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isFragmentInvalid()) return;
        if (event != null && TextUtils.equals(event.getPosition(), EventCodes.WALLET + "")) {
            WalletPresenter p = presenter;
            if (p != null) {
                // A wallet verification event reaches the presenter as status 211 with a null
                // first argument.
                p.onStatusReceived(null, 211);
            }
        }

    }

    @Override
    public void onError(@NonNull String url) {
        if (!ClickThrottle.enableShowDialog()) return;
        // A new dialog is built on every call, so ClickThrottle.enableShowDialog is the only thing
        // that stops repeated opens. The URL is shown without an emptiness check.
        RulesH5DialogFragment.newInstance().showWithUrl(getChildFragmentManager(), url, TAG);
    }

    @Override
    public void onComplete() {
        if (isFragmentInvalid()) return;
        FragmentActivity activity = hostActivity;
        // Interstitial shown with position 1003 on the host activity.
        InterFullSinglePresenter.getInstance(activity).showAd(1003, activity);
    }

    @Override
    public void setStatusBarStyle() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(true);
        bar.statusBarColor("#ffffff");
        bar.navigationBarColor("#ffffff");
        bar.statusBarDarkFont(true, 0.2f);
        bar.init();
    }

    @Override
    public void onRuleLoaded(@NonNull RuleBean rule) {
        // Uses the same throttle check as onError.
        if (!ClickThrottle.enableShowDialog()) return;
        TxFailDialogFragment dialog;
        if (txFailDialog == null) {
            txFailDialog = TxFailDialogFragment.newInstance();
        }
        dialog = txFailDialog;
        // One cached dialog is reused and shown only when it is not already showing. Its listener
        // is set afterwards on every call, so a refresh always reloads the wallet.
        if (!dialog.isDialogShowing()) {
            dialog.showWithRule(getChildFragmentManager(), TAG, rule);
        }
        dialog.setListener(new Refreshable() {
            @Override
            public void refresh() {
                WalletPresenter p = presenter;
                if (p != null) {
                    p.loadWallet();
                }
            }
        });
    }
}
