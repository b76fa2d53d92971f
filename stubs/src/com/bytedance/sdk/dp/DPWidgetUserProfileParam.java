/* Stand-in for the content SDK's public DPWidgetUserProfileParam (not served): the options of the
   user's own page (liked videos, followed authors): which page, scene, size in dp (0 = fill),
   draw listener, luck view and close icon. */
package com.bytedance.sdk.dp;

public class DPWidgetUserProfileParam {
    public IDPDrawListener mIDPDrawListener;
    public String mScene = "";
    public boolean mDisableLuckView = false;
    public boolean mHideCloseIcon = false;
    public int mWidth = 0;
    public int mHeight = 0;
    public PageType mPageType = PageType.USER_HOME_PAGE;

    public enum PageType {
        USER_HOME_PAGE,
        USER_FAVORITE_VIDEO_PAGE,
        USER_FOCUS_PAGE
    }

    private DPWidgetUserProfileParam() {
    }

    public static DPWidgetUserProfileParam get() {
        return new DPWidgetUserProfileParam();
    }

    public DPWidgetUserProfileParam pageType(PageType type) {
        mPageType = type;
        return this;
    }

    public DPWidgetUserProfileParam scene(String scene) {
        mScene = scene == null ? "" : scene;
        return this;
    }

    public DPWidgetUserProfileParam width(int width) {
        mWidth = width;
        return this;
    }

    public DPWidgetUserProfileParam height(int height) {
        mHeight = height;
        return this;
    }

    public DPWidgetUserProfileParam listener(IDPDrawListener listener) {
        mIDPDrawListener = listener;
        return this;
    }

    public DPWidgetUserProfileParam setDisableLuckView(boolean disable) {
        mDisableLuckView = disable;
        return this;
    }
}
