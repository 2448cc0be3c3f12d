/*
 * Gives typed access to the activity_tumbler_mining layout, whose root RelativeLayout holds three
 * Lottie animation views, and holds a TumblerMiningViewModel variable for it. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * reaches ViewDataBinding.bind, so callers receive the concrete subclass the data binding library
 * builds for the layout. The protected constructor only stores the views it is given, and the view
 * model slot is written by the abstract setViewModel and read by getViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TumblerMiningViewModel;

public abstract class ActivityTumblerMiningBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout animViewLayout;

  @NonNull
  public final LottieAnimationView jackpotAnimView;

  @NonNull
  public final LottieAnimationView jackpotMegaAnimView;

  @NonNull
  public final LottieAnimationView qrAnimView;

  /**
   * Backing slot for the bindable viewModel variable; null until setViewModel is called.
   */
  @Bindable
  protected TumblerMiningViewModel mViewModel;

  /**
   * The views arrive already resolved from the layout; this constructor does no lookup of its own.
   */
  protected ActivityTumblerMiningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animViewLayout, LottieAnimationView jackpotAnimView,
      LottieAnimationView jackpotMegaAnimView, LottieAnimationView qrAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animViewLayout = animViewLayout;
    this.jackpotAnimView = jackpotAnimView;
    this.jackpotMegaAnimView = jackpotMegaAnimView;
    this.qrAnimView = qrAnimView;
  }

  /**
   * Left abstract so the concrete binding decides what assigning a model triggers.
   */
  public abstract void setViewModel(@Nullable TumblerMiningViewModel viewModel);

  @Nullable
  public TumblerMiningViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTumblerMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTumblerMiningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, passing null and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTumblerMiningBinding>inflateInternal(inflater, R.layout.activity_tumbler_mining, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTumblerMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTumblerMiningBinding>inflateInternal(inflater, R.layout.activity_tumbler_mining, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_tumbler_mining rather than inflating a new
   * one.
   */
  public static ActivityTumblerMiningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblerMiningBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTumblerMiningBinding)bind(component, view, R.layout.activity_tumbler_mining);
  }
}
