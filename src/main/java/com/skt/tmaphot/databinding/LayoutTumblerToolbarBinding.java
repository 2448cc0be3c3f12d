/*
 * Base binding for layout_tumbler_toolbar that exposes no views as fields and only adds static
 * inflate and bind entry points. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind for this layout, so callers receive a subclass instance
 * typed as this class.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

/**
 * Binding for layout_tumbler_toolbar: its views with ids.
 */
public abstract class LayoutTumblerToolbarBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the class declares no view fields; it only forwards to
   * ViewDataBinding.
   */
  protected LayoutTumblerToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches the new root to root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutTumblerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTumblerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTumblerToolbarBinding>inflateInternal(inflater, R.layout.layout_tumbler_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so the caller must place the root view.
   */
  @NonNull
  public static LayoutTumblerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTumblerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTumblerToolbarBinding>inflateInternal(inflater, R.layout.layout_tumbler_toolbar, null, false, component);
  }

  /**
   * The view should be the root of an inflated layout_tumbler_toolbar; the two-argument form casts
   * the binding it finds for that view.
   */
  public static LayoutTumblerToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTumblerToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTumblerToolbarBinding)bind(component, view, R.layout.layout_tumbler_toolbar);
  }
}
