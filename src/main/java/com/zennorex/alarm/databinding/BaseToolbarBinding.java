/*
 * Exposes the toolbar layout's three views with ids as final fields, and supplies static factories
 * that either inflate the layout or attach to a view that is already inflated. Each public factory
 * fills in the default binding component and delegates to a deprecated overload that takes the
 * component explicitly. The concrete subclass finds the views and passes them to the constructor.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.base_toolbar, with one final field per view with an id.
 */
public abstract class BaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toolbarNavBack;

  @NonNull
  public final TextView toolbarRightText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only stores the views it is handed. _localFieldCount goes to the base class, which uses it to
   * size its list of observed fields.
   */
  protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView toolbarNavBack, TextView toolbarRightText, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarNavBack = toolbarNavBack;
    this.toolbarRightText = toolbarRightText;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root, when given, supplies layout parameters. The layout is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseToolbarBinding>inflateInternal(inflater, R.layout.base_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root gets no layout parameters
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseToolbarBinding>inflateInternal(inflater, R.layout.base_toolbar, null, false, component);
  }

  @NonNull
  public static BaseToolbarBinding bind(@NonNull View view) {
    // Finds the id-bearing children of an existing base_toolbar view instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseToolbarBinding)bind(component, view, R.layout.base_toolbar);
  }
}
