package com.garrilix.answer.mvvm.ui.dialog.base;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Base of the centred answer/walk popups: subclasses fill their content in onPopupCreate, which
 * runs once from onCreate after getImplLayoutId() has been inflated.
 */
public class BaseCenterPopupView extends CenterPopupView {

    public BaseCenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        onPopupCreate();
    }

    protected void onPopupCreate() {
    }
}
