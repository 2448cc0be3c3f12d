/*
 * Holds direct references to the views of the activity_main layout and to the MainViewModel that
 * drives it, and offers static factories that inflate that layout or attach to an existing view of
 * it. Each overload without a component argument supplies DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload calls ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_main. This class only stores the views passed to its constructor and
 * exposes the current view model, while a subclass implements setViewModel and the binding work.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dappTv;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView endNaviBtn;

  @NonNull
  public final TextView memberDropTv;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final NavigationView navigationEndView;

  @NonNull
  public final TextView resultCurrencyCodeTv;

  @NonNull
  public final AppCompatImageView resultIv;

  @NonNull
  public final TextView resultMegaJackPotTv;

  @NonNull
  public final TextView resultPlusTv;

  @NonNull
  public final TextView resultPointTv;

  @NonNull
  public final RelativeLayout resultResponseLayout;

  @NonNull
  public final LinearLayout resultTopLayout;

  @NonNull
  public final RelativeLayout sample;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a view model
   * has been assigned.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout contentLayout, TextView contentTv, TextView dappTv,
      DrawerLayout drawerLayout, AppCompatImageView endNaviBtn, TextView memberDropTv,
      BottomNavigationView navView, NavigationView navigationEndView,
      TextView resultCurrencyCodeTv, AppCompatImageView resultIv, TextView resultMegaJackPotTv,
      TextView resultPlusTv, TextView resultPointTv, RelativeLayout resultResponseLayout,
      LinearLayout resultTopLayout, RelativeLayout sample) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.dappTv = dappTv;
    this.drawerLayout = drawerLayout;
    this.endNaviBtn = endNaviBtn;
    this.memberDropTv = memberDropTv;
    this.navView = navView;
    this.navigationEndView = navigationEndView;
    this.resultCurrencyCodeTv = resultCurrencyCodeTv;
    this.resultIv = resultIv;
    this.resultMegaJackPotTv = resultMegaJackPotTv;
    this.resultPlusTv = resultPlusTv;
    this.resultPointTv = resultPointTv;
    this.resultResponseLayout = resultResponseLayout;
    this.resultTopLayout = resultTopLayout;
    this.sample = sample;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a binding that is not attached to any parent, because the overload at 135 passes a
    // null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null. When attachToRoot is true, the inflated layout is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main and returns the binding created for that layout, cast to
    // this type.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_main instead of inflating again, since
    // the cast at 144 assumes that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
