/*
 * Holds typed references to every view of the activity_re_token_transaction_list_detail layout,
 * plus an optional BankTokenTransactionDetailViewModel, and gives static factories that inflate
 * that layout or attach to an existing view. Each inflate and bind overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one. Those end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the result
 * is cast to this type. The constructor gets all views already looked up and only stores them,
 * then links the included toolbar binding to this one. The view model setter is abstract, so the
 * subclass decides what assigning a model triggers.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.BankTokenTransactionDetailViewModel;

public abstract class ActivityReTokenTransactionListDetailBinding extends ViewDataBinding {
  @NonNull
  public final TableRow entryDetailAfterWithdrawAmountRow;

  @NonNull
  public final TextView entryDetailAfterWithdrawAmountTv;

  @NonNull
  public final TableRow entryDetailAmountAndFeeRow;

  @NonNull
  public final TextView entryDetailAmountTitleTv;

  @NonNull
  public final TextView entryDetailAmountTv;

  @NonNull
  public final TableRow entryDetailAnotherEntryRow;

  @NonNull
  public final TextView entryDetailAnotherEntryTv;

  @NonNull
  public final TextView entryDetailCategoryTv;

  @NonNull
  public final TextView entryDetailDateTv;

  @NonNull
  public final TableRow entryDetailDepositTxIdRow;

  @NonNull
  public final TextView entryDetailFromToPersonTv;

  @NonNull
  public final TableRow entryDetailLastDividerRow;

  @NonNull
  public final TextView entryDetailNameTv;

  @NonNull
  public final TextView entryDetailNameTv2;

  @NonNull
  public final TableRow entryDetailPersonRow;

  @NonNull
  public final AppCompatImageView entryDetailScanIv;

  @NonNull
  public final TextView entryDetailTxIdTv;

  @NonNull
  public final TextView entryDetailWithdrawAmountTv;

  @NonNull
  public final TextView entryDetailWithdrawFeeTv;

  @NonNull
  public final TableRow entryMiddleDividerRow;

  /**
   * Binding of the included toolbar layout; it is linked to this binding in the constructor rather
   * than inflated separately.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @Bindable
  protected BankTokenTransactionDetailViewModel mViewModel;

  /**
   * Receives views that the subclass has already pulled out of the mapped slot array, in exactly
   * this parameter order; _localFieldCount is the number of observable fields the subclass tracks
   * and goes straight to the base class.
   */
  protected ActivityReTokenTransactionListDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableRow entryDetailAfterWithdrawAmountRow,
      TextView entryDetailAfterWithdrawAmountTv, TableRow entryDetailAmountAndFeeRow,
      TextView entryDetailAmountTitleTv, TextView entryDetailAmountTv,
      TableRow entryDetailAnotherEntryRow, TextView entryDetailAnotherEntryTv,
      TextView entryDetailCategoryTv, TextView entryDetailDateTv,
      TableRow entryDetailDepositTxIdRow, TextView entryDetailFromToPersonTv,
      TableRow entryDetailLastDividerRow, TextView entryDetailNameTv, TextView entryDetailNameTv2,
      TableRow entryDetailPersonRow, AppCompatImageView entryDetailScanIv,
      TextView entryDetailTxIdTv, TextView entryDetailWithdrawAmountTv,
      TextView entryDetailWithdrawFeeTv, TableRow entryMiddleDividerRow,
      LayoutToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryDetailAfterWithdrawAmountRow = entryDetailAfterWithdrawAmountRow;
    this.entryDetailAfterWithdrawAmountTv = entryDetailAfterWithdrawAmountTv;
    this.entryDetailAmountAndFeeRow = entryDetailAmountAndFeeRow;
    this.entryDetailAmountTitleTv = entryDetailAmountTitleTv;
    this.entryDetailAmountTv = entryDetailAmountTv;
    this.entryDetailAnotherEntryRow = entryDetailAnotherEntryRow;
    this.entryDetailAnotherEntryTv = entryDetailAnotherEntryTv;
    this.entryDetailCategoryTv = entryDetailCategoryTv;
    this.entryDetailDateTv = entryDetailDateTv;
    this.entryDetailDepositTxIdRow = entryDetailDepositTxIdRow;
    this.entryDetailFromToPersonTv = entryDetailFromToPersonTv;
    this.entryDetailLastDividerRow = entryDetailLastDividerRow;
    this.entryDetailNameTv = entryDetailNameTv;
    this.entryDetailNameTv2 = entryDetailNameTv2;
    this.entryDetailPersonRow = entryDetailPersonRow;
    this.entryDetailScanIv = entryDetailScanIv;
    this.entryDetailTxIdTv = entryDetailTxIdTv;
    this.entryDetailWithdrawAmountTv = entryDetailWithdrawAmountTv;
    this.entryDetailWithdrawFeeTv = entryDetailWithdrawFeeTv;
    this.entryMiddleDividerRow = entryMiddleDividerRow;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as a contained binding, so a rebind the toolbar requests is forwarded
    // to this binding instead of being run on its own.
    setContainedBinding(this.includeToolbar);
  }

  /**
   * Abstract so the concrete subclass controls whether assigning a model marks anything dirty or
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BankTokenTransactionDetailViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a non-null model.
   */
  @Nullable
  public BankTokenTransactionDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ActivityReTokenTransactionListDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; root may be null only if
   * attachToRoot is false.
   */
  @NonNull
  public static ActivityReTokenTransactionListDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the one below; the layout id chooses which binding
   * class inflateInternal returns.
   */
  @NonNull
  @Deprecated
  public static ActivityReTokenTransactionListDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReTokenTransactionListDetailBinding>inflateInternal(inflater, R.layout.activity_re_token_transaction_list_detail, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityReTokenTransactionListDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReTokenTransactionListDetailBinding>inflateInternal(inflater, R.layout.activity_re_token_transaction_list_detail, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_re_token_transaction_list_detail
   * layout; the result is cast to this type.
   */
  public static ActivityReTokenTransactionListDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReTokenTransactionListDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding looked up for this layout id is of this type.
    return (ActivityReTokenTransactionListDetailBinding)bind(component, view, R.layout.activity_re_token_transaction_list_detail);
  }
}
