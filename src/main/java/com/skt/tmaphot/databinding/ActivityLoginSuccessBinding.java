/*
 * Wraps the activity_login_success layout in a typed binding. It has two text views, an OK button
 * and a logo image view as final fields, plus a nullable LoginSuccessViewModel. The static inflate
 * and bind overloads without a component use DataBindingUtil's default component and forward to
 * the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_login_success. ActivityLoginSuccessBindingImpl locates the views and
 * implements setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.LoginSuccessViewModel;

public abstract class ActivityLoginSuccessBinding extends ViewDataBinding {
  /**
   * Views are final and non-null, assigned once from the views the subclass found by ID.
   */
  @NonNull
  public final TextView loginSuccessBoldTv;

  @NonNull
  public final TextView loginSuccessTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final AppCompatImageView sodaLogo;

  /**
   * Written through setViewModel in the subclass; getViewModel returns it as is, null until set.
   */
  @Bindable
  protected LoginSuccessViewModel mViewModel;

  /**
   * Parameter order is alphabetical by field name, and the subclass must cast its slots in this
   * same order.
   */
  protected ActivityLoginSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginSuccessBoldTv, TextView loginSuccessTv, Button okBtn,
      AppCompatImageView sodaLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginSuccessBoldTv = loginSuccessBoldTv;
    this.loginSuccessTv = loginSuccessTv;
    this.okBtn = okBtn;
    this.sodaLogo = sodaLogo;
  }

  public abstract void setViewModel(@Nullable LoginSuccessViewModel viewModel);

  @Nullable
  public LoginSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component selects the (LayoutInflater, Object) overload, not this method again.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root null with attachToRoot false matches the inflater-only form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginSuccessBinding>inflateInternal(inflater, R.layout.activity_login_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach here, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityLoginSuccessBinding>inflateInternal(inflater, R.layout.activity_login_success, null, false, component);
  }

  public static ActivityLoginSuccessBinding bind(@NonNull View view) {
    // Expects the root view of an inflated activity_login_success layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this layout's type.
    return (ActivityLoginSuccessBinding)bind(component, view, R.layout.activity_login_success);
  }
}
