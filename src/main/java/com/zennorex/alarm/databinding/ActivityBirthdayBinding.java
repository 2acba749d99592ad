/*
 * Holds typed references to the views of the birthday layout: a DataPickerView, a guideline and
 * the included toolbar binding. The inflate and bind overloads all end in ViewDataBinding calls
 * with R.layout.activity_birthday, and the ones without a component pass DataBindingUtil's default
 * component along.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;
import com.landarix.base.view.looper.DataPickerView;

public abstract class ActivityBirthdayBinding extends ViewDataBinding {
  /**
   * Typed as the DataPickerView from com.landarix.base, so its own methods are reachable without a
   * cast.
   */
  @NonNull
  public final DataPickerView datePickerView;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final BaseToolbarBinding headerView;

  protected ActivityBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DataPickerView datePickerView, Guideline guideline7, BaseToolbarBinding headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePickerView = datePickerView;
    this.guideline7 = guideline7;
    this.headerView = headerView;
    // Registers headerView as a contained binding, tying the toolbar's binding to this one.
    setContainedBinding(this.headerView);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; with attachToRoot false the caller still adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @NonNull
  @Deprecated
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBirthdayBinding>inflateInternal(inflater, R.layout.activity_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @NonNull
  @Deprecated
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view comes back unattached and without a container's layout params.
    return ViewDataBinding.<ActivityBirthdayBinding>inflateInternal(inflater, R.layout.activity_birthday, null, false, component);
  }

  public static ActivityBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @Deprecated
  public static ActivityBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_birthday layout; the cast relies on that.
    return (ActivityBirthdayBinding)bind(component, view, R.layout.activity_birthday);
  }
}
