/*
 * Provides typed access to the activity_guide_visa layout's five ID'd views: back button, toolbar
 * layout, SwipeRefreshLayout, WebView and ContentLoadingProgressBar. It also keeps a nullable
 * GuideVisaViewModel. Callers get an instance from the static factories. Those without a component
 * argument add DataBindingUtil's default component and forward to the deprecated overloads, which
 * call ViewDataBinding.inflateInternal or bind with R.layout.activity_guide_visa.
 * ActivityGuideVisaBindingImpl provides the construction and setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.GuideVisaViewModel;

public abstract class ActivityGuideVisaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ContentLoadingProgressBar baseProgressbar;

  /**
   * The WebView and the refresh and progress views are handed out as final references, so callers
   * configure them directly through these fields.
   */
  @NonNull
  public final WebView baseWebView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Set only through the abstract setViewModel; stays null until a caller assigns one.
   */
  @Bindable
  protected GuideVisaViewModel mViewModel;

  /**
   * Views are taken in alphabetical field order; the subclass casts its slots to match this order.
   */
  protected ActivityGuideVisaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, ContentLoadingProgressBar baseProgressbar, WebView baseWebView,
      SwipeRefreshLayout swipeRefreshLayout, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.baseProgressbar = baseProgressbar;
    this.baseWebView = baseWebView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable GuideVisaViewModel viewModel);

  @Nullable
  public GuideVisaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGuideVisaBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component makes overload resolution pick the (LayoutInflater, Object) variant.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGuideVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root null and attachToRoot false gives the same result as the inflater-only form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideVisaBinding>inflateInternal(inflater, R.layout.activity_guide_visa, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGuideVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach here, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ActivityGuideVisaBinding>inflateInternal(inflater, R.layout.activity_guide_visa, null, false, component);
  }

  public static ActivityGuideVisaBinding bind(@NonNull View view) {
    // The view given should be the root of an inflated activity_guide_visa layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideVisaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding returned for this layout id.
    return (ActivityGuideVisaBinding)bind(component, view, R.layout.activity_guide_visa);
  }
}
