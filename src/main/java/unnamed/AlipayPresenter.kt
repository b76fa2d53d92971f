package unnamed

import android.app.Activity
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.utils.ali.AliAuthHelper

/**
 * Alipay sign-in and binding: the server signs the sign-in request (alipay/auth), Alipay's sign-in
 * answers with an auth code, and the server binds that Alipay account to the user (alipay/bind).
 * The callback hears onClose2 once the account is bound, onError2 with the reason otherwise
 * (cancelled in Alipay, refused by the server, no network).
 */
class AlipayPresenter(private val activity: Activity, private val callback: ActionCallback2) {

    private val requests = RequestHelper.get(activity)

    fun bindAli() {
        requests.requestAlipayAuth(CallbackPair({ auth ->
            AliAuthHelper.authorize(activity, auth?.auth_str ?: "", { result ->
                requests.bindAlipay(result.userId, result.alipayOpenId, result.authCode,
                    CallbackPair<Any>({
                        // a user bound to Alipay is signed in
                        UserManager.getInstance().setLoggedIn(true)
                        callback.onClose2()
                    }, { fail -> callback.onError2(fail.errMsg) }))
            }, { memo -> callback.onError2(memo) })
        }, { fail -> callback.onError2(fail.errMsg) }))
    }
}
