/*
 * Declares the contract a live plugin implementation offers the host. It covers initialization
 * with an SDK config, getting a token and reporting the token result, preloading, the user's
 * avatar and name, the personalized recommendation flag and Luckycat extras.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Map;

public interface LivePluginApi {
    /**
     * 初始化方法
     */
    void init(Context context, DPSdkConfig config);

    /**
     * 获取 token
     */
    String getToken();


    /**
     * 是否获取插件为最新版本
     */
    boolean checkPluginVersion();

    /**
     * 预加载
     */
    void drawPreload();
    /**
     * A second preload entry point beside drawPreload. The interface sets no order between the
     * two.
     */
    void drawPreload2();

    /**
     * 清空头像、昵称
     */
    void clearAvatarAndUserName();

    /**
     * 设置是否开启个性化推荐
     */
    void setPersonalRec(boolean isPersonalRec);

    /**
     * 设置头像、昵称
     */
    void setAvatarAndUserName(Bitmap avatar, String name);

    /**
     * 设置 token 结果
     */
    void setTokenResult(boolean isSuccess);

    boolean getLuckycatInfo();

    /**
     * 是否开启个性化推荐
     */
    boolean getPersonRec();

    /**
     * 获取视频播放器版本号
     */
    String getVodVersion();

    /**
     * 设置来自 Luckycat 的附加信息
     */
    void setExtraFromLuckycat(Map<String, String> luckycat_info);
}
