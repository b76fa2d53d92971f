/*
 * Callback through which loaded list data reaches a view, with refresh and more-available flags.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IBaseView;

import java.util.List;

public interface DataCallback extends IBaseView {

    void onDataLoaded(int code, boolean refresh, boolean hasMore, List data);

    @Override
    Context getContext();
}
