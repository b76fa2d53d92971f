/* Stand-in for hjq TitleBar (not served by any registry): the members this app calls. */
package com.hjq.bar;

/** Told when the bar's left (back) view is clicked. */
public interface OnTitleBarListener {
    void onLeftClick(TitleBar titleBar);
}
