/*
 * Gives callers typed access to the prepaid card charge screen. It holds twelve final view fields:
 * a back image, an ok Button, an input layout and nine text views for the charge, fee and total
 * figures. It also holds a bindable view model slot. The subclass constructor fills the fields in
 * alphabetical parameter order. The static helpers inflate or bind
 * R.layout.activity_prepaid_card_charge, and the forms without a component pass the default
 * component on.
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
import com.skt.tmaphot.viewmodel.PrepaidCardChargeViewModel;

/**
 * Binding for activity_prepaid_card_charge: its views with ids and the viewModel variable.
 */
public abstract class ActivityPrepaidCardChargeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final TextView chargeCvKrwTv;

  @NonNull
  public final TextView chargeCvSopAmountTv;

  @NonNull
  public final TextView feesPercentTv;

  @NonNull
  public final TextView feesTv;

  /**
   * This is the container LinearLayout, while krwInsertTv is the text view that goes with it.
   */
  @NonNull
  public final LinearLayout krwInsertLayout;

  @NonNull
  public final TextView krwInsertTv;

  /**
   * The only Button among the fields. The back control is an AppCompatImageView.
   */
  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView prepaidCardCharge1Tv;

  @NonNull
  public final TextView prepaidCardCharge2Tv;

  @NonNull
  public final TextView sopResultTv;

  @NonNull
  public final TextView totalResultTv;

  @Bindable
  protected PrepaidCardChargeViewModel mViewModel;

  /**
   * The subclass passes views cast from its 13-slot array in this parameter order.
   * _localFieldCount is the number of observed fields it tracks.
   */
  protected ActivityPrepaidCardChargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, TextView chargeCvKrwTv,
      TextView chargeCvSopAmountTv, TextView feesPercentTv, TextView feesTv,
      LinearLayout krwInsertLayout, TextView krwInsertTv, Button okBtn,
      TextView prepaidCardCharge1Tv, TextView prepaidCardCharge2Tv, TextView sopResultTv,
      TextView totalResultTv) {
    // The base class must be set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.chargeCvKrwTv = chargeCvKrwTv;
    this.chargeCvSopAmountTv = chargeCvSopAmountTv;
    this.feesPercentTv = feesPercentTv;
    this.feesTv = feesTv;
    this.krwInsertLayout = krwInsertLayout;
    this.krwInsertTv = krwInsertTv;
    this.okBtn = okBtn;
    this.prepaidCardCharge1Tv = prepaidCardCharge1Tv;
    this.prepaidCardCharge2Tv = prepaidCardCharge2Tv;
    this.sopResultTv = sopResultTv;
    this.totalResultTv = totalResultTv;
  }

  public abstract void setViewModel(@Nullable PrepaidCardChargeViewModel viewModel);

  @Nullable
  public PrepaidCardChargeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrepaidCardChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view stays unattached.
    return ViewDataBinding.<ActivityPrepaidCardChargeBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrepaidCardChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the root is returned detached.
    return ViewDataBinding.<ActivityPrepaidCardChargeBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_charge, null, false, component);
  }

  public static ActivityPrepaidCardChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidCardChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so view should be the root of
    // activity_prepaid_card_charge.
    return (ActivityPrepaidCardChargeBinding)bind(component, view, R.layout.activity_prepaid_card_charge);
  }
}
