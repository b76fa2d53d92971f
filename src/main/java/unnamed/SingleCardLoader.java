/*
 * Starts a single-card video request. The scene name comes from the params' mScene through
 * PageSourceHelper.getChannel, with a fixed fallback when that is empty. A new presenter then gets
 * the code id, params and scene before requesting data.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class SingleCardLoader {

    private String mSceneName;

    private SingleCardLoader() {
    }

    public static SingleCardLoader newInstance() {
        return new SingleCardLoader();
    }

    public void load(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int codeId) {
        String pageSource = params == null ? "" : params.mScene;
        mSceneName = PageSourceHelper.getChannel(pageSource);
        if (TextUtils.isEmpty(mSceneName)) {
            mSceneName = "open_sv_daoliu_card";
        }
        VideoSingleCardPresenter presenter = new VideoSingleCardPresenter();
        presenter.setParams(codeId, params, mSceneName);
        presenter.requestData(callback);
    }
}
