/*
 * Gives typed access to twelve views of the fragment_visa_payment layout: image views, a CardView,
 * a LinearLayout, a Button and several TextViews. It also holds a VisaPaymentFragViewModel slot.
 * The static inflate and bind factories all finish in ViewDataBinding.inflateInternal or bind with
 * this layout id. Those without a component argument use DataBindingUtil.getDefaultComponent().
 * The returned instance is always a subclass whose constructor fills every view field and
 * implements setViewModel.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.VisaPaymentFragViewModel;

public abstract class FragmentVisaPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowBottomIv;

  @NonNull
  public final CardView chargeDetailCv;

  @NonNull
  public final TextView chargeSodaTv;

  @NonNull
  public final TextView feeAmountTv;

  @NonNull
  public final TextView feeCurrencyTv;

  @NonNull
  public final TextView feeKrwTv;

  @NonNull
  public final LinearLayout krwInsertLayout;

  @NonNull
  public final TextView myAmountTv;

  @NonNull
  public final TextView myKrwTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final AppCompatImageView sopIv;

  @NonNull
  public final TextView totalResultTv;

  /**
   * Written by the subclass's setViewModel. It stays null until then, and getViewModel returns it
   * directly.
   */
  @Bindable
  protected VisaPaymentFragViewModel mViewModel;

  /**
   * The subclass passes views in this parameter order. Eight of the twelve parameters are
   * TextViews, so exchanging any two, such as feeAmountTv and feeKrwTv, still compiles but shows
   * values in the wrong view.
   */
  protected FragmentVisaPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowBottomIv, CardView chargeDetailCv, TextView chargeSodaTv,
      TextView feeAmountTv, TextView feeCurrencyTv, TextView feeKrwTv, LinearLayout krwInsertLayout,
      TextView myAmountTv, TextView myKrwTv, Button okBtn, AppCompatImageView sopIv,
      TextView totalResultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowBottomIv = arrowBottomIv;
    this.chargeDetailCv = chargeDetailCv;
    this.chargeSodaTv = chargeSodaTv;
    this.feeAmountTv = feeAmountTv;
    this.feeCurrencyTv = feeCurrencyTv;
    this.feeKrwTv = feeKrwTv;
    this.krwInsertLayout = krwInsertLayout;
    this.myAmountTv = myAmountTv;
    this.myKrwTv = myKrwTv;
    this.okBtn = okBtn;
    this.sopIv = sopIv;
    this.totalResultTv = totalResultTv;
  }

  public abstract void setViewModel(@Nullable VisaPaymentFragViewModel viewModel);

  @Nullable
  public VisaPaymentFragViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVisaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVisaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Otherwise a non-null root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentVisaPaymentBinding>inflateInternal(inflater, R.layout.fragment_visa_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVisaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller must place the returned root in a
    // hierarchy.
    return ViewDataBinding.<FragmentVisaPaymentBinding>inflateInternal(inflater, R.layout.fragment_visa_payment, null, false, component);
  }

  public static FragmentVisaPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisaPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id identifies fragment_visa_payment to ViewDataBinding. The cast assumes the view
    // was inflated from that layout.
    return (FragmentVisaPaymentBinding)bind(component, view, R.layout.fragment_visa_payment);
  }
}
