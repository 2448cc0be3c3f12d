/*
 * Exposes the views of activity_my_coupon_list together with a MainMyCouponViewModel reference.
 * One of these views is an included toolbar that comes with its own LayoutToolbarBinding. Static
 * overloads without a component argument supply DataBindingUtil's default component and forward to
 * the overloads that call inflateInternal or bind with R.layout.activity_my_coupon_list. The
 * constructor stores each view and registers the toolbar binding as contained in this one.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.MainMyCouponViewModel;

public abstract class ActivityMyCouponListBinding extends ViewDataBinding {
  @NonNull
  public final TextView dataNullText;

  /**
   * This field is a nested binding rather than a view, so the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout myCouponListBtnLayout;

  @NonNull
  public final LinearLayout myCouponListFuture;

  @NonNull
  public final LinearLayout myCouponListPast;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RecyclerView rvGift;

  /**
   * Written only by the subclass's setViewModel, so it stays null until a view model is assigned.
   */
  @Bindable
  protected MainMyCouponViewModel mViewModel;

  protected ActivityMyCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dataNullText, LayoutToolbarBinding includeToolbar,
      LinearLayout myCouponListBtnLayout, LinearLayout myCouponListFuture,
      LinearLayout myCouponListPast, RelativeLayout progressBar, RecyclerView rvGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataNullText = dataNullText;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar binding as contained in this one. The call reads this.includeToolbar,
    // so it has to come after that field is assigned.
    setContainedBinding(this.includeToolbar);
    this.myCouponListBtnLayout = myCouponListBtnLayout;
    this.myCouponListFuture = myCouponListFuture;
    this.myCouponListPast = myCouponListPast;
    this.progressBar = progressBar;
    this.rvGift = rvGift;
  }

  public abstract void setViewModel(@Nullable MainMyCouponViewModel viewModel);

  @Nullable
  public MainMyCouponViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached binding, because the overload at 742 passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root may be null. When attachToRoot is true, the inflated layout is added to it.
    return ViewDataBinding.<ActivityMyCouponListBinding>inflateInternal(inflater, R.layout.activity_my_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCouponListBinding>inflateInternal(inflater, R.layout.activity_my_coupon_list, null, false, component);
  }

  public static ActivityMyCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_my_coupon_list.
    return (ActivityMyCouponListBinding)bind(component, view, R.layout.activity_my_coupon_list);
  }
}
