/*
 * Requests banner ads through HttpClient and hands at most one of them to a BannerAdListener.
 * loadBannerAds starts the request with this object as the callback. onSuccess converts the
 * payload into a BannerAdInfoList, drops entries whose package is already installed, and splits
 * the rest into app entries (with a package name) and H5 entries (without). It then draws one
 * entry by weight, preferring app entries. onFailure logs the message and forwards the code and
 * message unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.BannerAdInfo;
import com.garrilix.common.bean.walk.BannerAdInfoList;
import com.garrilix.common.network.HttpClient;
import com.garrilix.walk.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BannerAdModel implements HttpClient.NetworkCallback {

    private static final String TAG = "PageAdModel";
    private HttpClient client;

    private BannerAdListener listener;

    /**
     * The listener may be null. In that case success results are dropped and failures are only
     * logged.
     */
    public BannerAdModel(BannerAdListener listener) {
        this.listener = listener;
        client = new HttpClient();
    }

    @Override
    public void onSuccess(Object data, int code, String msg) {
        // Null data gives no callback at all. So does an empty JSON string or a payload without a
        // list.
        if (data != null && listener != null) {
            // Serializing data back to JSON and parsing it as BannerAdInfoList turns whatever
            // object the client delivered into the typed list.
            Gson gson = new Gson();
            String dataJson = gson.toJson(data);
            if (TextUtils.isEmpty(dataJson)) {
                return;
            }
            Logger2.logError(TAG, "json = " + dataJson);
            BannerAdInfoList infoList = gson.fromJson(dataJson, BannerAdInfoList.class);
            List<BannerAdInfo> appInfoList = new ArrayList<>();
            List<BannerAdInfo> h5InfoList = new ArrayList<>();
            List<BannerAdInfo> list = new ArrayList<>();
            if (infoList == null || infoList.getList() == null) {
                return;
            }
            if (listener != null) {
                List<BannerAdInfo> listItem = infoList.getList();
                for (int i = 0; i < listItem.size(); i++) {
                    BannerAdInfo info = listItem.get(i);
                    if (info == null) continue;
                    String pkg_name = info.getApk_pkg_name();
                    // Entries that name an installed package are skipped. The rest go to
                    // appInfoList if they name a package and to h5InfoList if they do not.
                    if (!TextUtils.isEmpty(pkg_name) && AppUtils.isAppInstalled(App.context, pkg_name)) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(pkg_name)) {
                        appInfoList.add(info);
                    } else {
                        h5InfoList.add(info);
                    }
                }
                //App相关广告，以权重随机读
                if (appInfoList != null && !appInfoList.isEmpty()) {
                    // H5 entries are only used when no app entry is left after filtering. A single
                    // candidate is taken as is, with no draw.
                    if (appInfoList.size() <= 1) {
                        list.addAll(appInfoList);
                    } else {
                        // Weighted draw: with weights 2 and 3 the total is 5. A draw of 3 misses
                        // the first range [0,2), so weightNum moves to 2, and 3 falls in the
                        // second range [2,5), which picks the second entry.
                        Integer totalWeight = 0;
                        Random random = new Random();
                        for (BannerAdInfo app : appInfoList) {
                            totalWeight = totalWeight + app.getWeight();
                        }
                        int curNum = 0;//展示Banner广告个数
                        // Random.nextInt throws for a bound that is not positive, so a total
                        // weight of 0 falls back to a uniform pick instead.
                        if (totalWeight != 0) {
                            Integer total = random.nextInt(totalWeight);// 获取[0,total)随机数
                            Integer weightNum = 0;
                            for (BannerAdInfo app : appInfoList) {
                                if (weightNum <= total && total < weightNum + app.getWeight() && curNum < 1) {
                                    Logger2.logDebug(TAG, "infoName==" + app.getName() + "---infoWeight==" + app.getWeight());
                                    list.add(app);
                                    break;
                                } else {
                                    weightNum = weightNum + app.getWeight();
                                }
                            }
                        } else {
                            // curNum starts at 0 and rises to 1, so this loop runs exactly once.
                            // It takes one random entry and removes it from the working list.
                            while (curNum < 1) {
                                BannerAdInfo app = appInfoList.get(random.nextInt(appInfoList.size()));
                                if (app != null) {
                                    list.add(app);
                                    appInfoList.remove(app);
                                }
                                curNum ++;
                            }
                        }
                    }
                } else if (h5InfoList != null && !h5InfoList.isEmpty()) {
                    if (h5InfoList.size() <= 1) {
                        list.addAll(h5InfoList);
                    } else {
                        // The same weighted draw as for app entries, run over the H5 entries.
                        Integer totalWeight = 0;
                        Random random = new Random();
                        for (BannerAdInfo h5 : h5InfoList) {
                            totalWeight = totalWeight + h5.getWeight();
                        }
                        int curNum = 0;//展示Banner广告个数
                        if (totalWeight != 0) {
                            Integer total = random.nextInt(totalWeight);// 获取[0,total)随机数
                            Integer weightNum = 0;
                            for (BannerAdInfo h5 : h5InfoList) {
                                if (weightNum <= total && total < weightNum + h5.getWeight() && curNum < 1) {
                                    Logger2.logDebug(TAG, "infoName==" + h5.getTitle() + "---infoWeight==" + h5.getWeight());
                                    list.add(h5);
                                    break;
                                } else {
                                    weightNum = weightNum + h5.getWeight();
                                }
                            }
                        } else {
                            while (curNum < 1) {
                                BannerAdInfo h5 = h5InfoList.get(random.nextInt(h5InfoList.size()));
                                if (h5 != null) {
                                    list.add(h5);
                                    h5InfoList.remove(h5);
                                }
                                curNum ++;
                            }
                        }
                    }
                }
                // The list holds zero or one entry. It is empty when every entry was filtered out,
                // and the listener is still called with it.
                listener.onSuccess(list);
            }
        }
    }

    public void loadBannerAds(String code, String posId) {
        // Nothing is requested when code is empty. posId is passed on without any check.
        if (client != null && !TextUtils.isEmpty(code)) {
            client.requestAds(code, posId, this);
        }
    }

    @Override
    public void onFailure(boolean isApp, int code, String msg) {
        Logger2.logError(TAG, "errMsg = " + msg);
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }
}
