/*
 * Exposes the views of the activity_question layout as typed fields, and offers static factories
 * that build an instance by inflating that layout or by binding a view that is already inflated.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_question.
 * Both bind overloads end in ViewDataBinding.bind with the same id, so the data binding library
 * picks the concrete subclass rather than this class.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;

/**
 * Binding for R.layout.activity_question, with one final field per view with an id.
 */
public abstract class ActivityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolbarBinding headerView;

  @NonNull
  public final RecyclerView recyclerview;

  protected ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseToolbarBinding headerView, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    // The included toolbar binding is registered as a contained binding of this one.
    // setContainedBinding receives the field value, so headerView has to be assigned first or null
    // would be registered.
    setContainedBinding(this.headerView);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached and is
    // not added to any view group.
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, null, false, component);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuestionBinding)bind(component, view, R.layout.activity_question);
  }
}
