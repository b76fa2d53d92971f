package unnamed;

public final class SspConfigHolder {

    private AdConfig config;

    public SspConfigHolder(AdConfig adConfig) {
        // The values are read but not used.
        AppConfigLoader.appConfig.getSsp_cp_rate();
        AppConfigLoader.appConfig.isSsp_cp_switch();

        this.config = adConfig;
    }

}
