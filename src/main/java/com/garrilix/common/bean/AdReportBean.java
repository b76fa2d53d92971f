package com.garrilix.common.bean;

/** The answer to an ad report: switches the server sets for the following ads. */
public class AdReportBean {
    private boolean useTestAd;
    private boolean kpRepeatSwitch;

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public void setUseTestAd(boolean useTestAd) {
        this.useTestAd = useTestAd;
    }

    public boolean isKpRepeatSwitch() {
        return kpRepeatSwitch;
    }

    public void setKpRepeatSwitch(boolean kpRepeatSwitch) {
        this.kpRepeatSwitch = kpRepeatSwitch;
    }
}
