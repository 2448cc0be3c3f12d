/*
 * Holds typed references to five views of the activity_terms_select layout, namely a toolbar
 * layout, a back button and three text views, together with the static factories that create or
 * attach it. It declares no view model variable, so callers only read the fields. The inflate and
 * bind overloads fill in missing arguments with DataBindingUtil.getDefaultComponent(), a null
 * parent and a false attach flag, and end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_terms_select.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

public abstract class ActivityTermsSelectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final TextView privateIndividualTerms;

  @NonNull
  public final TextView privateSelectedTerms;

  @NonNull
  public final TextView privateServiceTerms;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Receives the views from the subclass; all five fields are final and set exactly once here.
   */
  protected ActivityTermsSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, TextView privateIndividualTerms, TextView privateSelectedTerms,
      TextView privateServiceTerms, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.privateIndividualTerms = privateIndividualTerms;
    this.privateSelectedTerms = privateSelectedTerms;
    this.privateServiceTerms = privateServiceTerms;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityTermsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, reaching the overload that inflates detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTermsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; otherwise parent only guides the
    // layout parameters.
    return ViewDataBinding.<ActivityTermsSelectBinding>inflateInternal(inflater, R.layout.activity_terms_select, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTermsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityTermsSelectBinding>inflateInternal(inflater, R.layout.activity_terms_select, null, false, component);
  }

  public static ActivityTermsSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for R.layout.activity_terms_select to this type.
    return (ActivityTermsSelectBinding)bind(component, view, R.layout.activity_terms_select);
  }
}
