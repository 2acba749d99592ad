/*
 * Holds typed references to the views of the about-screen layout and offers static ways to get a
 * binding for it. Each inflate and bind overload either hands DataBindingUtil's default component
 * to its deprecated twin or calls ViewDataBinding with R.layout.activity_about, which returns the
 * binding for that layout. The constructor receives every view and stores it in a public final
 * field, so callers reach views without looking them up by id. The toolbar part is an included
 * layout, held as its own BaseToolbarBinding rather than as a view.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final Button copyView;

  @NonNull
  public final TextView copyrightChView;

  @NonNull
  public final TextView copyrightUsView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BaseToolbarBinding headerView;

  @NonNull
  public final TextView privacyAgreeView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView typeHeadView;

  @NonNull
  public final TextView userAgreeView;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button copyView, TextView copyrightChView, TextView copyrightUsView, Guideline guideline,
      BaseToolbarBinding headerView, TextView privacyAgreeView, TextView textView4,
      TextView typeHeadView, TextView userAgreeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyView = copyView;
    this.copyrightChView = copyrightChView;
    this.copyrightUsView = copyrightUsView;
    this.guideline = guideline;
    this.headerView = headerView;
    // Registers headerView as a contained binding of this one, so the included toolbar's binding
    // is tied to this binding instead of standing alone.
    setContainedBinding(this.headerView);
    this.privacyAgreeView = privacyAgreeView;
    this.textView4 = textView4;
    this.typeHeadView = typeHeadView;
    this.userAgreeView = userAgreeView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false applies the parent's layout params to the inflated
    // view but leaves adding it to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated unattached, so no layout params from a container are
    // applied.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // The component is a DataBindingComponent, typed as Object.
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_about layout; the cast assumes the binding found
    // for it is of this type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
