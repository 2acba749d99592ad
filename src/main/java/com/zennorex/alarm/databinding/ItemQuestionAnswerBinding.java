/*
 * Holds the title and answer TextViews of item_question_answer together with two bindable values,
 * a QuestionModel and a Boolean flag. Setters are abstract so the concrete class can mark what
 * changed and schedule a rebind, while the getters here just return the last stored value. Inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.item_question_answer. Those
 * without a component use DataBindingUtil.getDefaultComponent(), and bind wraps a view that was
 * already inflated from that layout.
 */
package com.zennorex.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;
import com.zennorex.alarm.model.question.QuestionModel;

/**
 * Binding for R.layout.item_question_answer: the question's title, and its answer shown only
 * while isExpanded is true.
 */
public abstract class ItemQuestionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerView;

  @NonNull
  public final TextView titleView;

  /**
   * Null until setModel is called; reading it through getModel never triggers a rebind.
   */
  @Bindable
  protected QuestionModel mModel;

  /**
   * A boxed Boolean, so it can be null; the subclass treats null as false when binding.
   */
  @Bindable
  protected Boolean mIsExpanded;

  protected ItemQuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerView = answerView;
    this.titleView = titleView;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind; assigning mModel directly
   * would skip the rebind.
   */
  public abstract void setModel(@Nullable QuestionModel model);

  @Nullable
  public QuestionModel getModel() {
    return mModel;
  }

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestionAnswerBinding>inflateInternal(inflater, R.layout.item_question_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuestionAnswerBinding>inflateInternal(inflater, R.layout.item_question_answer, null, false, component);
  }

  @NonNull
  public static ItemQuestionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemQuestionAnswerBinding)bind(component, view, R.layout.item_question_answer);
  }
}
