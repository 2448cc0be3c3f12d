/*
 * Gives typed access to the views of the activity_tumbler_jack_pot layout and holds a
 * TumblerJackPotViewModel variable for it. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind, so the data binding library builds the concrete subclass for this layout.
 * That subclass resolves every view and passes it to the protected constructor, which stores it in
 * a final field. The toolbar is an included binding, so it is registered as a child binding rather
 * than held as a plain view. The view model slot is written only through the abstract setViewModel
 * and read back by getViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TumblerJackPotViewModel;

public abstract class ActivityTumblerJackPotBinding extends ViewDataBinding {
  @NonNull
  public final TextView calendarDateValueTv;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatImageView calenderIv;

  @NonNull
  public final TextView dateTv;

  /**
   * Binding of the included toolbar layout, not a view; its own views are reached through it, and
   * it rebinds together with this binding.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final TextView jackpotBtcCountTv;

  @NonNull
  public final AppCompatImageView jackpotBtcIv;

  @NonNull
  public final TextView jackpotBtcPointTv;

  @NonNull
  public final CardView jackpotCv;

  @NonNull
  public final TextView jackpotEthCountTv;

  @NonNull
  public final AppCompatImageView jackpotEthIv;

  @NonNull
  public final TextView jackpotEthPointTv;

  @NonNull
  public final RecyclerView jackpotRv;

  @NonNull
  public final NestedScrollView jackpotScroll;

  @NonNull
  public final TextView jackpotSocCountTv;

  @NonNull
  public final AppCompatImageView jackpotSocIv;

  @NonNull
  public final TextView jackpotSocPointTv;

  @NonNull
  public final TextView jackpotSopCountTv;

  @NonNull
  public final AppCompatImageView jackpotSopIv;

  @NonNull
  public final TextView jackpotSopPointTv;

  @NonNull
  public final TextView pointTv;

  @NonNull
  public final TextView roundTv;

  /**
   * Backing slot for the bindable viewModel variable; it stays null until a setViewModel
   * implementation assigns it.
   */
  @Bindable
  protected TumblerJackPotViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; every
   * view argument arrives already resolved and is only stored here.
   */
  protected ActivityTumblerJackPotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarDateValueTv, CalendarView calendarView, AppCompatImageView calenderIv,
      TextView dateTv, LayoutToolbarBinding includeToolbar, TextView jackpotBtcCountTv,
      AppCompatImageView jackpotBtcIv, TextView jackpotBtcPointTv, CardView jackpotCv,
      TextView jackpotEthCountTv, AppCompatImageView jackpotEthIv, TextView jackpotEthPointTv,
      RecyclerView jackpotRv, NestedScrollView jackpotScroll, TextView jackpotSocCountTv,
      AppCompatImageView jackpotSocIv, TextView jackpotSocPointTv, TextView jackpotSopCountTv,
      AppCompatImageView jackpotSopIv, TextView jackpotSopPointTv, TextView pointTv,
      TextView roundTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarDateValueTv = calendarDateValueTv;
    this.calendarView = calendarView;
    this.calenderIv = calenderIv;
    this.dateTv = dateTv;
    this.includeToolbar = includeToolbar;
    // Registers the included binding as a child so lifecycle owner and rebind calls can reach it;
    // it has to come after the assignment because it reads the stored field.
    setContainedBinding(this.includeToolbar);
    this.jackpotBtcCountTv = jackpotBtcCountTv;
    this.jackpotBtcIv = jackpotBtcIv;
    this.jackpotBtcPointTv = jackpotBtcPointTv;
    this.jackpotCv = jackpotCv;
    this.jackpotEthCountTv = jackpotEthCountTv;
    this.jackpotEthIv = jackpotEthIv;
    this.jackpotEthPointTv = jackpotEthPointTv;
    this.jackpotRv = jackpotRv;
    this.jackpotScroll = jackpotScroll;
    this.jackpotSocCountTv = jackpotSocCountTv;
    this.jackpotSocIv = jackpotSocIv;
    this.jackpotSocPointTv = jackpotSocPointTv;
    this.jackpotSopCountTv = jackpotSopCountTv;
    this.jackpotSopIv = jackpotSopIv;
    this.jackpotSopPointTv = jackpotSopPointTv;
    this.pointTv = pointTv;
    this.roundTv = roundTv;
  }

  /**
   * Abstract so the concrete binding decides whether assigning a model also marks anything dirty
   * or requests a rebind.
   */
  public abstract void setViewModel(@Nullable TumblerJackPotViewModel viewModel);

  @Nullable
  public TumblerJackPotViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil, which may be null, and forwards to
   * the four-argument overload.
   */
  @NonNull
  public static ActivityTumblerJackPotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityTumblerJackPotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerJackPotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths meet here; inflateInternal inflates R.layout.activity_tumbler_jack_pot
    // and returns the binding the library creates for that layout id.
    return ViewDataBinding.<ActivityTumblerJackPotBinding>inflateInternal(inflater, R.layout.activity_tumbler_jack_pot, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerJackPotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTumblerJackPotBinding>inflateInternal(inflater, R.layout.activity_tumbler_jack_pot, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from activity_tumbler_jack_pot instead of
   * inflating a new one.
   */
  public static ActivityTumblerJackPotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblerJackPotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by layout id, so passing a view from another layout does
    // not yield this type.
    return (ActivityTumblerJackPotBinding)bind(component, view, R.layout.activity_tumbler_jack_pot);
  }
}
