/*
 * Holds typed references to the franchise layout's views: three LinearLayout and TextView pairs,
 * the included toolbar, a RelativeLayout and a RecyclerView, plus a slot for the view model.
 * Static factories inflate or bind activity_franchise. Overloads without a component pass the
 * default component to their deprecated twins, which call inflateInternal. A subclass sets every
 * field through the protected constructor and supplies setViewModel.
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
import com.skt.tmaphot.viewmodel.FranchiseViewModel;

/**
 * Binding for activity_franchise: its views with ids and the viewModel variable.
 */
public abstract class ActivityFranchiseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout franchiseCateAllLayout;

  @NonNull
  public final TextView franchiseCateAllLayoutTxt;

  @NonNull
  public final LinearLayout franchiseCateArLayout;

  @NonNull
  public final TextView franchiseCateArLayoutTxt;

  @NonNull
  public final LinearLayout franchiseCateGiftLayout;

  @NonNull
  public final TextView franchiseCateGiftLayoutTxt;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RecyclerView storeRecyclerview;

  /**
   * Null until a subclass's setViewModel stores it; getViewModel returns it unchanged.
   */
  @Bindable
  protected FranchiseViewModel mViewModel;

  /**
   * Parameters come in field name order; a subclass must pass them in that order, as no check
   * catches two swapped views of the same type.
   */
  protected ActivityFranchiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout franchiseCateAllLayout, TextView franchiseCateAllLayoutTxt,
      LinearLayout franchiseCateArLayout, TextView franchiseCateArLayoutTxt,
      LinearLayout franchiseCateGiftLayout, TextView franchiseCateGiftLayoutTxt,
      LayoutToolbarBinding includeToolbar, RelativeLayout progressBar,
      RecyclerView storeRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.franchiseCateAllLayout = franchiseCateAllLayout;
    this.franchiseCateAllLayoutTxt = franchiseCateAllLayoutTxt;
    this.franchiseCateArLayout = franchiseCateArLayout;
    this.franchiseCateArLayoutTxt = franchiseCateArLayoutTxt;
    this.franchiseCateGiftLayout = franchiseCateGiftLayout;
    this.franchiseCateGiftLayoutTxt = franchiseCateGiftLayoutTxt;
    this.includeToolbar = includeToolbar;
    // Links the toolbar binding to this one as its container, so the toolbar's rebind requests go
    // through this binding.
    setContainedBinding(this.includeToolbar);
    this.progressBar = progressBar;
    this.storeRecyclerview = storeRecyclerview;
  }

  public abstract void setViewModel(@Nullable FranchiseViewModel viewModel);

  @Nullable
  public FranchiseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFranchiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; as with LayoutInflater, attachToRoot decides whether the new
    // root is added to root or only laid out against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFranchiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFranchiseBinding>inflateInternal(inflater, R.layout.activity_franchise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFranchiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFranchiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityFranchiseBinding>inflateInternal(inflater, R.layout.activity_franchise, null, false, component);
  }

  public static ActivityFranchiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFranchiseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result; the view must come from activity_franchise for the cast to hold.
    return (ActivityFranchiseBinding)bind(component, view, R.layout.activity_franchise);
  }
}
