/*
 * Holds sixteen final fields for the growth fragment layout: fifteen views and one nested binding
 * for an included header image layout. Static inflate and bind factories either inflate the layout
 * or attach to an existing view. Each public form fills in the default binding component and
 * delegates to a deprecated overload. The concrete subclass finds the views and hands them to the
 * constructor, which also registers the included binding so that it is rebound together with this
 * one.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennorex.alarm.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.fragment_growth, with one final field per view with an id.
 */
public abstract class FragmentGrowthBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFabView;

  @NonNull
  public final Button addRecordView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final View bigPetMask;

  @NonNull
  public final CoordinatorLayout coordinatorView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Not a view but the binding of the included item_header_image layout. Its own root and fields
   * reach the header views.
   */
  @NonNull
  public final ItemHeaderImageBinding imageHeaderView;

  @NonNull
  public final View pagerMaskView;

  @NonNull
  public final ViewPager pagerView;

  @NonNull
  public final LinearLayout petInfoView;

  @NonNull
  public final TextView petNameView;

  @NonNull
  public final RecyclerView petRecyclerView;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final FrameLayout smallPetLayout;

  @NonNull
  public final View smallPetMask;

  /**
   * Parameters come in alphabetical field order. The subclass maps its slot array into this order.
   */
  protected FragmentGrowthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFabView, Button addRecordView, AppBarLayout appbarLayout,
      ShapeableImageView avatarView, View bigPetMask, CoordinatorLayout coordinatorView,
      LinearLayout emptyLayout, ItemHeaderImageBinding imageHeaderView, View pagerMaskView,
      ViewPager pagerView, LinearLayout petInfoView, TextView petNameView,
      RecyclerView petRecyclerView, RecyclerView recordRecyclerView, FrameLayout smallPetLayout,
      View smallPetMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFabView = addFabView;
    this.addRecordView = addRecordView;
    this.appbarLayout = appbarLayout;
    this.avatarView = avatarView;
    this.bigPetMask = bigPetMask;
    this.coordinatorView = coordinatorView;
    this.emptyLayout = emptyLayout;
    this.imageHeaderView = imageHeaderView;
    // Runs after the field is assigned. It links the included binding to this one, so this binding
    // drives the header's rebinds.
    setContainedBinding(this.imageHeaderView);
    this.pagerMaskView = pagerMaskView;
    this.pagerView = pagerView;
    this.petInfoView = petInfoView;
    this.petNameView = petNameView;
    this.petRecyclerView = petRecyclerView;
    this.recordRecyclerView = recordRecyclerView;
    this.smallPetLayout = smallPetLayout;
    this.smallPetMask = smallPetMask;
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as false with a non-null root keeps the root's layout parameters but
    // leaves the caller to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGrowthBinding>inflateInternal(inflater, R.layout.fragment_growth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the fragment root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGrowthBinding>inflateInternal(inflater, R.layout.fragment_growth, null, false, component);
  }

  @NonNull
  public static FragmentGrowthBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_growth rather than creating one. This
    // includes the nested header binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrowthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGrowthBinding)bind(component, view, R.layout.fragment_growth);
  }
}
