/*
 * Exposes the connect screen's three buttons as fields and holds its bindable view model, plus
 * static inflate and bind factories that all resolve to R.layout.activity_bit_berry_connect
 * through ViewDataBinding. Setting the model is left to the concrete subclass; the overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones.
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
import com.skt.tmaphot.viewmodel.BitBerryConnectViewModel;

/**
 * Binding for activity_bit_berry_connect: its views with ids and the viewModel variable.
 */
public abstract class ActivityBitBerryConnectBinding extends ViewDataBinding {
  /**
   * Buttons found by id in the layout; set once in the constructor and never null afterwards.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button connectBtn;

  @NonNull
  public final Button downBtn;

  @Bindable
  protected BitBerryConnectViewModel mViewModel;

  protected ActivityBitBerryConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, Button connectBtn, Button downBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.connectBtn = connectBtn;
    this.downBtn = downBtn;
  }

  /**
   * Implemented by the binding subclass, which decides whether storing a model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BitBerryConnectViewModel viewModel);

  @Nullable
  public BitBerryConnectViewModel getViewModel() {
    // Returns whatever was last set, or null if nothing was.
    return mViewModel;
  }

  @NonNull
  public static ActivityBitBerryConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBitBerryConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; with attachToRoot true the new view is added to root,
    // otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityBitBerryConnectBinding>inflateInternal(inflater, R.layout.activity_bit_berry_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBitBerryConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBitBerryConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityBitBerryConnectBinding>inflateInternal(inflater, R.layout.activity_bit_berry_connect, null, false, component);
  }

  public static ActivityBitBerryConnectBinding bind(@NonNull View view) {
    // Binds views already inflated from this layout instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBitBerryConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view tree of this layout, cast to this type.
    return (ActivityBitBerryConnectBinding)bind(component, view, R.layout.activity_bit_berry_connect);
  }
}
