/*
 * Callbacks for an ad fetch, which carry a callback string on both outcomes plus a type on
 * failure, and for the success or failure of show and click reports.
 */
package unnamed;

import com.garrilix.common.bean.TAAdBean;

public interface TaAdCallback {
    void onFetchSuccess(TAAdBean adInfo, String callback);

    void onFetchFail(String callback,int type);

    void onReportShowSuccess();

    void onReportClickSuccess();

    void onReportShowFail();

    void onReportClickFail();
}
