/*
 * Typed view holder for the activity_bank layout: nineteen id-bearing views are exposed as final
 * fields, and a BankViewModel can be attached as the layout's variable. The static inflate
 * overloads fill in the default component from DataBindingUtil and pass the layout id to
 * inflateInternal. bind wraps a view of that layout that is already inflated. In each case the
 * library builds the concrete subclass, which maps the views into this constructor and implements
 * setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.BankViewModel;

public abstract class ActivityBankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avBankUnit;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout bankChargeLayout;

  @NonNull
  public final LinearLayout bankQrLayout;

  @NonNull
  public final LinearLayout bankReceiveLayout;

  @NonNull
  public final LinearLayout bankWithdrawLayout;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final ImageView ivBankBarcode;

  /**
   * Scroll container for the content below the toolbar layout.
   */
  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TableLayout tlBank;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TableRow trBankAmount;

  @NonNull
  public final TextView tvBankAmount;

  @NonNull
  public final TextView tvBankBarcode;

  @NonNull
  public final TextView tvBankExchange;

  @NonNull
  public final TextView tvBankKrw;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankUnit;

  @NonNull
  public final TextView tvBankWallet;

  /**
   * The last value handed to setViewModel; it stays null until one is set, so getViewModel may
   * return null.
   */
  @Bindable
  protected BankViewModel mViewModel;

  /**
   * Views arrive in this class's alphabetical field order, not the view index order used by
   * mapBindings; the subclass does the mapping.
   */
  protected ActivityBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avBankUnit, AppCompatImageView backBtn, LinearLayout bankChargeLayout,
      LinearLayout bankQrLayout, LinearLayout bankReceiveLayout, LinearLayout bankWithdrawLayout,
      CardView cvInfo, ImageView ivBankBarcode, ScrollView svMain, TableLayout tlBank,
      RelativeLayout toolbarLayout, TableRow trBankAmount, TextView tvBankAmount,
      TextView tvBankBarcode, TextView tvBankExchange, TextView tvBankKrw, TextView tvBankName,
      TextView tvBankUnit, TextView tvBankWallet) {
    // _localFieldCount tells the base class how many observable fields the subclass watches; the
    // bank implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avBankUnit = avBankUnit;
    this.backBtn = backBtn;
    this.bankChargeLayout = bankChargeLayout;
    this.bankQrLayout = bankQrLayout;
    this.bankReceiveLayout = bankReceiveLayout;
    this.bankWithdrawLayout = bankWithdrawLayout;
    this.cvInfo = cvInfo;
    this.ivBankBarcode = ivBankBarcode;
    this.svMain = svMain;
    this.tlBank = tlBank;
    this.toolbarLayout = toolbarLayout;
    this.trBankAmount = trBankAmount;
    this.tvBankAmount = tvBankAmount;
    this.tvBankBarcode = tvBankBarcode;
    this.tvBankExchange = tvBankExchange;
    this.tvBankKrw = tvBankKrw;
    this.tvBankName = tvBankName;
    this.tvBankUnit = tvBankUnit;
    this.tvBankWallet = tvBankWallet;
  }

  /**
   * Implemented by the generated subclass, which also receives the value through setVariable when
   * the id is BR.viewModel.
   */
  public abstract void setViewModel(@Nullable BankViewModel viewModel);

  @Nullable
  public BankViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root; root then only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bank, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bank, null, false, component);
  }

  public static ActivityBankBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to build for the given view before it is
    // cast.
    return (ActivityBankBinding)bind(component, view, R.layout.activity_bank);
  }
}
