/*
 * Holds four ad id strings, each returned unchanged by its getter and replaced by its setter
 * without any check or conversion.
 */
package com.garrilix.common.bean;

/** The ad ids the server assigns to this app. */
public class AdIdConfigBean {
    /**
     * None of these ids has an initializer, so each reads null until something sets it, and
     * readers must handle null before passing an id on.
     */
    private String reward_video_id;
    private String tui_ad_id;
    private String feed_ad_id;
    private String answer_banner_ad_id;

    public String getReward_video_id() {
        return reward_video_id;
    }

    public void setReward_video_id(String reward_video_id) {
        this.reward_video_id = reward_video_id;
    }

    public String getTui_ad_id() {
        return tui_ad_id;
    }

    public void setTui_ad_id(String tui_ad_id) {
        this.tui_ad_id = tui_ad_id;
    }

    public String getFeed_ad_id() {
        return feed_ad_id;
    }

    public void setFeed_ad_id(String feed_ad_id) {
        this.feed_ad_id = feed_ad_id;
    }

    public String getAnswer_banner_ad_id() {
        return answer_banner_ad_id;
    }

    public void setAnswer_banner_ad_id(String answer_banner_ad_id) {
        this.answer_banner_ad_id = answer_banner_ad_id;
    }
}
