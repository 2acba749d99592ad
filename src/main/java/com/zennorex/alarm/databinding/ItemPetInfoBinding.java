/*
 * Gives typed access to the two text views of the item_pet_info layout, titleView and valueView.
 * Each inflate overload funnels into ViewDataBinding.inflateInternal with R.layout.item_pet_info,
 * and bind wraps a view that was already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills both fields through the
 * protected constructor, titleView first.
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
 * Binding for R.layout.item_pet_info, with one final field per view with an id.
 */
public abstract class ItemPetInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  protected ItemPetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @NonNull
  public static ItemPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPetInfoBinding>inflateInternal(inflater, R.layout.item_pet_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places the returned root in a container
    // later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPetInfoBinding>inflateInternal(inflater, R.layout.item_pet_info, null, false, component);
  }

  @NonNull
  public static ItemPetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_pet_info; the layout id tells the library which
    // binding to build.
    return (ItemPetInfoBinding)bind(component, view, R.layout.item_pet_info);
  }
}
