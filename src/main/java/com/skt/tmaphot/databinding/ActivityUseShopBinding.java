/*
 * Declares the typed binding for activity_use_shop. It has five final view fields, filled once by
 * the constructor from views the concrete binding finds by id, plus a nullable view model. The
 * inflate overloads create a new tree from R.layout.activity_use_shop, with or without a parent,
 * and bind wraps a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.UseShopViewModel;

/**
 * Binding for activity_use_shop: its views with ids and the viewModel variable.
 */
public abstract class ActivityUseShopBinding extends ViewDataBinding {
  /**
   * Non-null view references, set once in the constructor. Each type must match the cast the
   * concrete constructor applies to its slot.
   */
  @NonNull
  public final LinearLayout avFransSearch;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final RecyclerView rvGiftBest;

  @NonNull
  public final RecyclerView rvGiftCate;

  @Bindable
  protected UseShopViewModel mViewModel;

  protected ActivityUseShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout avFransSearch, AppCompatImageView backBtn, LinearLayout moreLayout,
      RecyclerView rvGiftBest, RecyclerView rvGiftCate) {
    // The local field count tells the base class how many observed fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.avFransSearch = avFransSearch;
    this.backBtn = backBtn;
    this.moreLayout = moreLayout;
    this.rvGiftBest = rvGiftBest;
    this.rvGiftCate = rvGiftCate;
  }

  public abstract void setViewModel(@Nullable UseShopViewModel viewModel);

  @Nullable
  public UseShopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUseShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view stays
    // detached.
    return ViewDataBinding.<ActivityUseShopBinding>inflateInternal(inflater, R.layout.activity_use_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUseShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityUseShopBinding>inflateInternal(inflater, R.layout.activity_use_shop, null, false, component);
  }

  public static ActivityUseShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from this layout instead of creating one.
    return (ActivityUseShopBinding)bind(component, view, R.layout.activity_use_shop);
  }
}
