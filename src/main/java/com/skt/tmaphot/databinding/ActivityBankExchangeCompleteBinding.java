/*
 * Typed view holder for the activity_bank_exchange_complete layout, exposing its done button
 * layout and result text views as final fields, with a BankExchangeCompleteViewModel as the
 * layout's variable. The static inflate overloads fill in the default component from
 * DataBindingUtil and pass this layout id to inflateInternal. bind wraps a view that is already
 * inflated. The library builds the concrete subclass, which supplies the views through the
 * constructor and implements setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.BankExchangeCompleteViewModel;

public abstract class ActivityBankExchangeCompleteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout doneLayout;

  @NonNull
  public final TextView marketNameTv;

  @NonNull
  public final TextView tokenBuyAmountTv;

  @NonNull
  public final TextView tokenSellNameTv;

  @NonNull
  public final TextView tvAmountResult;

  @NonNull
  public final TextView tvExchageDate;

  @NonNull
  public final TextView tvTokenBuy;

  @NonNull
  public final TextView tvTokenBuyRate;

  @NonNull
  public final TextView tvTokenFee;

  @NonNull
  public final TextView tvTokenSellAmount;

  @NonNull
  public final TextView tvTokenSellRate;

  /**
   * The last value given to setViewModel; null until one is set, and getViewModel returns it as
   * is.
   */
  @Bindable
  protected BankExchangeCompleteViewModel mViewModel;

  /**
   * Views arrive in this class's alphabetical field order; the concrete subclass maps its view
   * slots to this order.
   */
  protected ActivityBankExchangeCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout doneLayout, TextView marketNameTv,
      TextView tokenBuyAmountTv, TextView tokenSellNameTv, TextView tvAmountResult,
      TextView tvExchageDate, TextView tvTokenBuy, TextView tvTokenBuyRate, TextView tvTokenFee,
      TextView tvTokenSellAmount, TextView tvTokenSellRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneLayout = doneLayout;
    this.marketNameTv = marketNameTv;
    this.tokenBuyAmountTv = tokenBuyAmountTv;
    this.tokenSellNameTv = tokenSellNameTv;
    this.tvAmountResult = tvAmountResult;
    this.tvExchageDate = tvExchageDate;
    this.tvTokenBuy = tvTokenBuy;
    this.tvTokenBuyRate = tvTokenBuyRate;
    this.tvTokenFee = tvTokenFee;
    this.tvTokenSellAmount = tvTokenSellAmount;
    this.tvTokenSellRate = tvTokenSellRate;
  }

  /**
   * Implemented by the generated subclass, which can also receive the value through setVariable
   * when the id is BR.viewModel.
   */
  public abstract void setViewModel(@Nullable BankExchangeCompleteViewModel viewModel);

  @Nullable
  public BankExchangeCompleteViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityBankExchangeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBankExchangeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankExchangeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root; root then only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bank_exchange_complete, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBankExchangeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bank_exchange_complete, null, false, component);
  }

  public static ActivityBankExchangeCompleteBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankExchangeCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build for the view before the cast.
    return (ActivityBankExchangeCompleteBinding)bind(component, view, R.layout.activity_bank_exchange_complete);
  }
}
