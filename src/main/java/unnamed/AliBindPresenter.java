package unnamed;

import android.app.Activity;

/**
 * Binds Alipay for a withdrawal: WithdrawPresenter's authorisation and binding, reported to a
 * BindListener.
 */
public class AliBindPresenter extends WithdrawPresenter {

    public AliBindPresenter(Activity activity, BindListener listener) {
        super(activity, new ActionCallback2() {
            @Override
            public void onClose2() {
                listener.onAliBindSuccess();
            }

            @Override
            public void onError2(String message) {
                listener.onWithdrawError(message);
            }
        });
    }

    public void bindAli() {
        bindAlipay();
    }
}
