/*
 * Holds the TextView of the include_title_big layout and offers static factories that either
 * inflate that layout or attach to a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.include_title_big. From
 * there the data binding library builds the concrete subclass, which passes the view back through
 * the protected constructor.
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
 * Binding for R.layout.include_title_big, with one final field per view with an id.
 */
public abstract class IncludeTitleBigBinding extends ViewDataBinding {
  @NonNull
  public final TextView bigTitleView;

  /**
   * The subclass passes the view it found in the inflated tree. The base class keeps the
   * component, the root and the count of observed fields.
   */
  protected IncludeTitleBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bigTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigTitleView = bigTitleView;
  }

  @NonNull
  public static IncludeTitleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTitleBigBinding>inflateInternal(inflater, R.layout.include_title_big, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTitleBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and without the parent's layout params.
    return ViewDataBinding.<IncludeTitleBigBinding>inflateInternal(inflater, R.layout.include_title_big, null, false, component);
  }

  @NonNull
  public static IncludeTitleBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleBigBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeTitleBigBinding)bind(component, view, R.layout.include_title_big);
  }
}
