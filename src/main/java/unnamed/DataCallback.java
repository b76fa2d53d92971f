package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.udb1;

import java.util.List;

/**
 * Receives one page of loaded data together with its result code and paging flags.
 */
public interface DataCallback extends udb1 {

    void onDataLoaded(int code, boolean hasMore, boolean refresh, List data);

    @Override
    Context getContext();
}
