/*
 * Holds typed references to four views with ids in the token receive layout and to the binding of
 * its included toolbar layout. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_re_token_receive, and bind wraps a view already inflated from it. It declares
 * no binding variable. The constructor registers the toolbar binding as contained, so the two
 * bindings stay linked.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

/**
 * Binding for activity_re_token_receive: its views with ids.
 */
public abstract class ActivityReTokenReceiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressCopyLayout;

  @NonNull
  public final LinearLayout addressInfoShareLayout;

  @NonNull
  public final AppCompatImageView addressQrCodeIv;

  @NonNull
  public final TextView addressValueTv;

  /**
   * The included toolbar's own binding, not a view; its root sits inside this layout.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Parameters follow field-name order, with the toolbar binding last.
   */
  protected ActivityReTokenReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressCopyLayout, LinearLayout addressInfoShareLayout,
      AppCompatImageView addressQrCodeIv, TextView addressValueTv,
      LayoutToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressCopyLayout = addressCopyLayout;
    this.addressInfoShareLayout = addressInfoShareLayout;
    this.addressQrCodeIv = addressQrCodeIv;
    this.addressValueTv = addressValueTv;
    this.includeToolbar = includeToolbar;
    // Makes this binding the toolbar's container, so rebind requests from the toolbar are routed
    // through this binding.
    setContainedBinding(this.includeToolbar);
  }

  /**
   * Uses the default DataBindingComponent. If attachToRoot is true, the tree is added to root.
   */
  @NonNull
  public static ActivityReTokenReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReTokenReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReTokenReceiveBinding>inflateInternal(inflater, R.layout.activity_re_token_receive, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityReTokenReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReTokenReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReTokenReceiveBinding>inflateInternal(inflater, R.layout.activity_re_token_receive, null, false, component);
  }

  /**
   * Wraps an existing view inflated from activity_re_token_receive.
   */
  public static ActivityReTokenReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReTokenReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReTokenReceiveBinding)bind(component, view, R.layout.activity_re_token_receive);
  }
}
