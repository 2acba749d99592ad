/*
 * Exposes the seven views with ids in activity_video_detail as final fields, including a
 * StandardGSYVideoPlayer from the GSYVideoPlayer library. It also offers static factories that
 * create the binding by inflation or from an existing view. There are no included layouts, so the
 * constructor only stores references and registers no child bindings. The non-deprecated factories
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), and those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_video_detail.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding for R.layout.activity_video_detail, with one final field per view with an id.
 */
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView backView;

  @NonNull
  public final LinearLayout bottomBarView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final StandardGSYVideoPlayer mVideoView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backView, LinearLayout bottomBarView, TextView deleteView, LinearLayout errorLayout,
      StandardGSYVideoPlayer mVideoView, TextView tvBack, TextView tvConfirm) {
    // The parameters arrive in alphabetical order of the field names. The concrete subclass must
    // keep that order when it casts entries of its bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.bottomBarView = bottomBarView;
    this.deleteView = deleteView;
    this.errorLayout = errorLayout;
    this.mVideoView = mVideoView;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is also added to root.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding returned for view and this layout id to the abstract type.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
