/*
 * Declares the typed binding for the camera layout: one final field per view with an id, set once
 * in the constructor, plus static inflate and bind helpers. Every inflate variant ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_camera, differing only in parent, attach
 * flag and binding component. bind wraps a root view already inflated from that layout. For this
 * layout the mapper builds ActivityCameraBindingImpl, which supplies the views.
 */
package com.zhihu.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zhihu.matisse.R;
import com.google.android.cameraview.CameraView;
import com.zhihu.matisse.camera.GridLineView;

/**
 * Binding for R.layout.activity_camera, with one final field per view with an id.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  /**
   * Field names follow the layout's view ids; each is filled from the views the subclass finds and
   * is never reassigned.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnPhotoAlbum;

  @NonNull
  public final CheckBox btnSwitch;

  @NonNull
  public final TextView btnTack;

  @NonNull
  public final CheckBox cbFlashLamp;

  @NonNull
  public final CameraView cv;

  @NonNull
  public final GridLineView gridLine;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvGridLineHint;

  @NonNull
  public final TextView tvRephotograph;

  @NonNull
  public final TextView tvUsePictures;

  @NonNull
  public final View vBottomBarBg;

  @NonNull
  public final View viewBarBg;

  /**
   * _localFieldCount sizes the watchers for observable fields; ActivityCameraBindingImpl passes 0.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, TextView btnPhotoAlbum, CheckBox btnSwitch, TextView btnTack,
      CheckBox cbFlashLamp, CameraView cv, GridLineView gridLine, ImageView ivResult,
      TextView tvGridLineHint, TextView tvRephotograph, TextView tvUsePictures, View vBottomBarBg,
      View viewBarBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPhotoAlbum = btnPhotoAlbum;
    this.btnSwitch = btnSwitch;
    this.btnTack = btnTack;
    this.cbFlashLamp = cbFlashLamp;
    this.cv = cv;
    this.gridLine = gridLine;
    this.ivResult = ivResult;
    this.tvGridLineHint = tvGridLineHint;
    this.tvRephotograph = tvRephotograph;
    this.tvUsePictures = tvUsePictures;
    this.vBottomBarBg = vBottomBarBg;
    this.viewBarBg = viewBarBg;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; either way root supplies its layout
    // params.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params until it is added to a container.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View view) {
    // The view must carry the layout's tag; a missing or different tag makes the mapper throw.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityCameraBindingImpl for this layout id.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
