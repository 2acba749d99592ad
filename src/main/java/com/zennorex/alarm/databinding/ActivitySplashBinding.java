/*
 * Gives typed access to the two views with ids in the activity_splash layout, a Button and a
 * TextView, and offers static factories to inflate the layout or bind an existing view. Both views
 * are plain widgets, so no nested binding is registered.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.activity_splash: the scan button and its tip.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final Button scanView;

  @NonNull
  public final TextView tipView;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button scanView, TextView tipView) {
    // _localFieldCount goes to ViewDataBinding unchanged, and the subclass decides how many
    // observed fields exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.scanView = scanView;
    this.tipView = tipView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // root stays detached.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * Uses the default component. The deprecated overload below takes an explicit one and casts the
   * generic result of ViewDataBinding.bind.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
