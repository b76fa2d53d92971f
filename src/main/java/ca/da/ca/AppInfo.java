package ca.da.ca;

/**
 * 上报宿主APP的一些基本信息
 */
public interface AppInfo {

    /**
     * App包名
     *
     * @return packageName
     */
    String getAppId();

    /**
     * 版本名称
     *
     * @return versionName
     */
    String getAppVersion();

    /**
     * App渠道包来源
     *
     * @return channel
     */
    String getChannel();

    /**
     * 当前设备的型号
     *
     * @return device model
     */
    String getDeviceModel();

    /**
     * APP版本号
     *
     * @return versionCode
     */
    int getVersionCode();

    /**
     * 系统版本号
     *
     * @return system version
     */
    String getOsVersion();

    /**
     * 系统语系
     *
     * @return locale
     */
    String getLocale();

    /**
     * 屏幕宽
     *
     * @return screen width
     */
    int getScreenWidth();

    /**
     * 屏幕高
     *
     * @return screen height
     */
    int getScreenHeight();

    /**
     * 国家码
     *
     * @return country
     */
    String getCountry();

    /**
     * 运营商
     *
     * @return carrier
     */
    String getCarrier();

    /**
     * 网络状态
     *
     * @return network type
     */
    int getNetworkType();

    /**
     * 设备启动的时间
     *
     * @return uptime
     */
    @Deprecated
    long getUptime();
}
