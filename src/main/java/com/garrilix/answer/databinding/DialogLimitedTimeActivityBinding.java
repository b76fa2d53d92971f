/*
 * Declares the public surface of the limited-time activity dialog layout: four view references and
 * one @Bindable click handler, plus inflate and bind factories for
 * R.layout.dialog_limited_time_activity. The handler setter is abstract, so what a new handler
 * triggers is decided by the implementing class.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog;

public abstract class DialogLimitedTimeActivityBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
    public final androidx.appcompat.widget.AppCompatImageView topImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView bottomImage;

    @NonNull
    public final android.widget.ViewFlipper activityFlipper;

  /**
   * getListener returns this stored field, which stays null until a handler is set.
   */
  @Bindable
    protected LimitedActivityDialog.ClickHandler listener;

    /**
     * _localFieldCount is the number of observable fields the implementing class tracks; the view
     * arguments are entries that class has already mapped from the layout.
     */
    protected DialogLimitedTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.Guideline guideline
    , androidx.appcompat.widget.AppCompatImageView backgroundImage
    , androidx.appcompat.widget.AppCompatImageView topImage
    , androidx.appcompat.widget.AppCompatTextView timeText
    , androidx.appcompat.widget.AppCompatImageView bottomImage
    , android.widget.ViewFlipper activityFlipper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.timeText = timeText;
        this.bottomImage = bottomImage;
        this.activityFlipper = activityFlipper;
    }
    public abstract void setListener( @Nullable LimitedActivityDialog.ClickHandler listener);

    @Nullable
    public LimitedActivityDialog.ClickHandler getListener() {
        return listener;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot false, the root supplies only
     * layout parameters.
     */
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the layout is inflated unattached and the binding's root is the new
     * view.
     */
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, null, false, bindingComponent);
    }

    /**
     * Attaches a binding to a view already inflated from dialog_limited_time_activity, using the
     * default component.
     */
    public static DialogLimitedTimeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLimitedTimeActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id mapping to this binding type.
        return (DialogLimitedTimeActivityBinding)bind(bindingComponent, view, R.layout.dialog_limited_time_activity);
    }
}
