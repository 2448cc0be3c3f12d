/*
 * Exposes the token-list screen's included toolbar binding, RecyclerView and amount TextView as
 * fields, plus static inflate and bind factories that all resolve to the layout
 * R.layout.activity_bank_token_list through ViewDataBinding. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones that take it
 * explicitly.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;

/**
 * Binding for activity_bank_token_list: its views with ids.
 */
public abstract class ActivityBankTokenListBinding extends ViewDataBinding {
  /**
   * The included toolbar's own binding object, nested inside this one.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvBankToken;

  @NonNull
  public final TextView tvBankAmount;

  protected ActivityBankTokenListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding includeToolbar, RecyclerView rvBankToken, TextView tvBankAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registers this binding as the toolbar binding's container, so a rebind the toolbar requests
    // is carried out through this binding.
    setContainedBinding(this.includeToolbar);
    this.rvBankToken = rvBankToken;
    this.tvBankAmount = tvBankAmount;
  }

  @NonNull
  public static ActivityBankTokenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankTokenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; with attachToRoot true the new view is added to root,
    // otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityBankTokenListBinding>inflateInternal(inflater, R.layout.activity_bank_token_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBankTokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankTokenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityBankTokenListBinding>inflateInternal(inflater, R.layout.activity_bank_token_list, null, false, component);
  }

  public static ActivityBankTokenListBinding bind(@NonNull View view) {
    // Binds views already inflated from this layout instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankTokenListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view tree of this layout, cast to this type.
    return (ActivityBankTokenListBinding)bind(component, view, R.layout.activity_bank_token_list);
  }
}
