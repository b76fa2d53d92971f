package unnamed;

import android.app.Activity;

/**
 * Signs in with Alipay: WithdrawPresenter's authorisation with the server's signed request string,
 * then the binding of the Alipay account to this user. The callback hears onClose2 once the
 * account is bound, or onError2 with the reason (cancelled, no auth code, refused by the server).
 */
public class AlipayPresenter extends WithdrawPresenter {

    public AlipayPresenter(Activity activity, ActionCallback2 callback) {
        super(activity, callback);
    }

    public void startLogin() {
        bindAlipay();
    }
}
