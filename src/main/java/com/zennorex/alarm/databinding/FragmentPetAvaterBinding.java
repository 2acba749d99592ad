/*
 * Exposes the pet avatar fragment layout's fields: an image, a birthday text, a name editor, a
 * save button and a nested binding for an included big-title layout. Static factories inflate the
 * layout or attach to an existing view. Each public form fills in the default component and
 * delegates to a deprecated overload. The constructor stores the fields and registers the included
 * title binding with this one.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.fragment_pet_avater, with one final field per view with an id.
 */
public abstract class FragmentPetAvaterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final EditText nameEditView;

  @NonNull
  public final Button saveView;

  /**
   * A nested binding for include_title_big rather than a view. Its root and fields give access to
   * the title views.
   */
  @NonNull
  public final IncludeTitleBigBinding titleView;

  /**
   * Parameters are in alphabetical field order. The subclass maps its slot array into this order.
   */
  protected FragmentPetAvaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView birthdayView, EditText nameEditView, Button saveView,
      IncludeTitleBigBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.birthdayView = birthdayView;
    this.nameEditView = nameEditView;
    this.saveView = saveView;
    this.titleView = titleView;
    // Links the title binding to this one after the field is set, so that this binding drives its
    // rebinds.
    setContainedBinding(this.titleView);
  }

  @NonNull
  public static FragmentPetAvaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether root receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetAvaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPetAvaterBinding>inflateInternal(inflater, R.layout.fragment_pet_avater, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPetAvaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetAvaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPetAvaterBinding>inflateInternal(inflater, R.layout.fragment_pet_avater, null, false, component);
  }

  @NonNull
  public static FragmentPetAvaterBinding bind(@NonNull View view) {
    // Attaches to an existing fragment_pet_avater view, including its title include, instead of
    // inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetAvaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPetAvaterBinding)bind(component, view, R.layout.fragment_pet_avater);
  }
}
