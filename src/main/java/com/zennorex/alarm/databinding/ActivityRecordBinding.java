/*
 * Holds typed references to the views of the activity_record layout, including two nested bindings
 * for included layouts, and provides the static inflate and bind factories that create it. The
 * constructor stores each view reference once and registers both included bindings as children,
 * and after that the fields are final. Callers use an inflate overload to build a fresh tree, or
 * bind to wrap a view inflated elsewhere. The overloads that take a component are deprecated, and
 * the others pass DataBindingUtil.getDefaultComponent().
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.activity_record, with one final field per view with an id.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final BaseToolbarBinding headerView;

  @NonNull
  public final ItemHeaderImageBinding imageHeaderView;

  @NonNull
  public final RecyclerView imageRecyclerView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this reference.
   */
  @NonNull
  public final View pagerMaskView;

  @NonNull
  public final ViewPager pagerView;

  @NonNull
  public final TextView textNumView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView videoView;

  protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, BaseToolbarBinding headerView, ItemHeaderImageBinding imageHeaderView,
      RecyclerView imageRecyclerView, View pagerMaskView, ViewPager pagerView, TextView textNumView,
      FrameLayout videoLayout, ImageView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.headerView = headerView;
    // Each included binding is registered right after its field is assigned, because
    // setContainedBinding receives the field value. headerView and imageHeaderView are the only
    // two children.
    setContainedBinding(this.headerView);
    this.imageHeaderView = imageHeaderView;
    setContainedBinding(this.imageHeaderView);
    this.imageRecyclerView = imageRecyclerView;
    this.pagerMaskView = pagerMaskView;
    this.pagerView = pagerView;
    this.textNumView = textNumView;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_record under the given parent, and attachToRoot decides whether
    // the new tree is also added to it.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated from activity_record and casts the generic result to this
    // abstract type.
    return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
  }
}
