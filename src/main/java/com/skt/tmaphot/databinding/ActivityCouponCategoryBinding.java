/*
 * Typed handle to the activity_coupon_category layout: a FrameLayout, a TabLayout and the nested
 * toolbar binding, with no bindable variables. The static inflate and bind factories get the
 * concrete subclass for the layout resource from ViewDataBinding. The constructor fills the three
 * final fields in the order the subclass passes them.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.skt.tmaphot.R;

@SuppressWarnings("unchecked")
public abstract class ActivityCouponCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGiftContent;

  @NonNull
  public final TabLayout giftCateTabLayout;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * The toolbar is registered with setContainedBinding, so its rebind requests go through this
   * binding; the other two fields are plain views.
   */
  protected ActivityCouponCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flGiftContent, TabLayout giftCateTabLayout,
      LayoutToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGiftContent = flGiftContent;
    this.giftCateTabLayout = giftCateTabLayout;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityCouponCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponCategoryBinding>inflateInternal(inflater, R.layout.activity_coupon_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityCouponCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponCategoryBinding>inflateInternal(inflater, R.layout.activity_coupon_category, null, false, component);
  }

  /**
   * For a view already inflated from activity_coupon_category; the result of the static bind is
   * cast to this type.
   */
  public static ActivityCouponCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCouponCategoryBinding)bind(component, view, R.layout.activity_coupon_category);
  }
}
