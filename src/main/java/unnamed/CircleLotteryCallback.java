/*
 * Callback for a circle lottery request, reporting its start, a failure message or the result
 * data.
 */
package unnamed;

import com.garrilix.common.bean.walk.CircleLotteryResultData;

public interface CircleLotteryCallback {

    void onStart();

    void onError(String message);

    void onSuccess(CircleLotteryResultData data);
}
