/*
 * Declares the typed binding for activity_tumbler_result, which holds only a nullable view model
 * because no views with ids are exposed. The static inflate overloads build a new tree from
 * R.layout.activity_tumbler_result, with or without a parent. bind instead wraps a view already
 * inflated from that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TumblerResultViewModel;

/**
 * Binding for activity_tumbler_result: its views with ids and the viewModel variable.
 */
public abstract class ActivityTumblerResultBinding extends ViewDataBinding {
  @Bindable
  protected TumblerResultViewModel mViewModel;

  protected ActivityTumblerResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TumblerResultViewModel viewModel);

  @Nullable
  public TumblerResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTumblerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<ActivityTumblerResultBinding>inflateInternal(inflater, R.layout.activity_tumbler_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTumblerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout's root view gets no layout parameters from a parent.
    return ViewDataBinding.<ActivityTumblerResultBinding>inflateInternal(inflater, R.layout.activity_tumbler_result, null, false, component);
  }

  public static ActivityTumblerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblerResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout, rather than inflating a new one.
    return (ActivityTumblerResultBinding)bind(component, view, R.layout.activity_tumbler_result);
  }
}
