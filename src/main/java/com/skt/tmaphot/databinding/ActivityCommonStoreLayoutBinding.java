/*
 * Holds typed references to the views of the activity_common_store_layout resource, to a nested
 * toolbar binding and to one bindable view-model slot, so callers reach views without lookups by
 * id. Instances come from the static inflate or bind factories, which pass the layout resource to
 * the ViewDataBinding helpers. The concrete subclass supplies the views through the constructor
 * and implements setVm. Every view field is final and set once in the constructor, while mVm
 * changes each time setVm is called.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.skt.tmaphot.viewmodel.StoreCommonDetailViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityCommonStoreLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding object rather than a plain view; the constructor registers it as a contained
   * binding, so it is rebound together with this one.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView storeArTv;

  @NonNull
  public final TextView storeDetailAddressMapTv;

  @NonNull
  public final TextView storeDetailAddressTv;

  @NonNull
  public final TextView storeDetailCateTv;

  @NonNull
  public final LinearLayout storeDetailCommentLayout;

  @NonNull
  public final TextView storeDetailCommentTv;

  @NonNull
  public final LinearLayout storeDetailCopyLayout;

  @NonNull
  public final TextView storeDetailDistanceTv;

  @NonNull
  public final LinearLayout storeDetailFacilitiesLayout;

  @NonNull
  public final TextView storeDetailFacilitiesTv;

  @NonNull
  public final LinearLayout storeDetailHolidayLayout;

  @NonNull
  public final TextView storeDetailHolidayTv;

  @NonNull
  public final LinearLayout storeDetailHoursLayout;

  @NonNull
  public final TextView storeDetailHoursTv;

  @NonNull
  public final RecyclerView storeDetailImgRv;

  @NonNull
  public final ImageView storeDetailMainImg;

  @NonNull
  public final LinearLayout storeDetailMenuLayout;

  @NonNull
  public final RecyclerView storeDetailMenuRv;

  @NonNull
  public final TextView storeDetailMenuTv;

  @NonNull
  public final TextView storeDetailNameTv;

  @NonNull
  public final LinearLayout storeDetailPhoneLayout;

  @NonNull
  public final LinearLayout storeDetailRoadLayout;

  @NonNull
  public final LinearLayout storeDetailShareLayout;

  @NonNull
  public final LinearLayout storeDetailSiteLayout;

  @NonNull
  public final TextView storeDetailSiteTv;

  @NonNull
  public final TextView storeGiftTv;

  @NonNull
  public final TextView storeQrTv;

  @NonNull
  public final LinearLayout topInfoLayout;

  @Bindable
  protected StoreCommonDetailViewModel mVm;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks; the Impl passes
   * 1, for the toolbar binding. The views arrive in the same order as the fields are declared, so
   * a subclass that passed them in another order would assign them to the wrong fields.
   */
  protected ActivityCommonStoreLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding includeToolbar, ScrollView scrollView,
      TextView storeArTv, TextView storeDetailAddressMapTv, TextView storeDetailAddressTv,
      TextView storeDetailCateTv, LinearLayout storeDetailCommentLayout,
      TextView storeDetailCommentTv, LinearLayout storeDetailCopyLayout,
      TextView storeDetailDistanceTv, LinearLayout storeDetailFacilitiesLayout,
      TextView storeDetailFacilitiesTv, LinearLayout storeDetailHolidayLayout,
      TextView storeDetailHolidayTv, LinearLayout storeDetailHoursLayout,
      TextView storeDetailHoursTv, RecyclerView storeDetailImgRv, ImageView storeDetailMainImg,
      LinearLayout storeDetailMenuLayout, RecyclerView storeDetailMenuRv,
      TextView storeDetailMenuTv, TextView storeDetailNameTv, LinearLayout storeDetailPhoneLayout,
      LinearLayout storeDetailRoadLayout, LinearLayout storeDetailShareLayout,
      LinearLayout storeDetailSiteLayout, TextView storeDetailSiteTv, TextView storeGiftTv,
      TextView storeQrTv, LinearLayout topInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests go
    // through this binding instead of being scheduled on their own.
    setContainedBinding(this.includeToolbar);
    this.scrollView = scrollView;
    this.storeArTv = storeArTv;
    this.storeDetailAddressMapTv = storeDetailAddressMapTv;
    this.storeDetailAddressTv = storeDetailAddressTv;
    this.storeDetailCateTv = storeDetailCateTv;
    this.storeDetailCommentLayout = storeDetailCommentLayout;
    this.storeDetailCommentTv = storeDetailCommentTv;
    this.storeDetailCopyLayout = storeDetailCopyLayout;
    this.storeDetailDistanceTv = storeDetailDistanceTv;
    this.storeDetailFacilitiesLayout = storeDetailFacilitiesLayout;
    this.storeDetailFacilitiesTv = storeDetailFacilitiesTv;
    this.storeDetailHolidayLayout = storeDetailHolidayLayout;
    this.storeDetailHolidayTv = storeDetailHolidayTv;
    this.storeDetailHoursLayout = storeDetailHoursLayout;
    this.storeDetailHoursTv = storeDetailHoursTv;
    this.storeDetailImgRv = storeDetailImgRv;
    this.storeDetailMainImg = storeDetailMainImg;
    this.storeDetailMenuLayout = storeDetailMenuLayout;
    this.storeDetailMenuRv = storeDetailMenuRv;
    this.storeDetailMenuTv = storeDetailMenuTv;
    this.storeDetailNameTv = storeDetailNameTv;
    this.storeDetailPhoneLayout = storeDetailPhoneLayout;
    this.storeDetailRoadLayout = storeDetailRoadLayout;
    this.storeDetailShareLayout = storeDetailShareLayout;
    this.storeDetailSiteLayout = storeDetailSiteLayout;
    this.storeDetailSiteTv = storeDetailSiteTv;
    this.storeGiftTv = storeGiftTv;
    this.storeQrTv = storeQrTv;
    this.topInfoLayout = topInfoLayout;
  }

  /**
   * Abstract so the concrete class decides how the model is stored and whether storing it causes a
   * rebind.
   */
  public abstract void setVm(@Nullable StoreCommonDetailViewModel vm);

  /**
   * Returns whatever setVm last stored, or null if setVm was never called or was called with null.
   */
  @Nullable
  public StoreCommonDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the process-wide default binding component and defers to the four-argument form. With
   * attachToRoot true the inflated view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCommonStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_common_store_layout and returns the concrete
    // binding registered for that layout; component may be null.
    return ViewDataBinding.<ActivityCommonStoreLayoutBinding>inflateInternal(inflater, R.layout.activity_common_store_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonStoreLayoutBinding>inflateInternal(inflater, R.layout.activity_common_store_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating new ones; the view must be the root
   * of an inflated activity_common_store_layout.
   */
  public static ActivityCommonStoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonStoreLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the downcast.
    return (ActivityCommonStoreLayoutBinding)bind(component, view, R.layout.activity_common_store_layout);
  }
}
