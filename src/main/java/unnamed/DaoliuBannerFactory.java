/*
 * Loads a banner widget by passing the caller's parameters to a new BannerPresenter under the
 * fixed "open_sv_daoliu_card" tag, which then reports through the callback.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * 导流卡片组件构造器
 */
public class DaoliuBannerFactory {

    private DaoliuBannerFactory() {}

    public static DaoliuBannerFactory create() {
        return new DaoliuBannerFactory();
    }

    /**
     * 加载导流卡片
     *
     * @param params   组件参数
     * @param callback 回调
     */
    public void openDaoliuCard(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        BannerPresenter presenter = new BannerPresenter();
        presenter.setParams(params, "open_sv_daoliu_card");
        presenter.load(callback);
    }
}
