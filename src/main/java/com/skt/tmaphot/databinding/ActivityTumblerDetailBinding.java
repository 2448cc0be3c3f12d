/*
 * Declares the typed view holder for activity_tumbler_detail: final fields for the views that have
 * ids, the included toolbar's binding, and a bindable TumblerDetailViewModel slot. The constructor
 * stores views that a subclass has already located. The static inflate and bind methods delegate,
 * through overloads that default to DataBindingUtil's default component, to ViewDataBinding with
 * this layout's id, which yields the concrete subclass.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TumblerDetailViewModel;

public abstract class ActivityTumblerDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView pointTv;

  @NonNull
  public final TextView productCodeValueTv;

  @NonNull
  public final TextView productPeriodValueTv;

  @NonNull
  public final TextView roundTv;

  /**
   * Holds the included toolbar's binding rather than a View; its views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout tumblerDetailLayout;

  @NonNull
  public final RecyclerView tumblerDetailRv;

  @NonNull
  public final NestedScrollView tumblerDetailScroll;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected TumblerDetailViewModel mViewModel;

  /**
   * The views arrive pre-cast and are stored by position, so the argument order must match this
   * parameter list exactly.
   */
  protected ActivityTumblerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTv, TextView pointTv, TextView productCodeValueTv,
      TextView productPeriodValueTv, TextView roundTv, LayoutToolbarBinding toolbarLayout,
      LinearLayout tumblerDetailLayout, RecyclerView tumblerDetailRv,
      NestedScrollView tumblerDetailScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.pointTv = pointTv;
    this.productCodeValueTv = productCodeValueTv;
    this.productPeriodValueTv = productPeriodValueTv;
    this.roundTv = roundTv;
    this.toolbarLayout = toolbarLayout;
    // Registers the toolbar binding as a child of this one.
    setContainedBinding(this.toolbarLayout);
    this.tumblerDetailLayout = tumblerDetailLayout;
    this.tumblerDetailRv = tumblerDetailRv;
    this.tumblerDetailScroll = tumblerDetailScroll;
  }

  /**
   * The subclass decides what setting the view model triggers; null is allowed.
   */
  public abstract void setViewModel(@Nullable TumblerDetailViewModel viewModel);

  @Nullable
  public TumblerDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Produces a detached tree: the component overload passes a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityTumblerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, root supplies layout parameters and attachToRoot decides whether the
   * views are added to it.
   */
  @NonNull
  public static ActivityTumblerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the next method, which inflate
   * R.layout.activity_tumbler_detail through inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityTumblerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTumblerDetailBinding>inflateInternal(inflater, R.layout.activity_tumbler_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTumblerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTumblerDetailBinding>inflateInternal(inflater, R.layout.activity_tumbler_detail, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_tumbler_detail, because that layout
   * id is used for the lookup.
   */
  public static ActivityTumblerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTumblerDetailBinding)bind(component, view, R.layout.activity_tumbler_detail);
  }
}
