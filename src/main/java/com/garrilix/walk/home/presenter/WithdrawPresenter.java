/*
 * Connects the ATM withdraw fragment to its models: the constructor builds the history, withdraw,
 * bind and settings models around this presenter, and the balance, withdraw-list and captcha
 * models are built on their first use and reused after that. The user id is read once at
 * construction and used by most requests, while loadBalance reads the current one each time.
 * Results and errors come back through callbacks or through this class's own ResultCallback4
 * methods and are passed to the fragment, usually after a null check. A successful withdraw and
 * every withdraw-list response, success or failure, trigger a refresh of the first page of
 * history.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.home.fragment.AtmWithDrawFragment;
import com.garrilix.walk.home.model.BalanceModel;
import com.garrilix.walk.home.model.SettingsModel;
import com.garrilix.walk.home.model.SignupRequest;
import com.garrilix.walk.home.model.WithdrawListModel;
import com.garrilix.walk.home.model.CaptchaModel;
import com.garrilix.walk.home.model.WithdrawModel;
import com.garrilix.walk.home.model.HistoryModel;

import unnamed.UserManager;
import unnamed.ModelRequestHelper;
import unnamed.ResultCallback4;
import unnamed.WithdrawRequest;

public class WithdrawPresenter implements ResultCallback4<WithdrawResult> {
    /**
     * Fixed at construction, so if the logged-in user changes later, requests from this presenter
     * still carry the old id; only loadBalance reads it again.
     */
    private final String userId;
    private final WithdrawModel withdrawModel;
    private HistoryModel historyModel;
    private AtmWithDrawFragment fragment;
    private SettingsModel settingsModel;
    private ModelRequestHelper bindModel;
    private BalanceModel balanceModel;
    private WithdrawListModel withdrawListModel;
    private CaptchaModel captchaModel;
    /** The page was opened by the random withdraw's popup: it offers and requests the day's random amount. */
    private boolean random;

    public WithdrawPresenter(Activity activity, AtmWithDrawFragment fragment) {
        this.fragment = fragment;
        historyModel = new HistoryModel(this);
        withdrawModel = new WithdrawModel(this);
        bindModel = new ModelRequestHelper(this);
        settingsModel = new SettingsModel(this);
        userId = UserManager.getInstance().getUserId();
    }

    /**
     * A new WithdrawRequest is made on each call; on success the history is reloaded before the
     * fragment is told, and on failure the code and error go to the fragment.
     */
    public void withdraw(String amount) {
        new WithdrawRequest(new ResultCallback4<Object>() {
            @Override
            public void onSuccess(Object result, int c) {
                //刷新历史记录
                requestHistory();
                if (fragment != null) {
                    fragment.onWithdrawSuccess();
                }
            }


            @Override
            public void onError(String error, int c) {
                if (fragment != null) {
                    fragment.showError(c, error);
                }
            }
        })
                .execute(userId, amount);

    }

    @Override
    public void onError(String error, int code) {
        if (fragment != null) {
            fragment.showError(code, error);
        }
    }


    public void showError(String message, int code) {
        if (fragment != null) {
            fragment.showError(code, message);
        }
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public void release() {
        if (settingsModel != null) {
            settingsModel.release();
        }
    }

    /**
     * Both outcomes reload the history, so the list shown is refreshed whether or not the request
     * succeeded.
     */
    public void loadWithdrawList(String withdraw) {
        if (withdrawListModel == null) {
            withdrawListModel = new WithdrawListModel(new ResultCallback4<BaseRequestModel>() {
                @Override
                public void onSuccess(BaseRequestModel result, int code) {
                    requestHistory();
                }

                @Override
                public void onError(String error, int c) {
                    requestHistory();
                }
            });
        }
        withdrawListModel.request(withdraw);
    }

    /**
     * Built on the first call and reused; success makes the fragment refresh the balance, failure
     * shows a toast and turns off the loading state.
     */
    public void fetchCaptcha() {
        if (captchaModel == null) {
            captchaModel = new CaptchaModel(new ResultCallback4<Object>() {
                                                @Override
                                                public void onSuccess(Object result, int requestType) {
                                                    if (fragment != null) {
                                                        fragment.refreshBalance();
                                                    }
                                                }

                                                @Override
                                                public void onError(String error, int code) {
                                                    ToastHelper.show(error);
                                                    fragment.setLoading(false);
                                                }

                                            }
            );
        }
        captchaModel.fetch();
    }

    public void submitAccount(final String account, String bindType) {
        if (bindModel != null) {
            bindModel.requestAuth(userId, account, bindType);
        }
    }

    /**
     * Acts only when the request type is 111 and the result really is a UserInfo; anything else is
     * ignored.
     */
    public void handleUserInfo(Object result, int requestType) {
        if (requestType == 111 && result instanceof UserInfo) {
            //刷新了用户信息
            if (fragment != null) {
                fragment.showUserInfo((UserInfo) result);
            }
        }
    }

    public void showMessage(String message, int code) {
        if (fragment != null) {
            fragment.showMessage(message, code);
        }
    }


    /**
     * Always asks for page "1" with the id captured at construction.
     */
    public void requestHistory() {
        if (historyModel != null) {
            historyModel.request(userId, "1");
        }
    }

    public void showVerifyError(YiDunVerifyErrorBean errorBean) {
        if (fragment != null) {
            fragment.showVerifyError(errorBean);
        }
    }


    @Override
    public void onSuccess(WithdrawResult result, int code) {
        if (fragment != null) {
            fragment.onWithdrawResult(code, result);
        }
    }

    public void loadActivityConfig() {
        new SignupRequest(new ResultCallback4<SignupActivityBean.Result>() {
            @Override
            public void onSuccess(SignupActivityBean.Result result, int c) {
                if (fragment != null) {
                    fragment.showActivityConfig(result);
                }
            }


            @Override
            public void onError(String error, int c) {
                ToastHelper.show(error);
            }
        })
                .request();
    }

    /**
     * A failed verification shows the tip with code 101; when there is no fragment nothing
     * happens.
     */
    public void onVerifyResult(YiDunVerifyBean verifyBean) {
        if (fragment != null && verifyBean.isResult()) {
            fragment.onVerifySuccess();
        } else {
            if (fragment != null) {
                fragment.showErrorTip("验证失败，请重新验证!", 101);
            }
        }
    }

    public void showErrorTip(String msg, int code) {
        if (fragment != null) {
            fragment.showErrorTip(msg, code);
        }
    }


    /**
     * The random flag set through setRandom is sent with the request; captchaValue is not passed
     * on.
     */
    public void submitWithdraw(String withdrawType, String withdrawMoney, String withdrawUserName, String withdrawAccountNumber, String captchaValue) {
        if (withdrawModel != null) {
            withdrawModel.request(userId, withdrawMoney, withdrawAccountNumber, withdrawType, withdrawUserName, withdrawType, random);
        }
    }

    /**
     * Only request type 211 counts as a completed bind; other types are ignored.
     */
    public void handleResult(Object result, int requestType) {
        if (requestType == 211) {
            if (fragment != null) {
                fragment.onBindSuccess();
            }
        }
    }

    /**
     * The model is created once; each call reads the current user id and sends it with the random
     * flag, and a success passes the result to handleUserInfo before telling the fragment that the
     * balance has loaded.
     */
    public void loadBalance() {
        if (balanceModel == null) {
            balanceModel = new BalanceModel(new ResultCallback4<Object>() {
                @Override
                public void onSuccess(Object result, int c) {
                    handleUserInfo(result, c);
                    if (fragment != null) {
                        fragment.onBalanceLoaded();
                    }
                }


                @Override
                public void onError(String error, int code) {
                    if (fragment != null) {
                        fragment.showError(code, error);
                    }
                }
            });
        }
        balanceModel.requestBalance(UserManager.getInstance().getUserId(), random);
    }

    public void saveSetting(String key, String value) {
        if (settingsModel != null) {
            settingsModel.save(key, value);
        }
    }
}
