/*
 * Declares the views and the two bindable variables, a PetModel and a Boolean, for the
 * item_pet_avator_info layout, and leaves both setters abstract for ItemPetAvatorInfoBindingImpl,
 * which writes the values into the views. The static inflate overloads create the view hierarchy
 * together with its binding, while bind wraps a view that is already inflated. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one. The view fields are final and assigned once in the constructor.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;
import com.zennorex.alarm.model.PetModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemPetAvatorInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button addPetView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView yearView;

  /**
   * Set through setModel, whose implementation also marks the model dirty and schedules a rebind;
   * getModel returns the field unchanged.
   */
  @Bindable
  protected PetModel mModel;

  /**
   * Null is allowed; the implementation unboxes it as false, giving the same view visibility as
   * false.
   */
  @Bindable
  protected Boolean mIsAdd;

  /**
   * The caller passes 0 for _localFieldCount, as no observable fields are watched; each view
   * argument goes unchanged into the field of the same name.
   */
  protected ItemPetAvatorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addPetView, ShapeableImageView avatarView, CardView cardView,
      ConstraintLayout contentLayout, LinearLayout contentView, Guideline guideline6,
      Guideline guideline7, ImageView imageView7, TextView textView3, TextView yearView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPetView = addPetView;
    this.avatarView = avatarView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imageView7 = imageView7;
    this.textView3 = textView3;
    this.yearView = yearView;
  }

  public abstract void setModel(@Nullable PetModel model);

  @Nullable
  public PetModel getModel() {
    return mModel;
  }

  public abstract void setIsAdd(@Nullable Boolean isAdd);

  @Nullable
  public Boolean getIsAdd() {
    return mIsAdd;
  }

  @NonNull
  public static ItemPetAvatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetAvatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_pet_avator_info and returns the binding type
    // registered for that layout id.
    return ViewDataBinding.<ItemPetAvatorInfoBinding>inflateInternal(inflater, R.layout.item_pet_avator_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPetAvatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetAvatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached, so no parent layout parameters apply.
    return ViewDataBinding.<ItemPetAvatorInfoBinding>inflateInternal(inflater, R.layout.item_pet_avator_info, null, false, component);
  }

  @NonNull
  public static ItemPetAvatorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetAvatorInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_pet_avator_info, as the lookup uses that
    // layout id.
    return (ItemPetAvatorInfoBinding)bind(component, view, R.layout.item_pet_avator_info);
  }
}
