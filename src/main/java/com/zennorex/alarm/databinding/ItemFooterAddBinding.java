/*
 * Exposes the Button of the item_footer_add layout and provides static factories to inflate that
 * layout or wrap an already inflated view. The inflate and bind overloads without a component fill
 * in DataBindingUtil's default component. They then delegate to the overloads that take a
 * component, which call the library with R.layout.item_footer_add.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.item_footer_add, with one final field per view with an id.
 */
public abstract class ItemFooterAddBinding extends ViewDataBinding {
  @NonNull
  public final Button addRecordView;

  /**
   * Stores the Button handed up by the subclass, after the base class records the component, root
   * and field count.
   */
  protected ItemFooterAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addRecordView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRecordView = addRecordView;
  }

  @NonNull
  public static ItemFooterAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFooterAddBinding>inflateInternal(inflater, R.layout.item_footer_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root to a view
    // group itself.
    return ViewDataBinding.<ItemFooterAddBinding>inflateInternal(inflater, R.layout.item_footer_add, null, false, component);
  }

  @NonNull
  public static ItemFooterAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_footer_add, or the cast fails.
    return (ItemFooterAddBinding)bind(component, view, R.layout.item_footer_add);
  }
}
