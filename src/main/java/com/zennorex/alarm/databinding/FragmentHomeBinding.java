/*
 * Exposes the five views with ids from the home fragment layout as final fields: a Banner, a
 * CheckInBox, a CalendarCheckInView and two TextViews. Static factories inflate the layout or
 * attach to a view that already exists. Each public factory supplies the default binding component
 * and delegates to a deprecated overload that takes it explicitly. The subclass finds the views
 * and passes them to the constructor.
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
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarCheckInView;
import com.zennorex.alarm.view.CheckInBox;
import com.zennorex.alarm.view.banner.Banner;

/**
 * Binding for R.layout.fragment_home, with one final field per view with an id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final CheckInBox checkInBox;

  @NonNull
  public final CalendarCheckInView checkInView;

  @NonNull
  public final TextView logoView;

  @NonNull
  public final TextView txtPress;

  /**
   * Only assigns fields. _localFieldCount is forwarded to the base class, which sizes its observer
   * list from it.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, CheckInBox checkInBox, CalendarCheckInView checkInView, TextView logoView,
      TextView txtPress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.checkInBox = checkInBox;
    this.checkInView = checkInView;
    this.logoView = logoView;
    this.txtPress = txtPress;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    // Reuses an existing fragment_home view and finds its id-bearing children instead of
    // inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from fragment_home, since the layout id selects
    // this binding type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
