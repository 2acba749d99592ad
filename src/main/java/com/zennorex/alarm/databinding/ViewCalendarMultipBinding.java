/*
 * Gives typed access to the single RecyclerView with id calendarRecyclerView in the
 * view_calendar_multip layout. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.view_calendar_multip, and bind wraps a view that was already inflated from that layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and the subclass passes
 * the RecyclerView through the protected constructor.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.view_calendar_multip, with one final field per view with an id.
 */
public abstract class ViewCalendarMultipBinding extends ViewDataBinding {
  /**
   * Set once from the mapped tree; the binding sets no adapter or layout manager on it, so the
   * caller must supply them.
   */
  @NonNull
  public final RecyclerView calendarRecyclerView;

  protected ViewCalendarMultipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calendarRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarRecyclerView = calendarRecyclerView;
  }

  @NonNull
  public static ViewCalendarMultipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendarMultipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCalendarMultipBinding>inflateInternal(inflater, R.layout.view_calendar_multip, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCalendarMultipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendarMultipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCalendarMultipBinding>inflateInternal(inflater, R.layout.view_calendar_multip, null, false, component);
  }

  @NonNull
  public static ViewCalendarMultipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendarMultipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_calendar_multip.
    return (ViewCalendarMultipBinding)bind(component, view, R.layout.view_calendar_multip);
  }
}
