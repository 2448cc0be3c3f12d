/*
 * Wraps the adapter_qr_product_layout layout, which has no views with ids and no variables, so the
 * binding exposes only its root and the inherited machinery. The static factories without a
 * component argument use DataBindingUtil's default component. They pass it on to the deprecated
 * overloads, which inflate the layout or attach to an existing view through ViewDataBinding.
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
 * Binding for adapter_qr_product_layout: its views with ids.
 */
public abstract class AdapterQrProductLayoutBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no view in the layout has an id.
   */
  protected AdapterQrProductLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterQrProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterQrProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<AdapterQrProductLayoutBinding>inflateInternal(inflater, R.layout.adapter_qr_product_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterQrProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterQrProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<AdapterQrProductLayoutBinding>inflateInternal(inflater, R.layout.adapter_qr_product_layout, null, false, component);
  }

  public static AdapterQrProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterQrProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout for the cast to succeed.
    return (AdapterQrProductLayoutBinding)bind(component, view, R.layout.adapter_qr_product_layout);
  }
}
