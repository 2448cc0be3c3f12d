/*
 * Holds the views of the store detail screen: one public final reference per identified view of
 * activity_re_store_detail_layout, the included toolbar's own binding and a bindable view model
 * slot. The static inflate overloads all funnel into inflateInternal with the layout's resource
 * id. The bind overloads attach to an already inflated view. Both fall back to DataBindingUtil's
 * default component when none is given. A subclass must pass the views in constructor parameter
 * order and implement setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.FranchiseStoreDetailInfoViewModel;

/**
 * Abstract, so the subclass decides how the views are located and what setViewModel does. Callers
 * hold this type and reach the views through its fields.
 */
public abstract class ActivityReStoreDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btCouponMore;

  @NonNull
  public final ImageView imgStoreDetailMain;

  /**
   * A nested binding rather than a view. The constructor registers it with setContainedBinding so
   * its rebinds are coordinated with this one.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llStoreDetailComment;

  @NonNull
  public final LinearLayout llStoreDetailFacilities;

  @NonNull
  public final LinearLayout llStoreDetailHoliday;

  @NonNull
  public final LinearLayout llStoreDetailHours;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvStoreDetailMenu;

  /**
   * Declared as a ScrollView here, so the matching slot passed in must be one, or the subclass's
   * cast fails.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout storeDetailCopyLayout;

  @NonNull
  public final RecyclerView storeDetailImgRv;

  @NonNull
  public final LinearLayout storeDetailMenuLayout;

  @NonNull
  public final LinearLayout storeDetailPhoneLayout;

  @NonNull
  public final LinearLayout storeDetailRoadLayout;

  @NonNull
  public final LinearLayout storeDetailShareLayout;

  @NonNull
  public final LinearLayout storeDetailSiteLayout;

  @NonNull
  public final LinearLayout topInfoLayout;

  @NonNull
  public final TextView tvStoreAr;

  @NonNull
  public final TextView tvStoreDetailAddress;

  @NonNull
  public final TextView tvStoreDetailAddressMap;

  @NonNull
  public final TextView tvStoreDetailCate;

  @NonNull
  public final TextView tvStoreDetailComment;

  @NonNull
  public final TextView tvStoreDetailDistance;

  @NonNull
  public final TextView tvStoreDetailFacilities;

  @NonNull
  public final TextView tvStoreDetailHoliday;

  @NonNull
  public final TextView tvStoreDetailHours;

  @NonNull
  public final TextView tvStoreDetailName;

  @NonNull
  public final TextView tvStoreDetailSite;

  @NonNull
  public final TextView tvStoreGift;

  @NonNull
  public final TextView tvStoreQr;

  /**
   * Protected so the subclass's setViewModel can assign it. getViewModel returns it as is, which
   * is null until a model is set.
   */
  @Bindable
  protected FranchiseStoreDetailInfoViewModel mViewModel;

  /**
   * Each argument is assigned to the field of the same name, so the caller must pass the views in
   * exactly this order. Two LinearLayouts swapped would compile but point the fields at the wrong
   * views. _localFieldCount tells the superclass how many observed fields the subclass tracks.
   */
  protected ActivityReStoreDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCouponMore, ImageView imgStoreDetailMain,
      LayoutToolbarBinding includeToolbar, LinearLayout llStoreDetailComment,
      LinearLayout llStoreDetailFacilities, LinearLayout llStoreDetailHoliday,
      LinearLayout llStoreDetailHours, RecyclerView rvGift, RecyclerView rvStoreDetailMenu,
      ScrollView scrollView, LinearLayout storeDetailCopyLayout, RecyclerView storeDetailImgRv,
      LinearLayout storeDetailMenuLayout, LinearLayout storeDetailPhoneLayout,
      LinearLayout storeDetailRoadLayout, LinearLayout storeDetailShareLayout,
      LinearLayout storeDetailSiteLayout, LinearLayout topInfoLayout, TextView tvStoreAr,
      TextView tvStoreDetailAddress, TextView tvStoreDetailAddressMap, TextView tvStoreDetailCate,
      TextView tvStoreDetailComment, TextView tvStoreDetailDistance,
      TextView tvStoreDetailFacilities, TextView tvStoreDetailHoliday, TextView tvStoreDetailHours,
      TextView tvStoreDetailName, TextView tvStoreDetailSite, TextView tvStoreGift,
      TextView tvStoreQr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCouponMore = btCouponMore;
    this.imgStoreDetailMain = imgStoreDetailMain;
    this.includeToolbar = includeToolbar;
    // Makes this binding the container of the toolbar binding. Toolbar rebinds are then driven
    // through this binding rather than scheduled on their own.
    setContainedBinding(this.includeToolbar);
    this.llStoreDetailComment = llStoreDetailComment;
    this.llStoreDetailFacilities = llStoreDetailFacilities;
    this.llStoreDetailHoliday = llStoreDetailHoliday;
    this.llStoreDetailHours = llStoreDetailHours;
    this.rvGift = rvGift;
    this.rvStoreDetailMenu = rvStoreDetailMenu;
    this.scrollView = scrollView;
    this.storeDetailCopyLayout = storeDetailCopyLayout;
    this.storeDetailImgRv = storeDetailImgRv;
    this.storeDetailMenuLayout = storeDetailMenuLayout;
    this.storeDetailPhoneLayout = storeDetailPhoneLayout;
    this.storeDetailRoadLayout = storeDetailRoadLayout;
    this.storeDetailShareLayout = storeDetailShareLayout;
    this.storeDetailSiteLayout = storeDetailSiteLayout;
    this.topInfoLayout = topInfoLayout;
    this.tvStoreAr = tvStoreAr;
    this.tvStoreDetailAddress = tvStoreDetailAddress;
    this.tvStoreDetailAddressMap = tvStoreDetailAddressMap;
    this.tvStoreDetailCate = tvStoreDetailCate;
    this.tvStoreDetailComment = tvStoreDetailComment;
    this.tvStoreDetailDistance = tvStoreDetailDistance;
    this.tvStoreDetailFacilities = tvStoreDetailFacilities;
    this.tvStoreDetailHoliday = tvStoreDetailHoliday;
    this.tvStoreDetailHours = tvStoreDetailHours;
    this.tvStoreDetailName = tvStoreDetailName;
    this.tvStoreDetailSite = tvStoreDetailSite;
    this.tvStoreGift = tvStoreGift;
    this.tvStoreQr = tvStoreQr;
  }

  /**
   * Abstract: the subclass decides whether a new model marks anything dirty or triggers a rebind.
   */
  public abstract void setViewModel(@Nullable FranchiseStoreDetailInfoViewModel viewModel);

  @Nullable
  public FranchiseStoreDetailInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must attach it, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityReStoreDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the layout is added to root. When it is false, root only supplies
   * layout parameters, following standard LayoutInflater behaviour.
   */
  @NonNull
  public static ActivityReStoreDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReStoreDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below, so these two calls are
    // the only places the layout resource is named for inflation. The component may be null.
    return ViewDataBinding.<ActivityReStoreDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_re_store_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReStoreDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReStoreDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_re_store_detail_layout, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_re_store_detail_layout. It returns the binding
   * found or created for it, cast to this type.
   */
  public static ActivityReStoreDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReStoreDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityReStoreDetailLayoutBinding)bind(component, view, R.layout.activity_re_store_detail_layout);
  }
}
