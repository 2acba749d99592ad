/*
 * Declares the views and a single bindable PetModel for the item_pet_banner layout, leaving
 * setModel abstract for a subclass that writes the model into the views. The static inflate
 * overloads create the view hierarchy with its binding, and bind wraps an existing view that was
 * inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take one.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;
import com.zennorex.alarm.model.PetModel;

public abstract class ItemPetBannerBinding extends ViewDataBinding {
  @NonNull
  public final Button addBackgroundView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView yearView;

  /**
   * Written through the abstract setModel; getModel returns it as stored, possibly null.
   */
  @Bindable
  protected PetModel mModel;

  /**
   * Each view argument is stored as it stands in the final field of the same name;
   * _localFieldCount goes to ViewDataBinding.
   */
  protected ItemPetBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addBackgroundView, ImageView backgroundImageView, CardView cardView,
      ImageView imageView5, TextView nameView, TextView yearView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBackgroundView = addBackgroundView;
    this.backgroundImageView = backgroundImageView;
    this.cardView = cardView;
    this.imageView5 = imageView5;
    this.nameView = nameView;
    this.yearView = yearView;
  }

  public abstract void setModel(@Nullable PetModel model);

  @Nullable
  public PetModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_pet_banner and returns the binding registered for
    // that layout id.
    return ViewDataBinding.<ItemPetBannerBinding>inflateInternal(inflater, R.layout.item_pet_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply.
    return ViewDataBinding.<ItemPetBannerBinding>inflateInternal(inflater, R.layout.item_pet_banner, null, false, component);
  }

  @NonNull
  public static ItemPetBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_pet_banner, as the lookup uses that layout id.
    return (ItemPetBannerBinding)bind(component, view, R.layout.item_pet_banner);
  }
}
