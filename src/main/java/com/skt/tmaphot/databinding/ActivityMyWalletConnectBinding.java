/*
 * Gives callers typed access to the wallet connect screen. It holds two final view fields, which
 * the subclass constructor fills from its slot array, and a bindable view model slot. Static
 * helpers inflate or bind the layout. The overloads that take no component pass the default
 * component on to the forms that do the work through inflateInternal or bind with
 * R.layout.activity_my_wallet_connect.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.MyWalletConnectViewModel;

/**
 * Binding for activity_my_wallet_connect: its views with ids and the viewModel variable.
 */
public abstract class ActivityMyWalletConnectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final Button okBtn;

  @Bindable
  protected MyWalletConnectViewModel mViewModel;

  /**
   * The subclass passes views cast from its bindings array. _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected ActivityMyWalletConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, Button okBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.okBtn = okBtn;
  }

  public abstract void setViewModel(@Nullable MyWalletConnectViewModel viewModel);

  @Nullable
  public MyWalletConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyWalletConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    // With true, it is added.
    return ViewDataBinding.<ActivityMyWalletConnectBinding>inflateInternal(inflater, R.layout.activity_my_wallet_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false for attach, so the root view comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ActivityMyWalletConnectBinding>inflateInternal(inflater, R.layout.activity_my_wallet_connect, null, false, component);
  }

  public static ActivityMyWalletConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds, so view should be the root of
    // activity_my_wallet_connect for this cast to hold.
    return (ActivityMyWalletConnectBinding)bind(component, view, R.layout.activity_my_wallet_connect);
  }
}
