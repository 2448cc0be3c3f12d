/*
 * Declares the public view handles for the activity_dapp_mining_withdraw layout, along with its
 * view-model slot and the static factories that inflate or bind it. There are eighteen handles: a
 * list and its card, a price entry field, three buttons, token and price labels, a token image, a
 * top selection row, the included toolbar binding, a progress container and view2. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_dapp_mining_withdraw; the
 * plain overloads pass DataBindingUtil.getDefaultComponent(). Subclasses implement setViewModel
 * and supply every view through the protected constructor.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.DappMiningWithdrawViewModel;

/**
 * Binding for activity_dapp_mining_withdraw: its views with ids and the viewModel variable.
 */
public abstract class ActivityDappMiningWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dappBankRecyclerView;

  /**
   * The field name says card view, but its type is CardView and it is distinct from
   * dappTopSelectCardView below.
   */
  @NonNull
  public final CardView dappBankTokenRecyclerCardView;

  @NonNull
  public final EditText dappInputPriceText;

  @NonNull
  public final Button dappMiningLookupBtn;

  @NonNull
  public final Button dappQuotationShowBtn;

  @NonNull
  public final TextView dappRequestPriceKrwText;

  @NonNull
  public final TextView dappRequestPriceKrwTokenText;

  @NonNull
  public final Button dappRequestWithdrawSend;

  @NonNull
  public final AppCompatImageView dappSelectTokenImg;

  @NonNull
  public final TextView dappSelectTokenText;

  @NonNull
  public final TextView dappSelectTokenUnitText;

  @NonNull
  public final TextView dappSelectTokenValueText;

  /**
   * Typed as LinearLayout, despite the card in its name.
   */
  @NonNull
  public final LinearLayout dappTopSelectCardView;

  @NonNull
  public final TextView dappTopTitleContentText;

  @NonNull
  public final TextView dappWalletWithdrawContentText;

  /**
   * This is the toolbar include's own binding object; its views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Declared as a RelativeLayout container, not a ProgressBar widget, so it is handled as a
   * layout.
   */
  @NonNull
  public final RelativeLayout progressBar;

  /**
   * Typed only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View view2;

  /**
   * Set only by a subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected DappMiningWithdrawViewModel mViewModel;

  /**
   * There are eighteen view parameters in alphabetical field order; the subclass must pass its
   * casts in exactly this sequence, or a view lands in the wrong field or the cast fails.
   */
  protected ActivityDappMiningWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dappBankRecyclerView,
      CardView dappBankTokenRecyclerCardView, EditText dappInputPriceText,
      Button dappMiningLookupBtn, Button dappQuotationShowBtn, TextView dappRequestPriceKrwText,
      TextView dappRequestPriceKrwTokenText, Button dappRequestWithdrawSend,
      AppCompatImageView dappSelectTokenImg, TextView dappSelectTokenText,
      TextView dappSelectTokenUnitText, TextView dappSelectTokenValueText,
      LinearLayout dappTopSelectCardView, TextView dappTopTitleContentText,
      TextView dappWalletWithdrawContentText, LayoutToolbarBinding includeToolbar,
      RelativeLayout progressBar, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dappBankRecyclerView = dappBankRecyclerView;
    this.dappBankTokenRecyclerCardView = dappBankTokenRecyclerCardView;
    this.dappInputPriceText = dappInputPriceText;
    this.dappMiningLookupBtn = dappMiningLookupBtn;
    this.dappQuotationShowBtn = dappQuotationShowBtn;
    this.dappRequestPriceKrwText = dappRequestPriceKrwText;
    this.dappRequestPriceKrwTokenText = dappRequestPriceKrwTokenText;
    this.dappRequestWithdrawSend = dappRequestWithdrawSend;
    this.dappSelectTokenImg = dappSelectTokenImg;
    this.dappSelectTokenText = dappSelectTokenText;
    this.dappSelectTokenUnitText = dappSelectTokenUnitText;
    this.dappSelectTokenValueText = dappSelectTokenValueText;
    this.dappTopSelectCardView = dappTopSelectCardView;
    this.dappTopTitleContentText = dappTopTitleContentText;
    this.dappWalletWithdrawContentText = dappWalletWithdrawContentText;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as a contained binding so it rebinds and receives the lifecycle owner
    // along with this binding. It reads the field, so it has to come after the assignment above.
    setContainedBinding(this.includeToolbar);
    this.progressBar = progressBar;
    this.view2 = view2;
  }

  public abstract void setViewModel(@Nullable DappMiningWithdrawViewModel viewModel);

  @Nullable
  public DappMiningWithdrawViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDappMiningWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
    // root only informs layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappMiningWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDappMiningWithdrawBinding>inflateInternal(inflater, R.layout.activity_dapp_mining_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDappMiningWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappMiningWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attaching, leaving the caller to add the returned root to
    // a hierarchy.
    return ViewDataBinding.<ActivityDappMiningWithdrawBinding>inflateInternal(inflater, R.layout.activity_dapp_mining_withdraw, null, false, component);
  }

  /**
   * Works on the root of an already inflated activity_dapp_mining_withdraw layout instead of
   * inflating new views.
   */
  public static ActivityDappMiningWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDappMiningWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.bind and casts the result to this type.
    return (ActivityDappMiningWithdrawBinding)bind(component, view, R.layout.activity_dapp_mining_withdraw);
  }
}
