/*
 * Declares a client that sends a structured data report and submits a string log-collection
 * request, reporting its success as a boolean.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReportClient {

    DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException;
    boolean logCollect(String logCollectRequest) throws JSONException;
}
