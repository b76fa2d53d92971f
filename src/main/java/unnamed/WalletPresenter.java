/*
 * Presenter for a wallet screen: it builds a UserWalletView with itself attached and routes
 * results from several request models to that view. Wallet, captcha and withdraw models are
 * created on first use and then reused; the verification model is created in the constructor with
 * this presenter as its callback, so its results arrive in onSuccess and onError here. WeChat
 * binding takes two steps: loginWechat sends the auth request, then requestWechatToken exchanges
 * the returned code and binds the account.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garrilix.answer.view.UserWalletView;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.event.EventCodes;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WalletPresenter implements ResultCallback4<Object> {
    private final Activity activity;
    private final String token;
    private final UserWalletView answerView;
    private CaptchaModel captchaModel;
    private WithdrawModel withdrawModel;
    private WalletModel walletModel;
    private YiDunVerifyModel loginModel;
    private IWXAPI wxApi;

    public WalletPresenter(Activity activity, RuleCallback ruleCallback) {
        this.activity = activity;
        // Read once; a token change after construction is not seen by the WeChat bind, captcha and
        // withdraw calls that use this field.
        this.token = UserManager.getInstance().getToken();
        this.answerView = new UserWalletView(activity, this, ruleCallback);
        loginModel = new YiDunVerifyModel(this);
    }

    /**
     * Binds the WeChat account with the stored token; only a success callback carrying code 200
     * counts as bound, and any other code or onFail reports failure to the view.
     */
    private void bindWechat(final WechatBean bean) {
        new BindRequest(new LoadCallback() {
            @Override
            public void onFail(int error, String msg) {
                if (answerView != null) {
                    answerView.onBindWechatFailed();
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (code == 200) {
                    if (answerView != null) {
                        answerView.onWechatBound(bean);
                    }
                } else {
                    if (answerView != null) {
                        answerView.onBindWechatFailed();
                    }
                }
            }
        }).bind(token, bean);
    }

    /**
     * Creates the WeChat API handle and registers the app under the same id; loginWechat calls
     * this only while wxApi is still null.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void detachView() {
        if (answerView != null) {
            answerView.onResume();
        }
    }

    /**
     * Errors from the verification model reach the view as withdraw errors with the given state.
     */
    @Override
    public void onError(String errorMsg, int state) {
        if (answerView != null) {
            answerView.onWithdrawError(state, errorMsg);
        }
    }

    /**
     * Only YiDunVerifyBean and YiDunVerifyErrorBean are acted on, any other object is ignored. A
     * verify bean whose result is false becomes error 101 with a retry message.
     */
    @Override
    public void onSuccess(Object t, int state) {
        if (t instanceof YiDunVerifyBean) {
            Logger2.logError("YiDunVerify Model", " success ");
            YiDunVerifyBean bean = (YiDunVerifyBean) t;
            if (answerView != null && bean.isResult()) {
                answerView.onCaptchaSuccess();
            } else if (answerView != null) {
                answerView.onWithdrawError(101, "验证失败，请重新验证!");
            }
        }
        if (t instanceof YiDunVerifyErrorBean) {
            Logger2.logError("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            if (answerView != null) {
                answerView.onYiDunVerifyError((YiDunVerifyErrorBean) t);
            }
        }
    }

    public void loginWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + EventCodes.WECHAT_BIND;
        if (wxApi == null) {
            initWxApi();
        }
        wxApi.sendReq(req);
        // Marks a bind in progress app-wide; in this class only the fetch failure in
        // requestWechatToken resets it.
        App.instance.setBindingWechat(true);
    }

    /**
     * Wallet errors go to the same withdraw error handler as other failures.
     */
    public void loadWallet() {
        if (walletModel == null) {
            walletModel = new WalletModel(new ResultCallback4<UserWalletBean>() {
                @Override
                public void onError(String errorMsg, int state) {
                    if (answerView != null) {
                        answerView.onWithdrawError(state, errorMsg);
                    }
                }

                @Override
                public void onSuccess(UserWalletBean t, int state) {
                    if (answerView != null) {
                        answerView.onWalletLoaded(t);
                    }
                }
            });
        }
        walletModel.load();
    }

    public void hideLoading() {
        if (answerView != null) {
            answerView.stopLoading();
        }
    }

    /**
     * Only state 211 reaches the view, as phone verification done; the object is unused and
     * captcha success passes null. A captcha success with state 200 changes nothing.
     */
    public void onStatusReceived(Object t, int state) {
        if (state == 211) {
            if (answerView != null) {
                answerView.onPhoneVerifyDone();
            }
        }
    }

    public void verifyCaptcha(String phone, String code) {
        if (captchaModel == null) {
            captchaModel = new CaptchaModel(new ResultCallback4() {
                @Override
                public void onError(String errorMsg, int state) {
                    if (answerView != null) {
                        answerView.onVerifyFailed(errorMsg, state);
                    }
                }

                @Override
                public void onSuccess(Object t, int state) {
                    onStatusReceived(null, state);
                }
            });
        }
        captchaModel.verify(token, phone, code);
    }

    public View getContentView() {
        return answerView != null ? answerView.getView() : null;
    }

    public void withdraw(String s, String wx) {
        if (withdrawModel == null) {
            withdrawModel = new WithdrawModel(new ResultCallback4<UserWithdrawResultBean>() {
                @Override
                public void onError(String errorMsg, int state) {
                    if (answerView != null) {
                        answerView.onWithdrawError(state, errorMsg);
                    }
                }

                @Override
                public void onSuccess(UserWithdrawResultBean t, int state) {
                    if (answerView != null) {
                        answerView.onWithdrawResult(t);
                    }
                }
            });
        }
        // The last argument is the constant "1"; s and wx are passed through unchanged.
        withdrawModel.submit(token, s, wx, String.valueOf(1));
    }

    public void refreshLogin() {
        if (loginModel != null) {
            loginModel.release();
        }
    }

    /**
     * Second step of WeChat binding: fetches account info for the auth code and binds it; a fetch
     * failure clears the app-wide binding flag and reports failure.
     */
    public void requestWechatToken(String code) {
        new WechatInfoFetcher(new WechatCallback() {
            @Override
            public void onWechatInfo(WechatBean wechatBean) {
                bindWechat(wechatBean);
            }

            @Override
            public void onWechatFail(String errMsg) {
                App.instance.setBindingWechat(false);
                if (answerView != null) {
                    answerView.onBindWechatFailed();
                }
            }
        }).fetch(code);
    }

    public void retry() {
        if (answerView != null) {
            answerView.retryWithdraw();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (answerView != null) {
            answerView.onCreateView(savedInstanceState);
        }
    }

    /**
     * Uses the token argument, not the one stored at construction.
     */
    public void bindPhone(String token, String phone) {
        if (loginModel != null) {
            loginModel.verify(token, phone);
        }
    }
}
