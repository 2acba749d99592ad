/*
 * Gives typed access to the views of the view_calendar_checkin layout: a RecyclerView, two
 * ImageButtons named leftArrowView and rightArrowView, and a TextView named timeDateView. All
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.view_calendar_checkin,
 * and bind wraps a view that was already inflated from that layout. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The subclass passes each view through the protected
 * constructor.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.view_calendar_checkin, with one final field per view with an id.
 */
public abstract class ViewCalendarCheckinBinding extends ViewDataBinding {
  /**
   * Assigned once from the mapped tree; this binding never sets an adapter on it, so callers
   * attach their own.
   */
  @NonNull
  public final RecyclerView calendarRecyclerView;

  /**
   * Only the view reference is held here; any click handling is set up by the code that uses the
   * binding.
   */
  @NonNull
  public final ImageButton leftArrowView;

  @NonNull
  public final ImageButton rightArrowView;

  @NonNull
  public final TextView timeDateView;

  /**
   * Parameters come in alphabetical field order, which differs from the slot order used by the
   * subclass.
   */
  protected ViewCalendarCheckinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calendarRecyclerView, ImageButton leftArrowView, ImageButton rightArrowView,
      TextView timeDateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarRecyclerView = calendarRecyclerView;
    this.leftArrowView = leftArrowView;
    this.rightArrowView = rightArrowView;
    this.timeDateView = timeDateView;
  }

  @NonNull
  public static ViewCalendarCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendarCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCalendarCheckinBinding>inflateInternal(inflater, R.layout.view_calendar_checkin, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCalendarCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendarCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCalendarCheckinBinding>inflateInternal(inflater, R.layout.view_calendar_checkin, null, false, component);
  }

  @NonNull
  public static ViewCalendarCheckinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendarCheckinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCalendarCheckinBinding)bind(component, view, R.layout.view_calendar_checkin);
  }
}
