/*
 * Stand-in for XPopup (com.lxj:xpopup, not served): the confirm button's listener of asConfirm.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
