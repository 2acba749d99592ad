/*
 * Exposes the TextView of item_header_empty and offers static factories that either inflate that
 * layout or bind to a view already inflated from it. Each public overload without a component
 * supplies DataBindingUtil's default component and calls its deprecated twin. That twin asks
 * ViewDataBinding for a binding of R.layout.item_header_empty.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.item_header_empty, with one final field per view with an id.
 */
public abstract class ItemHeaderEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTextView;

  /**
   * The subclass supplies the TextView it took from the mapped view array.
   */
  protected ItemHeaderEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
  }

  @NonNull
  public static ItemHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; LayoutInflater then has no parent, and attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderEmptyBinding>inflateInternal(inflater, R.layout.item_header_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderEmptyBinding>inflateInternal(inflater, R.layout.item_header_empty, null, false, component);
  }

  @NonNull
  public static ItemHeaderEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_header_empty.
    return (ItemHeaderEmptyBinding)bind(component, view, R.layout.item_header_empty);
  }
}
