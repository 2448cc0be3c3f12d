/*
 * Exposes the activity_guide_use_shop layout as a typed binding. It holds a back button, two card
 * views and a toolbar layout as final fields, plus a nullable GuideUseShopViewModel. The plain
 * inflate and bind overloads add DataBindingUtil's default component and delegate to the
 * deprecated ones. Those pass R.layout.activity_guide_use_shop to ViewDataBinding.inflateInternal
 * or bind. ActivityGuideUseShopBindingImpl fills the fields and implements setViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.GuideUseShopViewModel;

public abstract class ActivityGuideUseShopBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and final, assigned once from the views the subclass found by ID.
   */
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final CardView guide1Cv;

  @NonNull
  public final CardView guide2Cv;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Protected so that the subclass's setViewModel can write it; getViewModel returns it unchanged,
   * null until set.
   */
  @Bindable
  protected GuideUseShopViewModel mViewModel;

  /**
   * Views are taken in alphabetical order of field name (backBtn, guide1Cv, guide2Cv,
   * toolbarLayout), which the subclass must match when it casts its slots.
   */
  protected ActivityGuideUseShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, CardView guide1Cv, CardView guide2Cv,
      RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.guide1Cv = guide1Cv;
    this.guide2Cv = guide2Cv;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable GuideUseShopViewModel viewModel);

  @Nullable
  public GuideUseShopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGuideUseShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload because the default component is typed as
    // an Object parameter there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGuideUseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root null and attachToRoot false this matches the inflater-only form, which passes
    // those two values.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideUseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideUseShopBinding>inflateInternal(inflater, R.layout.activity_guide_use_shop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGuideUseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching, so the caller places the returned
    // root view itself.
    return ViewDataBinding.<ActivityGuideUseShopBinding>inflateInternal(inflater, R.layout.activity_guide_use_shop, null, false, component);
  }

  public static ActivityGuideUseShopBinding bind(@NonNull View view) {
    // The view passed in should be the root of an inflated activity_guide_use_shop layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideUseShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding; the cast narrows it to this layout's binding type.
    return (ActivityGuideUseShopBinding)bind(component, view, R.layout.activity_guide_use_shop);
  }
}
