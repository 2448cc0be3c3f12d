/*
 * Wraps the fragment_mining layout: one Button with an id and a viewModel variable of type
 * MiningFragViewModel. The protected constructor takes the button from the concrete subclass,
 * which also implements setViewModel; getViewModel returns whatever that setter last stored.
 * Static factories inflate the layout or attach to an existing view, and those without a component
 * argument use DataBindingUtil's default component.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.MiningFragViewModel;

/**
 * Binding for fragment_mining: its views with ids and the viewModel variable.
 */
public abstract class FragmentMiningBinding extends ViewDataBinding {
  /**
   * Final and set once from the view with R.id.back_main_btn.
   */
  @NonNull
  public final Button backMainBtn;

  @Bindable
  protected MiningFragViewModel mViewModel;

  protected FragmentMiningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backMainBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backMainBtn = backMainBtn;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable MiningFragViewModel viewModel);

  @Nullable
  public MiningFragViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMiningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMiningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mining into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentMiningBinding>inflateInternal(inflater, R.layout.fragment_mining, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMiningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMiningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<FragmentMiningBinding>inflateInternal(inflater, R.layout.fragment_mining, null, false, component);
  }

  public static FragmentMiningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMiningBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout for the cast to hold.
    return (FragmentMiningBinding)bind(component, view, R.layout.fragment_mining);
  }
}
