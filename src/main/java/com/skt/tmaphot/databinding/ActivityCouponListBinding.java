/*
 * Declares the public view handles and the view-model slot for the coupon list layout, plus static
 * factories that inflate or attach to that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_coupon_list, and the
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component. Subclasses
 * supply setViewModel and fill the final fields through the protected constructor.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.CouponListViewModel;

/**
 * Binding for activity_coupon_list: its views with ids and the viewModel variable.
 */
public abstract class ActivityCouponListBinding extends ViewDataBinding {
  /**
   * This is the included toolbar's own binding, not a plain view, so its views are reached through
   * this object.
   */
  @NonNull
  public final LayoutToolbarBinding headerToolbar;

  @NonNull
  public final RecyclerView rvCouponList;

  /**
   * Written only by a subclass's setViewModel; getViewModel returns null until that has been
   * called.
   */
  @Bindable
  protected CouponListViewModel mViewModel;

  protected ActivityCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding headerToolbar, RecyclerView rvCouponList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerToolbar = headerToolbar;
    // Registering the toolbar as contained ties it to this binding's rebind and lifecycle
    // handling. It must follow the assignment above because it reads the field.
    setContainedBinding(this.headerToolbar);
    this.rvCouponList = rvCouponList;
  }

  public abstract void setViewModel(@Nullable CouponListViewModel viewModel);

  @Nullable
  public CouponListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityCouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_coupon_list; no new views are
   * created.
   */
  public static ActivityCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCouponListBinding)bind(component, view, R.layout.activity_coupon_list);
  }
}
