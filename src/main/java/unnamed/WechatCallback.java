/*
 * Receives the fetched WechatBean, or a failure identified by a type string.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

public interface WechatCallback {
    void onWechatInfo(WechatBean wechatBean);
    void onWechatFail(String type);
}
