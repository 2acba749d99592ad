/*
 * Base binding for activity_name. It holds the included toolbar binding and the name EditText, and
 * offers static factories that inflate or bind that layout. Each inflate overload ends in
 * inflateInternal with R.layout.activity_name. The two overloads without a parent pass null and
 * false.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.activity_name, with one final field per view with an id.
 */
public abstract class ActivityNameBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolbarBinding headerView;

  @NonNull
  public final EditText nameEditView;

  protected ActivityNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseToolbarBinding headerView, EditText nameEditView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    // Registers headerView as contained in this binding, so the two are tied together from
    // construction.
    setContainedBinding(this.headerView);
    this.nameEditView = nameEditView;
  }

  @NonNull
  public static ActivityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil for the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to the inflater, so the new view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityNameBinding>inflateInternal(inflater, R.layout.activity_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityNameBinding>inflateInternal(inflater, R.layout.activity_name, null, false, component);
  }

  @NonNull
  public static ActivityNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to ActivityNameBinding for this layout.
    return (ActivityNameBinding)bind(component, view, R.layout.activity_name);
  }
}
