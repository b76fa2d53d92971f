package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

/**
 * Hears how binding a withdrawal account ended: WeChat bound (with its user info) or not, Alipay
 * bound or not.
 */
public interface BindListener {
    void onWechatInfo(WechatBean wechatBean);

    void onWechatBindFail(String errMsg);

    void onAliBindSuccess();

    void onWithdrawError(String errMsg);
}
