/*
 * Base binding for activity_pet_info. It holds the avatar image, the three header rows, their
 * three text views and the included toolbar, each as a final field. Its static factories inflate
 * or bind that layout, and each path ends in inflateInternal or bind with
 * R.layout.activity_pet_info. The two inflate overloads without a parent pass null and false.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.activity_pet_info, with one final field per view with an id.
 */
public abstract class ActivityPetInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout birthdayHeaderView;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final BaseToolbarBinding headerView;

  @NonNull
  public final LinearLayout nickNameHeaderView;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final LinearLayout typeHeadView;

  @NonNull
  public final TextView typeView;

  /**
   * The parameters come in alphabetical order of field name. ActivityPetInfoBindingImpl passes its
   * slots in this same order, so adding a view means changing both places together.
   */
  protected ActivityPetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, LinearLayout birthdayHeaderView, TextView birthdayView,
      BaseToolbarBinding headerView, LinearLayout nickNameHeaderView, TextView nickNameView,
      LinearLayout typeHeadView, TextView typeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.birthdayHeaderView = birthdayHeaderView;
    this.birthdayView = birthdayView;
    this.headerView = headerView;
    // Registers headerView as contained in this binding, tying the two together from construction.
    setContainedBinding(this.headerView);
    this.nickNameHeaderView = nickNameHeaderView;
    this.nickNameView = nickNameView;
    this.typeHeadView = typeHeadView;
    this.typeView = typeView;
  }

  @NonNull
  public static ActivityPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil for the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to the inflater, which adds the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPetInfoBinding>inflateInternal(inflater, R.layout.activity_pet_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ActivityPetInfoBinding>inflateInternal(inflater, R.layout.activity_pet_info, null, false, component);
  }

  @NonNull
  public static ActivityPetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to ActivityPetInfoBinding for this layout.
    return (ActivityPetInfoBinding)bind(component, view, R.layout.activity_pet_info);
  }
}
