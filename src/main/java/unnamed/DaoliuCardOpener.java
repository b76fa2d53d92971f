/*
 * Opens a card by building a UniversalVideoWidget with the fixed scene "open_sv_daoliu_card" and
 * the caller's params and callback, then starting its presenter; getInstance returns a new object
 * on each call.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class DaoliuCardOpener {
  private DaoliuCardOpener() {
  }

  public static DaoliuCardOpener getInstance() {
    return new DaoliuCardOpener();
  }

  public void openDaoliuCard(DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
    new UniversalVideoWidget("open_sv_daoliu_card", params, callback).initPresenter();
  }
}
