/*
 * Stand-in for XPopup (com.lxj:xpopup, not served): the settings a Builder hands to its popup.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

import unnamed.PopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean hasBlurBg = false;
    public boolean isClickThrough = false;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean moveUpToKeyboard = true;
    public PopupAnimation popupAnimation = null;
    /** 0 means no cap beyond the screen. */
    public int maxWidth;
    public int maxHeight;
    public int offsetY;
    public PopupCallback xPopupCallback;
}
