/*
 * Gives typed access to the eight views of the item_pet_record layout: four text views, a
 * RecyclerView for images, the root LinearLayout, a FrameLayout and an ImageView. All inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.item_pet_record, and bind wraps a
 * view that was already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass passes every view through the
 * protected constructor.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.item_pet_record, with one final field per view with an id.
 */
public abstract class ItemPetRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView expandView;

  @NonNull
  public final RecyclerView imageRecyclerView;

  /**
   * The root of the layout; because it has an id, it is exposed here instead of being held
   * privately by the subclass.
   */
  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView videoPlayerView;

  /**
   * Parameters are in alphabetical field order, not in the order of the mapped slots, so the
   * subclass must cast and pass each view in exactly this position.
   */
  protected ItemPetRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentView, TextView dateView, TextView deleteView, TextView expandView,
      RecyclerView imageRecyclerView, LinearLayout recordLayout, FrameLayout videoLayout,
      ImageView videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.dateView = dateView;
    this.deleteView = deleteView;
    this.expandView = expandView;
    this.imageRecyclerView = imageRecyclerView;
    this.recordLayout = recordLayout;
    this.videoLayout = videoLayout;
    this.videoPlayerView = videoPlayerView;
  }

  @NonNull
  public static ItemPetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPetRecordBinding>inflateInternal(inflater, R.layout.item_pet_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPetRecordBinding>inflateInternal(inflater, R.layout.item_pet_record, null, false, component);
  }

  @NonNull
  public static ItemPetRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPetRecordBinding)bind(component, view, R.layout.item_pet_record);
  }
}
