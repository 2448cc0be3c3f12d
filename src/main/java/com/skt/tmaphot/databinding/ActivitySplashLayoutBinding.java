/*
 * Holds typed references to the activity_splash_layout views: a layout container, a loading view,
 * two buttons and a Lottie animation view, plus an optional SplashViewModel. Static inflate and
 * bind overloads resolve the default binding component and pass it on to ViewDataBinding with this
 * layout id. The view model setter is abstract so the subclass can tie it to rebinding.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.SplashViewModel;

public abstract class ActivitySplashLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dappLayout;

  /**
   * Typed as a plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final Button normalText;

  @NonNull
  public final Button samsungText;

  @NonNull
  public final LottieAnimationView splashIv;

  @Bindable
  protected SplashViewModel mViewModel;

  /**
   * Only stores the views it is given; the subclass supplies them already cast from its slot
   * array.
   */
  protected ActivitySplashLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dappLayout, View loadingView, Button normalText, Button samsungText,
      LottieAnimationView splashIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dappLayout = dappLayout;
    this.loadingView = loadingView;
    this.normalText = normalText;
    this.samsungText = samsungText;
    this.splashIv = splashIv;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, not attached, using the default binding component.
   */
  @NonNull
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one below, keyed by the splash layout id.
    return ViewDataBinding.<ActivitySplashLayoutBinding>inflateInternal(inflater, R.layout.activity_splash_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashLayoutBinding>inflateInternal(inflater, R.layout.activity_splash_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_splash_layout; the result is cast to this
   * type.
   */
  public static ActivitySplashLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashLayoutBinding)bind(component, view, R.layout.activity_splash_layout);
  }
}
