/*
 * Exposes the ImageView of item_image_pick and supplies static factories that inflate the layout
 * or wrap a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil's default. They then hand off to the versions that take a component, which let
 * ViewDataBinding create the concrete subclass for R.layout.item_image_pick.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.item_image_pick, with one final field per view with an id.
 */
public abstract class ItemImagePickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView picKView;

  /**
   * Receives the ImageView from the subclass; the base class keeps the component, root and field
   * count.
   */
  protected ItemImagePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView picKView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picKView = picKView;
  }

  @NonNull
  public static ItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImagePickBinding>inflateInternal(inflater, R.layout.item_image_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root comes back unattached and without the parent's layout params.
    return ViewDataBinding.<ItemImagePickBinding>inflateInternal(inflater, R.layout.item_image_pick, null, false, component);
  }

  @NonNull
  public static ItemImagePickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImagePickBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from item_image_pick; otherwise the cast fails.
    return (ItemImagePickBinding)bind(component, view, R.layout.item_image_pick);
  }
}
