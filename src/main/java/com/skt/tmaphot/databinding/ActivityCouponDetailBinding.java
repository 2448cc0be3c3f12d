/*
 * Typed access to the activity_coupon_detail views: a LinearLayout buy button, an ImageView, a
 * RelativeLayout named progressBar and four TextViews. It also holds the nested toolbar binding
 * and a bindable CouponDetailViewModel slot. Factories inflate or bind the layout through
 * ViewDataBinding, and the constructor assigns the final fields once, in parameter order. The
 * subclass implements setVm, and getVm returns whatever was stored.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.CouponDetailViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityCouponDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buyBtn;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvGoodsDetail;

  /**
   * Bindable view model that stays null until setVm stores one; the subclass decides whether
   * storing it triggers a rebind.
   */
  @Bindable
  protected CouponDetailViewModel mVm;

  /**
   * Arguments must be passed in field order. The toolbar is registered as a contained binding, so
   * its updates are driven through this binding.
   */
  protected ActivityCouponDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buyBtn, LayoutToolbarBinding includeToolbar,
      ImageView ivImg, RelativeLayout progressBar, TextView tvAmount, TextView tvCompany,
      TextView tvGoods, TextView tvGoodsDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyBtn = buyBtn;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.ivImg = ivImg;
    this.progressBar = progressBar;
    this.tvAmount = tvAmount;
    this.tvCompany = tvCompany;
    this.tvGoods = tvGoods;
    this.tvGoodsDetail = tvGoodsDetail;
  }

  /**
   * Abstract: how the model is stored, and any rebind that follows, are up to the concrete class.
   */
  public abstract void setVm(@Nullable CouponDetailViewModel vm);

  @Nullable
  public CouponDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component and inflates R.layout.activity_coupon_detail under root, adding the
   * view to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponDetailBinding>inflateInternal(inflater, R.layout.activity_coupon_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached until the caller adds it.
   */
  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponDetailBinding>inflateInternal(inflater, R.layout.activity_coupon_detail, null, false, component);
  }

  /**
   * Binds an existing root of this layout instead of inflating a new one, and casts the static
   * bind result to this type.
   */
  public static ActivityCouponDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCouponDetailBinding)bind(component, view, R.layout.activity_coupon_detail);
  }
}
