/*
 * Holds typed references to the views of the activity_terms_accept layout plus a
 * TermsAcceptViewModel slot, and offers static factories that build it. Each inflate overload
 * fills in whichever of parent, attach flag and binding component the caller left out, and all of
 * them end in ViewDataBinding.inflateInternal with R.layout.activity_terms_accept; the bind
 * overloads do the same for a view that is already inflated. The concrete subclass pulls the views
 * out of the inflated tree and passes them to the protected constructor, which stores each one in
 * a final field once. The view model is written only through setViewModel and read back through
 * getViewModel.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.TermsAcceptViewModel;

public abstract class ActivityTermsAcceptBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final AppCompatImageView checkBoxIv1;

  @NonNull
  public final AppCompatImageView checkBoxIv2;

  @NonNull
  public final AppCompatImageView checkBoxIv3;

  @NonNull
  public final AppCompatImageView checkBoxIv4;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final AppCompatImageView sodaLogo;

  @NonNull
  public final TextView termsAcceptTitleTv;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsServiceDetail1;

  @NonNull
  public final TextView termsServiceDetail2;

  @NonNull
  public final TextView termsServiceDetail3;

  @NonNull
  public final RelativeLayout termsServiceLayout1;

  @NonNull
  public final RelativeLayout termsServiceLayout2;

  @NonNull
  public final RelativeLayout termsServiceLayout3;

  @NonNull
  public final RelativeLayout termsServiceLayout4;

  @Bindable
  protected TermsAcceptViewModel mViewModel;

  /**
   * Receives the views in the order the subclass casts them from its bindings array;
   * _localFieldCount is the number of observable fields the subclass tracks, handed straight to
   * ViewDataBinding.
   */
  protected ActivityTermsAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, AppCompatImageView checkBoxIv1, AppCompatImageView checkBoxIv2,
      AppCompatImageView checkBoxIv3, AppCompatImageView checkBoxIv4, Button okBtn,
      AppCompatImageView sodaLogo, TextView termsAcceptTitleTv, LinearLayout termsLayout,
      TextView termsServiceDetail1, TextView termsServiceDetail2, TextView termsServiceDetail3,
      RelativeLayout termsServiceLayout1, RelativeLayout termsServiceLayout2,
      RelativeLayout termsServiceLayout3, RelativeLayout termsServiceLayout4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.checkBoxIv1 = checkBoxIv1;
    this.checkBoxIv2 = checkBoxIv2;
    this.checkBoxIv3 = checkBoxIv3;
    this.checkBoxIv4 = checkBoxIv4;
    this.okBtn = okBtn;
    this.sodaLogo = sodaLogo;
    this.termsAcceptTitleTv = termsAcceptTitleTv;
    this.termsLayout = termsLayout;
    this.termsServiceDetail1 = termsServiceDetail1;
    this.termsServiceDetail2 = termsServiceDetail2;
    this.termsServiceDetail3 = termsServiceDetail3;
    this.termsServiceLayout1 = termsServiceLayout1;
    this.termsServiceLayout2 = termsServiceLayout2;
    this.termsServiceLayout3 = termsServiceLayout3;
    this.termsServiceLayout4 = termsServiceLayout4;
  }

  /**
   * Left to the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TermsAcceptViewModel viewModel);

  @Nullable
  public TermsAcceptViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTermsAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component, so the call lands in the two-argument overload with
    // a null parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTermsAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach flag and only fills in the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityTermsAcceptBinding>inflateInternal(inflater, R.layout.activity_terms_accept, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTermsAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag leave the root detached, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityTermsAcceptBinding>inflateInternal(inflater, R.layout.activity_terms_accept, null, false, component);
  }

  public static ActivityTermsAcceptBinding bind(@NonNull View view) {
    // Uses the default component for a view that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsAcceptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding built for
    // R.layout.activity_terms_accept.
    return (ActivityTermsAcceptBinding)bind(component, view, R.layout.activity_terms_accept);
  }
}
