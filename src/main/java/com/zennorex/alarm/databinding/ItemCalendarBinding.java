/*
 * Exposes the five views of the item_calendar layout through final fields: a FrameLayout, a
 * TextView and three ImageViews. Static factories either inflate the layout or bind to an existing
 * view. Every factory funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_calendar, and the library builds the concrete subclass that calls the protected
 * constructor with the views it found.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.item_calendar, with one final field per view with an id.
 */
public abstract class ItemCalendarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout boxView;

  @NonNull
  public final ImageView dotView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final ImageView underLineView;

  /**
   * Argument order is fixed because the subclass passes the views by position. Reordering these
   * parameters means changing the casts in the subclass too.
   */
  protected ItemCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout boxView, ImageView dotView, TextView numView, ImageView selectedView,
      ImageView underLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxView = boxView;
    this.dotView = dotView;
    this.numView = numView;
    this.selectedView = selectedView;
    this.underLineView = underLineView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the view is added to root; if false, root is only used to build
    // layout params.
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, null, false, component);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_calendar, or the cast fails.
    return (ItemCalendarBinding)bind(component, view, R.layout.item_calendar);
  }
}
