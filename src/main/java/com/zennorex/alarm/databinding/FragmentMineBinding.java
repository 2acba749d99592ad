/*
 * Exposes the mine fragment layout's four views with ids as final fields: three TextViews and a
 * RecyclerView. Static factories either inflate the layout or attach to an existing view. Each
 * public factory fills in the default binding component and calls a deprecated overload that takes
 * the component explicitly. The subclass locates the views and passes them to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.fragment_mine, with one final field per view with an id.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutView;

  @NonNull
  public final TextView petNumView;

  @NonNull
  public final TextView questionView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views. _localFieldCount goes to the base class to size its field observers.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutView, TextView petNumView, TextView questionView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutView = aboutView;
    this.petNumView = petNumView;
    this.questionView = questionView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds to an existing fragment_mine view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
