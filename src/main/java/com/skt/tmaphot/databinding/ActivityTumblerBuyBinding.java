/*
 * Declares the typed view holder for the activity_tumbler_buy layout: one final field per view
 * that has an id, the binding of the included toolbar, and a bindable TumblerBuyViewModel slot.
 * The constructor stores views that a subclass has already found, so each field is set once and
 * never reassigned. The static inflate and bind methods are the entry points. Each shorter
 * overload fills in DataBindingUtil's default component and passes on to a component-taking
 * variant, which gives this layout's id to ViewDataBinding to build the concrete subclass.
 * setViewModel is left for that subclass to implement.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TumblerBuyViewModel;

public abstract class ActivityTumblerBuyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressInfoInsertLayout;

  @NonNull
  public final TextView addressInfoTv;

  @NonNull
  public final LinearLayout amountValueLayout;

  @NonNull
  public final TextView amountValueTv;

  @NonNull
  public final TextView buyPriceTv;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView coinPriceCurrencyTv;

  @NonNull
  public final LinearLayout coinPriceLayout;

  @NonNull
  public final EditText detailAddressEv;

  @NonNull
  public final RelativeLayout detailAddressLayout;

  /**
   * Holds the included toolbar's own binding rather than a View, so the toolbar's views are
   * reached through it; the constructor registers it as a child of this binding.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final TextView infoDetailPhoneTv;

  @NonNull
  public final LinearLayout inquiryLayout;

  @NonNull
  public final NestedScrollView jackpotScroll;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView maxBuyTv;

  @NonNull
  public final EditText nameEv;

  @NonNull
  public final RelativeLayout nameInsertLayout;

  @NonNull
  public final RecyclerView paymentRv;

  @NonNull
  public final LinearLayout paymentRvNullShowLayout;

  @NonNull
  public final EditText phoneOneEv;

  @NonNull
  public final EditText phoneThreeEv;

  @NonNull
  public final EditText phoneTwoEv;

  @NonNull
  public final LinearLayout plusLayout;

  @NonNull
  public final AppCompatImageView soldOutIv;

  @NonNull
  public final LinearLayout subtractLayout;

  @NonNull
  public final RelativeLayout tumblerBuyAmountLayout;

  @NonNull
  public final LinearLayout tumblerBuyBtnLayout;

  @NonNull
  public final LinearLayout tumblerBuyLayout;

  @NonNull
  public final RelativeLayout tumblerCoinInsertAmountLayout;

  @NonNull
  public final AppCompatImageView tumblerCoinIv;

  @NonNull
  public final TextView tumblerInfoHtmlTv;

  @NonNull
  public final LinearLayout tumblerOrderContentLayout;

  @NonNull
  public final AppCompatImageView tumblerOrderIv;

  @NonNull
  public final LinearLayout tumblerOrderLayout;

  @NonNull
  public final LinearLayout tumblerPaymentLayout;

  @NonNull
  public final TextView tumblerPriceTv;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected TumblerBuyViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed objects, handed to ViewDataBinding. The views must
   * arrive already cast to the declared types and in exactly this parameter order, because each
   * one is stored by position.
   */
  protected ActivityTumblerBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressInfoInsertLayout, TextView addressInfoTv,
      LinearLayout amountValueLayout, TextView amountValueTv, TextView buyPriceTv, TextView buyTv,
      TextView coinPriceCurrencyTv, LinearLayout coinPriceLayout, EditText detailAddressEv,
      RelativeLayout detailAddressLayout, LayoutToolbarBinding includeToolbar,
      TextView infoDetailPhoneTv, LinearLayout inquiryLayout, NestedScrollView jackpotScroll,
      View loadingView, TextView maxBuyTv, EditText nameEv, RelativeLayout nameInsertLayout,
      RecyclerView paymentRv, LinearLayout paymentRvNullShowLayout, EditText phoneOneEv,
      EditText phoneThreeEv, EditText phoneTwoEv, LinearLayout plusLayout, AppCompatImageView soldOutIv,
      LinearLayout subtractLayout, RelativeLayout tumblerBuyAmountLayout,
      LinearLayout tumblerBuyBtnLayout, LinearLayout tumblerBuyLayout,
      RelativeLayout tumblerCoinInsertAmountLayout, AppCompatImageView tumblerCoinIv,
      TextView tumblerInfoHtmlTv, LinearLayout tumblerOrderContentLayout,
      AppCompatImageView tumblerOrderIv, LinearLayout tumblerOrderLayout,
      LinearLayout tumblerPaymentLayout, TextView tumblerPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfoInsertLayout = addressInfoInsertLayout;
    this.addressInfoTv = addressInfoTv;
    this.amountValueLayout = amountValueLayout;
    this.amountValueTv = amountValueTv;
    this.buyPriceTv = buyPriceTv;
    this.buyTv = buyTv;
    this.coinPriceCurrencyTv = coinPriceCurrencyTv;
    this.coinPriceLayout = coinPriceLayout;
    this.detailAddressEv = detailAddressEv;
    this.detailAddressLayout = detailAddressLayout;
    this.includeToolbar = includeToolbar;
    // Marks the toolbar binding as contained in this one, so the library treats it as a child
    // binding of this layout.
    setContainedBinding(this.includeToolbar);
    this.infoDetailPhoneTv = infoDetailPhoneTv;
    this.inquiryLayout = inquiryLayout;
    this.jackpotScroll = jackpotScroll;
    this.loadingView = loadingView;
    this.maxBuyTv = maxBuyTv;
    this.nameEv = nameEv;
    this.nameInsertLayout = nameInsertLayout;
    this.paymentRv = paymentRv;
    this.paymentRvNullShowLayout = paymentRvNullShowLayout;
    this.phoneOneEv = phoneOneEv;
    this.phoneThreeEv = phoneThreeEv;
    this.phoneTwoEv = phoneTwoEv;
    this.plusLayout = plusLayout;
    this.soldOutIv = soldOutIv;
    this.subtractLayout = subtractLayout;
    this.tumblerBuyAmountLayout = tumblerBuyAmountLayout;
    this.tumblerBuyBtnLayout = tumblerBuyBtnLayout;
    this.tumblerBuyLayout = tumblerBuyLayout;
    this.tumblerCoinInsertAmountLayout = tumblerCoinInsertAmountLayout;
    this.tumblerCoinIv = tumblerCoinIv;
    this.tumblerInfoHtmlTv = tumblerInfoHtmlTv;
    this.tumblerOrderContentLayout = tumblerOrderContentLayout;
    this.tumblerOrderIv = tumblerOrderIv;
    this.tumblerOrderLayout = tumblerOrderLayout;
    this.tumblerPaymentLayout = tumblerPaymentLayout;
    this.tumblerPriceTv = tumblerPriceTv;
  }

  /**
   * The subclass decides what storing the view model triggers; null is allowed.
   */
  public abstract void setViewModel(@Nullable TumblerBuyViewModel viewModel);

  @Nullable
  public TumblerBuyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Produces a detached view tree: the component overload passes a null parent and attachToRoot
   * false.
   */
  @NonNull
  public static ActivityTumblerBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, root supplies layout parameters and attachToRoot decides whether the
   * new views are added to it; a null root gives a detached tree.
   */
  @NonNull
  public static ActivityTumblerBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next method; inflateInternal inflates
   * R.layout.activity_tumbler_buy and returns its binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityTumblerBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTumblerBuyBinding>inflateInternal(inflater, R.layout.activity_tumbler_buy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTumblerBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as above with no parent and no attaching.
    return ViewDataBinding.<ActivityTumblerBuyBinding>inflateInternal(inflater, R.layout.activity_tumbler_buy, null, false, component);
  }

  /**
   * For a view tree that is already inflated; the view must be the root of activity_tumbler_buy,
   * because that layout id is what the lookup is made with.
   */
  public static ActivityTumblerBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblerBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup returned a binding for this layout.
    return (ActivityTumblerBuyBinding)bind(component, view, R.layout.activity_tumbler_buy);
  }
}
