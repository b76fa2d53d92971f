/*
 * Lazily creates one shared report client around a collector obtained from ProviderFactory. It
 * then forwards log collection and data reports to that collector, converting requests and results
 * through ReportMapper.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class ReportClientImpl implements ReportClient {
    public static DataReportClient logCollector;
    public static ReportClient reportClient;

    public static ReportClient getInstance(Context cxt, String reportUrl) {
        if (cxt == null) {
            return null;
        }
        // Only the first call with a non-null context creates the collector; later calls return
        // the existing client and ignore their context and URL.
        if (reportClient == null) {
            logCollector = ProviderFactory.getIdentifier(cxt, reportUrl);
            reportClient = new ReportClientImpl();
        }
        return reportClient;
    }

    @Override
    public boolean logCollect(String info) throws JSONException {
        // Relies on getInstance having run first, since logCollector is set only there.
        return logCollector.logCollect(info);
    }

    @Override
    public ApiResult report(ReportData data) throws InterruptedException {
        DataReportRequest request = ReportMapper.toRequest(data);
        return ReportMapper.toApiResult(logCollector.reportData(request));
    }
}
