/*
 * Static factory for an object that opens a card. Each openCard call binds a new presenter to the
 * params under a fixed card tag, then loads it with the callback.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class CardOpener {

    private CardOpener() {}

    public static CardOpener create() {
        return new CardOpener();
    }

    public void openCard(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        InnerPushPresenter presenter = new InnerPushPresenter();
        presenter.bind(params, "open_sv_daoliu_card");
        presenter.load(callback);
    }

}
