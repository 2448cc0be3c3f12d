/*
 * Declares the public handles for the activity_danal layout, a toolbar binding, a swipe refresh
 * container, a web view and a content-loading progress bar, along with a view-model slot. The
 * static factories all lead to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_danal; the plain overloads supply DataBindingUtil.getDefaultComponent(). A
 * subclass implements setViewModel and hands the views to the protected constructor.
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
import com.skt.tmaphot.viewmodel.DanalViewModel;

/**
 * Binding for activity_danal: its views with ids and the viewModel variable.
 */
public abstract class ActivityDanalBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar baseProgressbar;

  @NonNull
  public final WebView baseWebView;

  /**
   * This is the included toolbar's binding object; its views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Assigned only by the subclass's setViewModel, so getViewModel returns null before that call.
   */
  @Bindable
  protected DanalViewModel mViewModel;

  /**
   * The parameters are in alphabetical order of field name, which is the order in which the
   * subclass constructor passes its casts.
   */
  protected ActivityDanalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar baseProgressbar, WebView baseWebView,
      LayoutToolbarBinding includeToolbar, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseProgressbar = baseProgressbar;
    this.baseWebView = baseWebView;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as a contained binding so it follows this binding's rebinds and
    // lifecycle; the field must already be set.
    setContainedBinding(this.includeToolbar);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable DanalViewModel viewModel);

  @Nullable
  public DanalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDanalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDanalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDanalBinding>inflateInternal(inflater, R.layout.activity_danal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDanalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDanalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent, leaving placement to the caller.
    return ViewDataBinding.<ActivityDanalBinding>inflateInternal(inflater, R.layout.activity_danal, null, false, component);
  }

  /**
   * Wraps an existing root view of activity_danal instead of inflating a new one.
   */
  public static ActivityDanalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDanalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDanalBinding)bind(component, view, R.layout.activity_danal);
  }
}
