/*
 * Binding type for activity_map_ar that exposes no view fields and holds only a
 * MapARCameraViewModel. The overloads without a component argument fill in DataBindingUtil's
 * default component. They forward to the overloads that call inflateInternal or bind with
 * R.layout.activity_map_ar. setViewModel is left to the concrete subclass.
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
import com.skt.tmaphot.viewmodel.MapARCameraViewModel;

public abstract class ActivityMapArBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called on the concrete binding; getViewModel returns it unchanged.
   */
  @Bindable
  protected MapARCameraViewModel mViewModel;

  /**
   * Takes no view arguments because this layout exposes no views by id.
   */
  protected ActivityMapArBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MapARCameraViewModel viewModel);

  @Nullable
  public MapARCameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMapArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root may be null. When attachToRoot is true, the inflated layout is added to it.
    return ViewDataBinding.<ActivityMapArBinding>inflateInternal(inflater, R.layout.activity_map_ar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMapArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapArBinding>inflateInternal(inflater, R.layout.activity_map_ar, null, false, component);
  }

  public static ActivityMapArBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapArBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_map_ar.
    return (ActivityMapArBinding)bind(component, view, R.layout.activity_map_ar);
  }
}
