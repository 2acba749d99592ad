/*
 * Exposes the three TextViews of item_header_image through final fields and offers static
 * factories that inflate the layout or bind an existing view. The static inflate and bind methods
 * pass R.layout.item_header_image to ViewDataBinding, which picks and builds the concrete
 * subclass. That subclass calls the protected constructor with the views it found in the tree.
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

/**
 * Binding for R.layout.item_header_image, with one final field per view with an id.
 */
public abstract class ItemHeaderImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView arrowBackView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView pagerNumView;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass must pass its
   * array slots to match.
   */
  protected ItemHeaderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrowBackView, TextView deleteView, TextView pagerNumView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowBackView = arrowBackView;
    this.deleteView = deleteView;
    this.pagerNumView = pagerNumView;
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component end here or in the two-argument form below; only this
    // one can attach the view to a parent.
    return ViewDataBinding.<ItemHeaderImageBinding>inflateInternal(inflater, R.layout.item_header_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderImageBinding>inflateInternal(inflater, R.layout.item_header_image, null, false, component);
  }

  @NonNull
  public static ItemHeaderImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails for a view inflated from any other layout.
    return (ItemHeaderImageBinding)bind(component, view, R.layout.item_header_image);
  }
}
