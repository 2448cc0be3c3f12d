/*
 * Declares the public view handles for the activity_dapp_look_up_web_view layout: a progress bar,
 * a web view, a swipe refresh container and the included toolbar binding. Unlike the other
 * screens, this layout has no bindable variable and no getter or abstract setter. The static
 * factories all resolve through ViewDataBinding.inflateInternal or bind with that layout id, and
 * the non-deprecated ones supply DataBindingUtil.getDefaultComponent().
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skt.tmaphot.R;

/**
 * Binding for activity_dapp_look_up_web_view: its views with ids.
 */
public abstract class ActivityDappLookUpWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar dappBaseProgressbar;

  @NonNull
  public final WebView dappLookupWebView;

  @NonNull
  public final SwipeRefreshLayout dappSwipeRefreshLayout;

  /**
   * This is the nested binding of the toolbar include, not a plain view.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Parameters are in alphabetical field order, which is how the subclass constructor orders its
   * casts.
   */
  protected ActivityDappLookUpWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentLoadingProgressBar dappBaseProgressbar,
      WebView dappLookupWebView, SwipeRefreshLayout dappSwipeRefreshLayout,
      LayoutToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dappBaseProgressbar = dappBaseProgressbar;
    this.dappLookupWebView = dappLookupWebView;
    this.dappSwipeRefreshLayout = dappSwipeRefreshLayout;
    this.includeToolbar = includeToolbar;
    // Links the toolbar as a contained binding after its field is set, so it shares this binding's
    // rebind and lifecycle.
    setContainedBinding(this.includeToolbar);
  }

  @NonNull
  public static ActivityDappLookUpWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A true attachToRoot with a non-null root adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappLookUpWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDappLookUpWebViewBinding>inflateInternal(inflater, R.layout.activity_dapp_look_up_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDappLookUpWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappLookUpWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attaching, so the caller is left to place the view.
    return ViewDataBinding.<ActivityDappLookUpWebViewBinding>inflateInternal(inflater, R.layout.activity_dapp_look_up_web_view, null, false, component);
  }

  /**
   * Expects the root of an already inflated activity_dapp_look_up_web_view and creates no new
   * views.
   */
  public static ActivityDappLookUpWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDappLookUpWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDappLookUpWebViewBinding)bind(component, view, R.layout.activity_dapp_look_up_web_view);
  }
}
