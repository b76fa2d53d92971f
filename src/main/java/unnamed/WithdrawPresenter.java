/*
 * RequestHelper asks the server for an Alipay auth string, which AliAuthHelper.authorize then
 * receives with two lambdas: the success one calls onClose2 and the failure one calls onError2.
 * Both lambdas return Unit.INSTANCE because the helper's callbacks expect a Unit result.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.garrilix.common.bean.qcjb.AlipayAuthBean;
import com.garrilix.common.network.RequestHelper;
import com.garrilix.common.utils.ali.AliAuthHelper;

import kotlin.Unit;

/**
 * Binds Alipay for a withdrawal: the server's signed request string, the Alipay authorisation,
 * then the binding. The callback hears onClose2 once bound, onError2 with why not.
 */
public class WithdrawPresenter {
    private final Activity activity;
    private final ActionCallback2 callback;

    public WithdrawPresenter(Activity activity, ActionCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void bindAlipay() {
        RequestHelper.get(null).requestAlipayAuth(new ApiCallbacks.ResultCallback<AlipayAuthBean.Result>() {
            @Override
            public void onSuccess(AlipayAuthBean.Result data, int code, String message) {
                // Authorisation is launched only from a live, non-finishing activity with a
                // non-empty auth string. A missing activity, a null result or an empty string all
                // report the same failure message.
                if (activity == null || activity.isFinishing() || data == null || TextUtils.isEmpty(data.getAuth_str())) {
                    callback.onError2("支付宝授权失败");
                    return;
                }
                AliAuthHelper.authorize(activity, data.getAuth_str(), () -> {
                    callback.onClose2();
                    return Unit.INSTANCE;
                }, () -> {
                    callback.onError2("支付宝授权失败");
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onError(boolean isError, int code, String error_msg) {
                callback.onError2(error_msg);
            }
        });
    }
}
