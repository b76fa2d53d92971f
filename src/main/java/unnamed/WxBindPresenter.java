package unnamed;

import android.content.Context;

import com.garrilix.common.bean.tx.WechatBean;

/**
 * Binds WeChat for a withdrawal: WechatBindPresenter's authorisation and binding, reported to a
 * BindListener. The code the WeChat app hands back (BindWXEvent) goes to bindWithCode.
 */
public class WxBindPresenter extends WechatBindPresenter {

    public WxBindPresenter(Context context, BindListener listener) {
        super(context, new WechatCallback() {
            @Override
            public void onWechatInfo(WechatBean wechatBean) {
                listener.onWechatInfo(wechatBean);
            }

            @Override
            public void onWechatFail(String type) {
                listener.onWechatBindFail(type);
            }
        });
    }

    public void bindWithCode(String code) {
        fetchAccessToken(code);
    }
}
