/*
 * Declares the typed view fields and the view model slot for the FAQ layout, plus static factories
 * that inflate or bind that layout and return the concrete binding. Each inflate overload without
 * a component argument fills in the default component and delegates to its deprecated twin, which
 * calls inflateInternal with the layout resource. A subclass fills the fields through the
 * protected constructor and must supply setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.FaqViewModel;

/**
 * Binding for activity_faq: its views with ids and the viewModel variable.
 */
public abstract class ActivityFaqBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final TextView settingFaq;

  @NonNull
  public final TextView settingQuestion;

  /**
   * Null until setViewModel stores it; getViewModel returns it as is.
   */
  @Bindable
  protected FaqViewModel mViewModel;

  protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding includeToolbar, TextView settingFaq, TextView settingQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Links the toolbar binding to this one as its container, so the toolbar's rebind requests go
    // through this binding.
    setContainedBinding(this.includeToolbar);
    this.settingFaq = settingFaq;
    this.settingQuestion = settingQuestion;
  }

  public abstract void setViewModel(@Nullable FaqViewModel viewModel);

  @Nullable
  public FaqViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the new root view comes back unattached.
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_faq instead of inflating a new one.
   */
  public static ActivityFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFaqBinding)bind(component, view, R.layout.activity_faq);
  }
}
