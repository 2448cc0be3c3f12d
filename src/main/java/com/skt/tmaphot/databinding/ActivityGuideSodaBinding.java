/*
 * Declares one image view field and a view model slot for the soda guide layout, with static
 * factories that inflate or bind activity_guide_soda. Overloads without a component pass the
 * default component to their deprecated twins, which call inflateInternal. A subclass sets backBtn
 * through the protected constructor and supplies setViewModel.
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
import com.skt.tmaphot.viewmodel.GuideSodaViewModel;

/**
 * Binding for activity_guide_soda: its views with ids and the viewModel variable.
 */
public abstract class ActivityGuideSodaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  /**
   * Null until a subclass's setViewModel stores it; getViewModel returns it unchanged.
   */
  @Bindable
  protected GuideSodaViewModel mViewModel;

  protected ActivityGuideSodaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
  }

  public abstract void setViewModel(@Nullable GuideSodaViewModel viewModel);

  @Nullable
  public GuideSodaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGuideSodaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideSodaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideSodaBinding>inflateInternal(inflater, R.layout.activity_guide_soda, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideSodaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideSodaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back unattached.
    return ViewDataBinding.<ActivityGuideSodaBinding>inflateInternal(inflater, R.layout.activity_guide_soda, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one.
   */
  public static ActivityGuideSodaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideSodaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_guide_soda for the cast to hold.
    return (ActivityGuideSodaBinding)bind(component, view, R.layout.activity_guide_soda);
  }
}
