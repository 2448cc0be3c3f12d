/*
 * Holds the views of the token transaction list screen: public final references to its
 * coordinator, progress overlay, list, option layouts and text views, plus the included toolbar
 * binding and a bindable view model. The inflate overloads all route to inflateInternal with
 * activity_re_token_detail, passing DataBindingUtil's default component when none is given. bind
 * attaches to a view already inflated from that layout. A subclass passes the views in constructor
 * order and implements setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.BankTokenTransactionListViewModel;

/**
 * Abstract, so a subclass supplies the mapped views and decides what setting the view model does.
 */
public abstract class ActivityReTokenDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding rather than a view. The constructor registers it as contained so its rebinds
   * are driven through this binding.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View lineView;

  /**
   * progressBar is declared as a RelativeLayout, so the slot passed in must be that type.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RecyclerView rvTransactionList;

  @NonNull
  public final LinearLayout transactionOptionLayout;

  @NonNull
  public final LinearLayout transactionReceiveLayout;

  @NonNull
  public final LinearLayout transactionSendLayout;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionEmpty;

  @NonNull
  public final TextView tvTransactionKrw;

  @NonNull
  public final TextView tvTransactionOptionDate;

  @NonNull
  public final TextView tvTransactionOptionOrder;

  @NonNull
  public final TextView tvTransactionOptionType;

  /**
   * Protected so the subclass's setViewModel can assign it. getViewModel returns null until a
   * model is set.
   */
  @Bindable
  protected BankTokenTransactionListViewModel mViewModel;

  /**
   * Each argument is assigned to the field of the same name, so views must be passed in exactly
   * this order. Swapping two arguments of the same type would compile but point the fields at the
   * wrong views.
   */
  protected ActivityReTokenDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinator, LayoutToolbarBinding includeToolbar,
      View lineView, RelativeLayout progressBar, RecyclerView rvTransactionList,
      LinearLayout transactionOptionLayout, LinearLayout transactionReceiveLayout,
      LinearLayout transactionSendLayout, TextView tvTransactionAmount,
      TextView tvTransactionEmpty, TextView tvTransactionKrw, TextView tvTransactionOptionDate,
      TextView tvTransactionOptionOrder, TextView tvTransactionOptionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.includeToolbar = includeToolbar;
    // Makes this binding the toolbar binding's container, coordinating the toolbar's rebinds with
    // this one.
    setContainedBinding(this.includeToolbar);
    this.lineView = lineView;
    this.progressBar = progressBar;
    this.rvTransactionList = rvTransactionList;
    this.transactionOptionLayout = transactionOptionLayout;
    this.transactionReceiveLayout = transactionReceiveLayout;
    this.transactionSendLayout = transactionSendLayout;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionEmpty = tvTransactionEmpty;
    this.tvTransactionKrw = tvTransactionKrw;
    this.tvTransactionOptionDate = tvTransactionOptionDate;
    this.tvTransactionOptionOrder = tvTransactionOptionOrder;
    this.tvTransactionOptionType = tvTransactionOptionType;
  }

  public abstract void setViewModel(@Nullable BankTokenTransactionListViewModel viewModel);

  @Nullable
  public BankTokenTransactionListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityReTokenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReTokenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReTokenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads call inflateInternal with this layout id. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityReTokenDetailBinding>inflateInternal(inflater, R.layout.activity_re_token_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReTokenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReTokenDetailBinding>inflateInternal(inflater, R.layout.activity_re_token_detail, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_re_token_detail. It returns that view's binding,
   * cast to this type.
   */
  public static ActivityReTokenDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReTokenDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReTokenDetailBinding)bind(component, view, R.layout.activity_re_token_detail);
  }
}
