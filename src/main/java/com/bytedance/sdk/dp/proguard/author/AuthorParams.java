/*
 * Holds the options for opening an author page, built fluently from newInstance and the setters.
 * It resolves listeners, scene, ad slot ids and flags from whichever host widget parameter object
 * was supplied. The getters check drawParams first, then gridParams, then profileParams, so the
 * earliest one set wins. For example, with both draw and grid params set, getScene returns the
 * draw scene. When none applies, the getters return null or false.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;

public class AuthorParams {

    public String enterFrom = "others";
    /**
     * Page index, which is 1 unless setPageIndex changes it.
     */
    public int pageIndex = 1;
    /** How the author page was entered, reported with its enter_page event (1 by default). */
    public int sourceType = 1;
    public DPWidgetDrawParams drawParams;
    public DPWidgetGridParams gridParams;
    public DPWidgetUserProfileParam profileParams;

    public static AuthorParams newInstance() {
        return new AuthorParams();
    }

    public IDPDrawListener getListener() {
        if (drawParams != null) {
            return drawParams.mListener;
        } else if (gridParams != null) {
            return gridParams.mListener;
        } else if (profileParams != null) {
            return profileParams.mIDPDrawListener;
        } else {
            return null;
        }
    }

    /**
     * Only draw params can hide the follow control; with grid or profile params this returns
     * false.
     */
    public boolean isHideFollow() {
        if (drawParams != null) {
            return drawParams.mIsHideFollow;
        } else {
            return false;
        }
    }

    /**
     * Private, so instances come only from newInstance.
     */
    private AuthorParams() {
    }

    public AuthorParams setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public String getScene() {
        if (drawParams != null) {
            return drawParams.mScene;
        } else if (gridParams != null) {
            return gridParams.mScene;
        } else if (profileParams != null) {
            return profileParams.mScene;
        } else {
            return null;
        }
    }

    public AuthorParams setProfileParams(DPWidgetUserProfileParam profileParams) {
        this.profileParams = profileParams;
        return this;
    }

    /**
     * Grid params supply their ids from mDrawAdCodeId and mDrawNativeAdCodeId. Profile params are
     * not consulted here, so a profile-only instance gets null from this method, from
     * getNativeAdCodeId and from getAdListener.
     */
    public String getAdCodeId() {
        if (drawParams != null) {
            return drawParams.mAdCodeId;
        } else if (gridParams != null) {
            return gridParams.mDrawAdCodeId;
        } else {
            return null;
        }
    }

    public AuthorParams setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public String getNativeAdCodeId() {
        if (drawParams != null) {
            return drawParams.mNativeAdCodeId;
        } else if (gridParams != null) {
            return gridParams.mDrawNativeAdCodeId;
        } else {
            return null;
        }
    }

    public boolean isDisableLuckView() {
        if (drawParams != null) {
            return drawParams.mDisableLuckView;
        } else if (gridParams != null) {
            return gridParams.mDisableLuckView;
        } else if (profileParams != null) {
            return profileParams.mDisableLuckView;
        } else {
            return false;
        }
    }

    public IDPAdListener getAdListener() {
        if (drawParams != null) {
            return drawParams.mAdListener;
        } else if (gridParams != null) {
            return gridParams.mAdListener;
        }
        return null;
    }

    public AuthorParams setDrawParams(DPWidgetDrawParams param) {
        drawParams = param;
        return this;
    }
}
