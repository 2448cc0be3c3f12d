/*
 * Holds typed references to the views with ids in the prepaid card charge history layout, plus the
 * viewModel variable, and offers the static ways to get an instance. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_prepaid_card_charge_history. bind
 * wraps a view that was already inflated from that layout. A concrete subclass looks the views up,
 * passes them to the protected constructor and supplies setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PrepaidCardChargeHistoryViewModel;

/**
 * Binding for activity_prepaid_card_charge_history: its views with ids and the viewModel
 * variable.
 */
public abstract class ActivityPrepaidCardChargeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final RecyclerView prepaidCardChargeHistoryRv;

  /**
   * getViewModel reads this field and only the subclass's setViewModel writes it, so it stays null
   * until a view model is set.
   */
  @Bindable
  protected PrepaidCardChargeHistoryViewModel mViewModel;

  /**
   * Takes views that the subclass has already found and cast. _localFieldCount tells the base
   * class how many observed fields to track.
   */
  protected ActivityPrepaidCardChargeHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, Button okBtn,
      RecyclerView prepaidCardChargeHistoryRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.okBtn = okBtn;
    this.prepaidCardChargeHistoryRv = prepaidCardChargeHistoryRv;
  }

  public abstract void setViewModel(@Nullable PrepaidCardChargeHistoryViewModel viewModel);

  @Nullable
  public PrepaidCardChargeHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated tree is added
   * to root.
   */
  @NonNull
  public static ActivityPrepaidCardChargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardChargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardChargeHistoryBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_charge_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityPrepaidCardChargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardChargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardChargeHistoryBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_charge_history, null, false, component);
  }

  /**
   * Expects a view inflated from activity_prepaid_card_charge_history; the overload below casts
   * the result to this type.
   */
  public static ActivityPrepaidCardChargeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidCardChargeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrepaidCardChargeHistoryBinding)bind(component, view, R.layout.activity_prepaid_card_charge_history);
  }
}
