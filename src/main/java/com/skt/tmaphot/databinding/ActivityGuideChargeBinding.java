/*
 * Declares three image view fields and a view model slot for the charge guide layout, with static
 * factories that inflate or bind activity_guide_charge. Overloads without a component pass the
 * default component to their deprecated twins, which call inflateInternal. A subclass sets the
 * fields through the protected constructor and supplies setViewModel. Unlike the layouts with a
 * toolbar, it registers no contained binding.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.GuideChargeViewModel;

/**
 * Binding for activity_guide_charge: its views with ids and the viewModel variable.
 */
public abstract class ActivityGuideChargeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView bitThumbIv;

  @NonNull
  public final AppCompatImageView coinOneIv;

  /**
   * Null until a subclass's setViewModel stores it; getViewModel returns it unchanged.
   */
  @Bindable
  protected GuideChargeViewModel mViewModel;

  /**
   * The three image views share a type, so passing them out of order compiles but binds the wrong
   * views.
   */
  protected ActivityGuideChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, AppCompatImageView bitThumbIv, AppCompatImageView coinOneIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bitThumbIv = bitThumbIv;
    this.coinOneIv = coinOneIv;
  }

  public abstract void setViewModel(@Nullable GuideChargeViewModel viewModel);

  @Nullable
  public GuideChargeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGuideChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideChargeBinding>inflateInternal(inflater, R.layout.activity_guide_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that is not attached anywhere.
    return ViewDataBinding.<ActivityGuideChargeBinding>inflateInternal(inflater, R.layout.activity_guide_charge, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static ActivityGuideChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_guide_charge for the cast to hold.
    return (ActivityGuideChargeBinding)bind(component, view, R.layout.activity_guide_charge);
  }
}
