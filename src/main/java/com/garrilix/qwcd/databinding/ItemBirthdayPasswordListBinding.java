/*
 * Declares the binding for one birthday password list item, holding its description text, marker
 * shape and title text. It offers inflate and bind entry points that go through DataBindingUtil's
 * default component.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.R;
import com.hjq.shape.view.ShapeView;

/**
 * Base binding for one section of a birthday password: its marker, title and text.
 */
public abstract class ItemBirthdayPasswordListBinding extends ViewDataBinding {
  @NonNull
  public final TextView descTv;

  @NonNull
  public final ShapeView itemView1;

  @NonNull
  public final TextView titleTv;

  /**
   * Called by the concrete binding with the views it found; the three fields are final, so they
   * stay fixed for the life of the binding.
   */
  protected ItemBirthdayPasswordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descTv, ShapeView itemView1, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.itemView1 = itemView1;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemBirthdayPasswordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemBirthdayPasswordListBinding>inflateInternal(inflater, R.layout.item_birthday_password_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBirthdayPasswordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Takes a view already inflated from item_birthday_password_list; the result is cast, so the
   * lookup must yield a binding of this type.
   */
  public static ItemBirthdayPasswordListBinding bind(@NonNull View view) {
    return (ItemBirthdayPasswordListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_birthday_password_list);
  }
}
