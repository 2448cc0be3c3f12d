/*
 * Holds typed references to the activity_tumbler_address_search layout, which has a
 * swipe-to-refresh container, a WebView, a ContentLoadingProgressBar and the binding of an
 * included toolbar layout, plus a TumblerAddressSearchViewModel slot. The static inflate and bind
 * overloads supply the default component, a null parent and a false attach flag where the caller
 * omits them, ending in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_tumbler_address_search. The subclass hands the views and the toolbar binding
 * to the protected constructor, which then links the toolbar binding to this one.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TumblerAddressSearchViewModel;

public abstract class ActivityTumblerAddressSearchBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar baseProgressbar;

  @NonNull
  public final WebView baseWebView;

  /**
   * Bindable property; it stays null until setViewModel is called.
   */
  @Bindable
  protected TumblerAddressSearchViewModel mViewModel;

  /**
   * A whole binding, not a view: the included toolbar layout keeps its own views and dirty flags.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected ActivityTumblerAddressSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentLoadingProgressBar baseProgressbar, WebView baseWebView,
      LayoutToolbarBinding includeToolbar, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseProgressbar = baseProgressbar;
    this.baseWebView = baseWebView;
    this.includeToolbar = includeToolbar;
    // Links the toolbar binding to this one as its containing binding, so that its rebind requests
    // are routed through this binding.
    setContainedBinding(this.includeToolbar);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Implemented by the subclass, which only stores the reference.
   */
  public abstract void setViewModel(@Nullable TumblerAddressSearchViewModel viewModel);

  @Nullable
  public TumblerAddressSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTumblerAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTumblerAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTumblerAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; otherwise parent only guides the
    // layout parameters.
    return ViewDataBinding.<ActivityTumblerAddressSearchBinding>inflateInternal(inflater, R.layout.activity_tumbler_address_search, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTumblerAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: null parent and no attach.
    return ViewDataBinding.<ActivityTumblerAddressSearchBinding>inflateInternal(inflater, R.layout.activity_tumbler_address_search, null, false, component);
  }

  public static ActivityTumblerAddressSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblerAddressSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for R.layout.activity_tumbler_address_search to this type.
    return (ActivityTumblerAddressSearchBinding)bind(component, view, R.layout.activity_tumbler_address_search);
  }
}
