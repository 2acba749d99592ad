/*
 * Holds typed references to the views of the add-pet layout and offers static ways to get a
 * binding for it. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.activity_add_pet; the ones without a component pass DataBindingUtil's default component
 * to their deprecated twins. The constructor stores each view in a public final field, including
 * three image views, a frame container, four guidelines and two plain views. The toolbar part is
 * an included layout, held as its own BaseToolbarBinding.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

public abstract class ActivityAddPetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView catView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ImageView dogView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final BaseToolbarBinding headerView;

  @NonNull
  public final ImageView otherView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  /**
   * view4 and view5 are typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  protected ActivityAddPetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView catView, ConstraintLayout constraintLayout, FrameLayout containerView,
      ImageView dogView, Guideline guideline1, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, BaseToolbarBinding headerView, ImageView otherView, TextView textView,
      TextView textView5, TextView textView7, View view4, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catView = catView;
    this.constraintLayout = constraintLayout;
    this.containerView = containerView;
    this.dogView = dogView;
    this.guideline1 = guideline1;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.headerView = headerView;
    // Registers headerView as a contained binding, tying the included toolbar's binding to this
    // one.
    setContainedBinding(this.headerView);
    this.otherView = otherView;
    this.textView = textView;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.view4 = view4;
    this.view5 = view5;
  }

  @NonNull
  public static ActivityAddPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; with attachToRoot false the caller still adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @NonNull
  @Deprecated
  public static ActivityAddPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed through unchanged, and may be null.
    return ViewDataBinding.<ActivityAddPetBinding>inflateInternal(inflater, R.layout.activity_add_pet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @NonNull
  @Deprecated
  public static ActivityAddPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and without a container's layout
    // params.
    return ViewDataBinding.<ActivityAddPetBinding>inflateInternal(inflater, R.layout.activity_add_pet, null, false, component);
  }

  public static ActivityAddPetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @Deprecated
  public static ActivityAddPetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_add_pet layout; the cast relies on that.
    return (ActivityAddPetBinding)bind(component, view, R.layout.activity_add_pet);
  }
}
