/*
 * Widget that fetches feed items through a UniversalPresenter and offers them as native data
 * objects, not as a view. initPresenter must run before refresh, because refresh uses the
 * presenter it creates. Items stored with setItems are what getApiDatas wraps and what reportShow
 * reports.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public class UniversalVideoWidget extends BaseWidget {

    private String scene;
    private IDPWidgetFactory.Callback callback;
    private DPWidgetUniversalParams universalParams;
    private List<FeedItem> items;
    private UniversalPresenter presenter;

    public UniversalVideoWidget(String scene, DPWidgetUniversalParams universalParams, IDPWidgetFactory.Callback callback) {
        this.scene = scene;
        this.universalParams = universalParams;
        this.callback = callback;
    }

    @Override
    public View getView() {
        // No view is produced; the content is read through getApiDatas.
        return null;
    }

    @Override
    public void destroy() {
        if (universalParams != null) {
            // The ads are released under the params' hash code as the key.
            AdManager.getInstance().releaseAds(universalParams.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // Builds a new list on each call, wrapping every item with the widget's scene and params;
        // the list is empty until items are set.
        List<IDPNativeData> nativeDataList = new ArrayList<>();
        if (items != null) {
            for (FeedItem item: items) {
                IDPNativeData nativeData = new UniversalNativeData(item, scene, universalParams);
                nativeDataList.add(nativeData);
            }
        }
        return nativeDataList;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Passes null instead of the widget callback, so only the first fetch from initPresenter
        // gets the factory callback.
        presenter.fetch(null);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        DPComponentPosition position = universalParams.mComponentPosition;
        // This local variable hides the field, so the report uses the params' scene, not the one
        // given to the constructor.
        String scene = universalParams.mScene;
        FeedItem item = null;
        if (items != null && !items.isEmpty()) {
            // Only the first item is reported, or null when there are none.
            item = items.get(0);
        }
        VideoCardReporter.reportCardShow("video_universal_interface", position, scene, item,null);
    }


    public void setItems(@NonNull List<FeedItem> items) {
        this.items = items;
    }

    public void initPresenter() {
        presenter = new UniversalPresenter();
        presenter.setAdapter(this);
        presenter.setParams(universalParams);
        // Fetches at once, after the adapter and params are set.
        presenter.fetch(callback);
    }

}
