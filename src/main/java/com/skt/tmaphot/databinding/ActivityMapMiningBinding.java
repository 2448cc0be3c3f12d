/*
 * Exposes four views of activity_map_mining (a FrameLayout, two TextViews and a RelativeLayout)
 * together with a MapMiningViewModel reference. Static inflate and bind overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads. Those
 * call inflateInternal or bind with R.layout.activity_map_mining. The constructor only stores the
 * views it receives, and assigning the view model is left to the subclass.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.MapMiningViewModel;

public abstract class ActivityMapMiningBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapMiningFrameLayout;

  @NonNull
  public final TextView mapTv;

  @NonNull
  public final TextView miningTv;

  @NonNull
  public final RelativeLayout progressBarLayout;

  /**
   * Written only through the subclass's setViewModel, so it stays null until then.
   */
  @Bindable
  protected MapMiningViewModel mViewModel;

  /**
   * Views must be passed in parameter order, since the subclass casts them from fixed slots of its
   * bindings array and no check is made here.
   */
  protected ActivityMapMiningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapMiningFrameLayout, TextView mapTv, TextView miningTv,
      RelativeLayout progressBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapMiningFrameLayout = mapMiningFrameLayout;
    this.mapTv = mapTv;
    this.miningTv = miningTv;
    this.progressBarLayout = progressBarLayout;
  }

  public abstract void setViewModel(@Nullable MapMiningViewModel viewModel);

  @Nullable
  public MapMiningViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMapMiningBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached binding, because the overload at 544 passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root may be null. When attachToRoot is true, the inflated layout is added to it.
    return ViewDataBinding.<ActivityMapMiningBinding>inflateInternal(inflater, R.layout.activity_map_mining, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMapMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapMiningBinding>inflateInternal(inflater, R.layout.activity_map_mining, null, false, component);
  }

  public static ActivityMapMiningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapMiningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_map_mining.
    return (ActivityMapMiningBinding)bind(component, view, R.layout.activity_map_mining);
  }
}
