/*
 * Gives typed access to the eleven views with ids in the exchange input layout, plus a
 * BankSOTExchangeViewModel variable. Every inflate overload finishes in
 * ViewDataBinding.inflateInternal for R.layout.activity_re_token_exchange_input. bind wraps a view
 * already inflated from that layout. The concrete subclass maps the views to the constructor's
 * parameters and implements setViewModel, while getViewModel reads the protected field directly.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.BankSOTExchangeViewModel;

/**
 * Binding for activity_re_token_exchange_input: its views with ids and the viewModel variable.
 */
public abstract class ActivityReTokenExchangeInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView changeFeesTv;

  @NonNull
  public final TextView changeRatioTv;

  @NonNull
  public final TextView coinPriceTv;

  @NonNull
  public final TextView fromIvText;

  @NonNull
  public final TextView haveAmountTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final LinearLayout selectLayout;

  /**
   * Null until the subclass's setViewModel stores a view model.
   */
  @Bindable
  protected BankSOTExchangeViewModel mViewModel;

  /**
   * Each argument is assigned once to its final field. The order is by field name, so the subclass
   * must pass its slots in exactly this order, whatever their position in the layout.
   */
  protected ActivityReTokenExchangeInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, Button cancelBtn, TextView changeFeesTv,
      TextView changeRatioTv, TextView coinPriceTv, TextView fromIvText, TextView haveAmountTv,
      Button okBtn, TextView policyTv, TextView resultTv, LinearLayout selectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cancelBtn = cancelBtn;
    this.changeFeesTv = changeFeesTv;
    this.changeRatioTv = changeRatioTv;
    this.coinPriceTv = coinPriceTv;
    this.fromIvText = fromIvText;
    this.haveAmountTv = haveAmountTv;
    this.okBtn = okBtn;
    this.policyTv = policyTv;
    this.resultTv = resultTv;
    this.selectLayout = selectLayout;
  }

  /**
   * The subclass only stores the value, so setting it redraws nothing.
   */
  public abstract void setViewModel(@Nullable BankSOTExchangeViewModel viewModel);

  @Nullable
  public BankSOTExchangeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default DataBindingComponent. If attachToRoot is true, the tree is added to
   * root.
   */
  @NonNull
  public static ActivityReTokenExchangeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component but inflates the same layout into the same result type.
   */
  @NonNull
  @Deprecated
  public static ActivityReTokenExchangeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReTokenExchangeInputBinding>inflateInternal(inflater, R.layout.activity_re_token_exchange_input, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller places the root.
   */
  @NonNull
  public static ActivityReTokenExchangeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReTokenExchangeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReTokenExchangeInputBinding>inflateInternal(inflater, R.layout.activity_re_token_exchange_input, null, false, component);
  }

  /**
   * Wraps an already inflated view of activity_re_token_exchange_input.
   */
  public static ActivityReTokenExchangeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReTokenExchangeInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReTokenExchangeInputBinding)bind(component, view, R.layout.activity_re_token_exchange_input);
  }
}
