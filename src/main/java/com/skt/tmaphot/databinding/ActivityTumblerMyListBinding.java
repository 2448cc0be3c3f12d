/*
 * Gives typed access to the views of the activity_tumbler_my_list layout and holds a
 * TumblerMyListViewModel variable for it. The fields cover linear and relative layouts, a card,
 * text and image views, a RecyclerView and an included toolbar binding, each stored once by the
 * protected constructor and never reassigned. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind, so the data binding library supplies the concrete subclass that resolves
 * the views. The toolbar is registered as a child binding so it takes part in rebinding, and the
 * view model slot is written only through the abstract setViewModel and read by getViewModel.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TumblerMyListViewModel;

public abstract class ActivityTumblerMyListBinding extends ViewDataBinding {
  @NonNull
  public final TextView baseJackPotTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final AppCompatImageView jackPotIv;

  @NonNull
  public final CardView jackPotLayout;

  @NonNull
  public final TextView resultCurrencyCodeTv;

  @NonNull
  public final AppCompatImageView resultIv;

  @NonNull
  public final TextView resultJackPotTv;

  @NonNull
  public final TextView resultPlusTv;

  @NonNull
  public final TextView resultPointTv;

  @NonNull
  public final TextView resultQrTv;

  @NonNull
  public final RelativeLayout resultResponseLayout;

  @NonNull
  public final LinearLayout resultTopLayout;

  @NonNull
  public final LinearLayout rvNullShowLayout;

  /**
   * Binding of the included toolbar layout rather than a view; its views are reached through this
   * object and it rebinds with this binding.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout tumblerAfterUse;

  @NonNull
  public final LinearLayout tumblerBeforeUse;

  @NonNull
  public final AppCompatImageView tumblerBuyIv;

  @NonNull
  public final LinearLayout tumblerBuyLayout;

  @NonNull
  public final TextView tumblerBuyTv;

  @NonNull
  public final AppCompatImageView tumblerEnrollmentIv;

  @NonNull
  public final LinearLayout tumblerEnrollmentLayout;

  @NonNull
  public final TextView tumblerEnrollmentTv;

  @NonNull
  public final LinearLayout tumblerLayout;

  @NonNull
  public final RecyclerView tumblerListRv;

  @NonNull
  public final TextView updateJackPotTv;

  /**
   * Backing slot for the bindable viewModel variable; it stays null until a setViewModel
   * implementation assigns it.
   */
  @Bindable
  protected TumblerMyListViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * views are passed in already resolved and only stored here.
   */
  protected ActivityTumblerMyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseJackPotTv, LinearLayout contentLayout, TextView contentTv,
      AppCompatImageView jackPotIv, CardView jackPotLayout, TextView resultCurrencyCodeTv,
      AppCompatImageView resultIv, TextView resultJackPotTv, TextView resultPlusTv,
      TextView resultPointTv, TextView resultQrTv, RelativeLayout resultResponseLayout,
      LinearLayout resultTopLayout, LinearLayout rvNullShowLayout, LayoutToolbarBinding toolbarLayout,
      LinearLayout tumblerAfterUse, LinearLayout tumblerBeforeUse, AppCompatImageView tumblerBuyIv,
      LinearLayout tumblerBuyLayout, TextView tumblerBuyTv, AppCompatImageView tumblerEnrollmentIv,
      LinearLayout tumblerEnrollmentLayout, TextView tumblerEnrollmentTv, LinearLayout tumblerLayout,
      RecyclerView tumblerListRv, TextView updateJackPotTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseJackPotTv = baseJackPotTv;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.jackPotIv = jackPotIv;
    this.jackPotLayout = jackPotLayout;
    this.resultCurrencyCodeTv = resultCurrencyCodeTv;
    this.resultIv = resultIv;
    this.resultJackPotTv = resultJackPotTv;
    this.resultPlusTv = resultPlusTv;
    this.resultPointTv = resultPointTv;
    this.resultQrTv = resultQrTv;
    this.resultResponseLayout = resultResponseLayout;
    this.resultTopLayout = resultTopLayout;
    this.rvNullShowLayout = rvNullShowLayout;
    this.toolbarLayout = toolbarLayout;
    // Registers the included toolbar binding as a child so lifecycle owner and rebind calls reach
    // it; it reads the stored field, so it has to follow the assignment.
    setContainedBinding(this.toolbarLayout);
    this.tumblerAfterUse = tumblerAfterUse;
    this.tumblerBeforeUse = tumblerBeforeUse;
    this.tumblerBuyIv = tumblerBuyIv;
    this.tumblerBuyLayout = tumblerBuyLayout;
    this.tumblerBuyTv = tumblerBuyTv;
    this.tumblerEnrollmentIv = tumblerEnrollmentIv;
    this.tumblerEnrollmentLayout = tumblerEnrollmentLayout;
    this.tumblerEnrollmentTv = tumblerEnrollmentTv;
    this.tumblerLayout = tumblerLayout;
    this.tumblerListRv = tumblerListRv;
    this.updateJackPotTv = updateJackPotTv;
  }

  /**
   * Abstract so the concrete binding chooses whether assigning a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TumblerMyListViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it was never called.
   */
  @Nullable
  public TumblerMyListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTumblerMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, which may be null, and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTumblerMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths meet here; inflateInternal inflates R.layout.activity_tumbler_my_list and
    // returns the binding the library creates for that layout id.
    return ViewDataBinding.<ActivityTumblerMyListBinding>inflateInternal(inflater, R.layout.activity_tumbler_my_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTumblerMyListBinding>inflateInternal(inflater, R.layout.activity_tumbler_my_list, null, false, component);
  }

  public static ActivityTumblerMyListBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from activity_tumbler_my_list instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblerMyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by layout id, so the view has to come from this layout
    // for the cast to hold.
    return (ActivityTumblerMyListBinding)bind(component, view, R.layout.activity_tumbler_my_list);
  }
}
