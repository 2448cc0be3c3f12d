/*
 * Declares the public view handles and the view-model slot for the coupon SOP list layout, with
 * static factories that inflate or bind R.layout.activity_coupon_sop_list. Each factory path ends
 * in ViewDataBinding.inflateInternal or bind; the plain overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Concrete subclasses provide
 * setViewModel and pass the views to the protected constructor.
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
import com.skt.tmaphot.viewmodel.CouponSOPListViewModel;

/**
 * Binding for activity_coupon_sop_list: its views with ids and the viewModel variable.
 */
public abstract class ActivityCouponSopListBinding extends ViewDataBinding {
  /**
   * This holds the nested binding of the included toolbar layout, not a bare view.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until that has been
   * called.
   */
  @Bindable
  protected CouponSOPListViewModel mViewModel;

  protected ActivityCouponSopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding includeToolbar, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Marks the toolbar as a contained binding so it rebinds and receives the lifecycle owner
    // along with this one. It needs the field assigned first.
    setContainedBinding(this.includeToolbar);
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable CouponSOPListViewModel viewModel);

  @Nullable
  public CouponSOPListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCouponSopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponSopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponSopListBinding>inflateInternal(inflater, R.layout.activity_coupon_sop_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponSopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponSopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere and the caller adds it.
    return ViewDataBinding.<ActivityCouponSopListBinding>inflateInternal(inflater, R.layout.activity_coupon_sop_list, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_coupon_sop_list layout and wraps it without
   * inflating.
   */
  public static ActivityCouponSopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponSopListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCouponSopListBinding)bind(component, view, R.layout.activity_coupon_sop_list);
  }
}
