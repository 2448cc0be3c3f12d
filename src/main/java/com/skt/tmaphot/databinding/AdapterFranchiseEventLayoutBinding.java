/*
 * Wraps the views of the adapter_franchise_event_layout layout. It holds the single ImageView that
 * has an id and offers static factories that either inflate the layout or attach to an already
 * inflated view. The factories without a component argument fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads, which do the work through ViewDataBinding.
 * The concrete subclass fills the field through the protected constructor.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

/**
 * Binding for adapter_franchise_event_layout: its views with ids.
 */
public abstract class AdapterFranchiseEventLayoutBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the view mapped to R.id.img_frans_event, so it
   * points at the same view for the binding's lifetime.
   */
  @NonNull
  public final ImageView imgFransEvent;

  protected AdapterFranchiseEventLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgFransEvent) {
    // The local field count is the number of observable fields the binding watches; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFransEvent = imgFransEvent;
  }

  @NonNull
  public static AdapterFranchiseEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers that never set one get the same result as
    // calling the deprecated overload with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFranchiseEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id into root, attaching it only when attachToRoot is
    // true, and returns the binding created for the inflated tree.
    return ViewDataBinding.<AdapterFranchiseEventLayoutBinding>inflateInternal(inflater, R.layout.adapter_franchise_event_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFranchiseEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFranchiseEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root's layout attributes that depend on a
    // parent are not applied; the caller adds the returned root itself.
    return ViewDataBinding.<AdapterFranchiseEventLayoutBinding>inflateInternal(inflater, R.layout.adapter_franchise_event_layout, null, false, component);
  }

  public static AdapterFranchiseEventLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFranchiseEventLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the cast turns the base-class
    // result into this type.
    return (AdapterFranchiseEventLayoutBinding)bind(component, view, R.layout.adapter_franchise_event_layout);
  }
}
