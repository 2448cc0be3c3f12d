/*
 * Declares the typed binding for activity_webview_main. It holds a progress bar, a WebView, a
 * SwipeRefreshLayout, the nested binding of the included toolbar, and a nullable view model. The
 * constructor stores each view once and registers the toolbar binding as contained in this one.
 * The inflate overloads build from R.layout.activity_webview_main, and bind wraps an existing
 * view. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.skt.tmaphot.viewmodel.ADWebViewModel;

/**
 * Binding for activity_webview_main: its views with ids and the viewModel variable.
 */
public abstract class ActivityWebviewMainBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar baseProgressbar;

  @NonNull
  public final WebView baseWebView;

  /**
   * A binding object, not a view. Its own views are reached through it, and it keeps its own dirty
   * state.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected ADWebViewModel mViewModel;

  protected ActivityWebviewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar baseProgressbar, WebView baseWebView,
      LayoutToolbarBinding includeToolbar, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseProgressbar = baseProgressbar;
    this.baseWebView = baseWebView;
    this.includeToolbar = includeToolbar;
    // Makes this binding the container of the toolbar binding, so rebinds the toolbar requests are
    // routed through this one. It must run after the field is assigned.
    setContainedBinding(this.includeToolbar);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ADWebViewModel viewModel);

  @Nullable
  public ADWebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<ActivityWebviewMainBinding>inflateInternal(inflater, R.layout.activity_webview_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, no parent layout parameters are applied to the root view.
    return ViewDataBinding.<ActivityWebviewMainBinding>inflateInternal(inflater, R.layout.activity_webview_main, null, false, component);
  }

  public static ActivityWebviewMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (ActivityWebviewMainBinding)bind(component, view, R.layout.activity_webview_main);
  }
}
