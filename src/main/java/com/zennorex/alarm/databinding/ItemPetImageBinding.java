/*
 * Gives typed access to the views of the item_pet_image layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_pet_image, while bind wraps a view that was
 * already inflated from that layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so the deprecated component forms are reached through
 * them or by direct callers. A subclass supplies the ImageView through the protected constructor.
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
 * Binding for R.layout.item_pet_image, with one final field per view with an id.
 */
public abstract class ItemPetImageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped view tree and never reassigned, so holders
   * can keep the reference.
   */
  @NonNull
  public final ImageView nickView;

  protected ItemPetImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nickView = nickView;
  }

  @NonNull
  public static ItemPetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPetImageBinding>inflateInternal(inflater, R.layout.item_pet_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPetImageBinding>inflateInternal(inflater, R.layout.item_pet_image, null, false, component);
  }

  @NonNull
  public static ItemPetImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPetImageBinding)bind(component, view, R.layout.item_pet_image);
  }
}
