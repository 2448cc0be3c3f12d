/*
 * Exposes the prepaid card charge result layout as nine typed views, seven of them text views,
 * plus the viewModel variable. The static inflate and bind methods all resolve against
 * R.layout.activity_prepaid_card_charge_result. They return the concrete subclass, which looks up
 * the views and implements setViewModel. Each public view field is final and is assigned once, in
 * the protected constructor.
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
import com.skt.tmaphot.viewmodel.PrepaidCardChargeResultViewModel;

/**
 * Binding for activity_prepaid_card_charge_result: its views with ids and the viewModel variable.
 */
public abstract class ActivityPrepaidCardChargeResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final TextView feesPercentTv;

  @NonNull
  public final TextView feesTv;

  @NonNull
  public final TextView krwInsertTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView prepaidCardChargeResult1Tv;

  @NonNull
  public final TextView prepaidCardChargeResult2Tv;

  @NonNull
  public final TextView sopResultTv;

  @NonNull
  public final TextView totalResultTv;

  /**
   * Null until setViewModel stores one; getViewModel returns it as is.
   */
  @Bindable
  protected PrepaidCardChargeResultViewModel mViewModel;

  /**
   * Parameters arrive in field-name order, not layout order, so the subclass must cast each slot
   * to match. A mismatch fails with ClassCastException during construction.
   */
  protected ActivityPrepaidCardChargeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, TextView feesPercentTv, TextView feesTv,
      TextView krwInsertTv, Button okBtn, TextView prepaidCardChargeResult1Tv,
      TextView prepaidCardChargeResult2Tv, TextView sopResultTv, TextView totalResultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.feesPercentTv = feesPercentTv;
    this.feesTv = feesTv;
    this.krwInsertTv = krwInsertTv;
    this.okBtn = okBtn;
    this.prepaidCardChargeResult1Tv = prepaidCardChargeResult1Tv;
    this.prepaidCardChargeResult2Tv = prepaidCardChargeResult2Tv;
    this.sopResultTv = sopResultTv;
    this.totalResultTv = totalResultTv;
  }

  /**
   * The subclass implements this by storing the value only.
   */
  public abstract void setViewModel(@Nullable PrepaidCardChargeResultViewModel viewModel);

  @Nullable
  public PrepaidCardChargeResultViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default DataBindingComponent. If attachToRoot is true, the new tree is
   * added to root.
   */
  @NonNull
  public static ActivityPrepaidCardChargeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component but inflates the same layout and returns the same type.
   */
  @NonNull
  @Deprecated
  public static ActivityPrepaidCardChargeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardChargeResultBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_charge_result, root, attachToRoot, component);
  }

  /**
   * Inflates unparented and unattached; the caller adds the returned root itself.
   */
  @NonNull
  public static ActivityPrepaidCardChargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardChargeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardChargeResultBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_charge_result, null, false, component);
  }

  /**
   * Wraps an existing view, which must come from activity_prepaid_card_charge_result.
   */
  public static ActivityPrepaidCardChargeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidCardChargeResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrepaidCardChargeResultBinding)bind(component, view, R.layout.activity_prepaid_card_charge_result);
  }
}
