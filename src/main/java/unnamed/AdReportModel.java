/*
 * Sends ad click and show events to the server and applies the server's reply to the shared app
 * config. Neither report method sends anything when the shared config has test ads on or there is
 * no user token. The reply sets the test-ad flag and the open-screen switch, and failure code
 * 11007 shows the message and exits the app.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.bean.AdReportBean;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.network.HttpClient;
import com.garrilix.common.app.AppExitHelper;
import com.garrilix.common.helper.ToastHelper;

public class AdReportModel implements HttpClient.NetworkCallback<AdReportBean> {

    private HttpClient client;

    public AdReportModel() {
        client = new HttpClient();
    }

    @Override
    public void onSuccess(AdReportBean bean, int code, String msg) {
        Logger2.logError("AdReportModel", "onSuccess status = " + code);
        if (bean != null) {
            // appConfig is a shared static on AppConfigLoader. Setting the test-ad flag here makes
            // later report calls return early.
            AppConfigBean appConfig = AppConfigLoader.appConfig;
            if (appConfig != null) {
                appConfig.setUseTestAd(bean.isUseTestAd());
                Log.e("AdReportModel", "KpRepeatSwitch = " + bean.isKpRepeatSwitch() + " isUseTestAd = " + bean.isUseTestAd());
                AppConfigLoader.appConfig.setApp_open_screen_switch(bean.isKpRepeatSwitch());
            }
        }
    }

    public void reportAdClick(String aid, String big_type, String small_type, String event_type, String btn_type, String module_type,
                              String wrong_click_type, String adsource_price, String requestId) {
        // appConfig is read without a null check, so the shared config must be loaded before any
        // report call.
        if (AppConfigLoader.appConfig.isUseTestAd()) {
            Logger2.logError("AdReportModel", "isUseTestAd ");
            return;
        }
        String token = UserManager.getInstance().getToken();
        if (null != client && !TextUtils.isEmpty(token)) {
            // requestId is only logged; it is not part of the request.
            client.sendAdReport(token, aid, big_type, small_type, event_type, btn_type, module_type, wrong_click_type, this, adsource_price);
            Logger2.logError("AdReportModel", "big_type = " + big_type + " aid = " + aid + " small_type = " + small_type
                    + " event_type = " + event_type + " btn_type = " + btn_type + " module_type = " + module_type + " adsource_price = " + adsource_price
                    + " requestId = " + requestId);
        }
    }


    public void reportAdShow(String aid, String big_type, String small_type, String event_type, String adsource_price, String module_type, String requestId) {
        if (AppConfigLoader.appConfig.isUseTestAd()) {
            Logger2.logError("AdReportModel", "isUseTestAd ");
            return;
        }
        String token = UserManager.getInstance().getToken();
        if (null != client && !TextUtils.isEmpty(token)) {
            // A show event sends empty strings for btn_type and wrong_click_type, so both event
            // kinds use one request method. Note that module_type follows the blank btn_type and
            // adsource_price goes last, unlike this method's own parameter order.
            client.sendAdReport(token, aid, big_type, small_type, event_type, "", module_type, "", this, adsource_price);
            Logger2.logError("AdReportModel", "big_type = " + big_type + " aid = " + aid + " small_type = " + small_type
                    + " event_type = " + event_type + " adsource_price = " + adsource_price + " module_type = " + module_type + " requestId = " + requestId);
        }
    }

    @Override
    public void onFailure(boolean isError, int code, String errMsg) {
        Logger2.logError("AdReportModel", "errMsg = " + errMsg);
        // Only code 11007 acts; any other failure is just logged.
        if (code == 11007) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastHelper.show(errMsg);
            }
            AppExitHelper.getInstance().exitApp();
        }
    }
}
