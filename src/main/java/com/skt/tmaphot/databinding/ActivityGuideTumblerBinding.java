/*
 * Gives typed access to the activity_guide_tumbler layout: four view references, a nullable
 * GuideTumblerViewModel slot, and static inflate and bind factories. Each factory without a
 * component argument adds DataBindingUtil's default component and forwards to a deprecated
 * overload. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_guide_tumbler. ActivityGuideTumblerBindingImpl supplies the located views and
 * the setter.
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
import com.skt.tmaphot.viewmodel.GuideTumblerViewModel;

public abstract class ActivityGuideTumblerBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor, so they keep pointing at the same
   * views for the binding's lifetime.
   */
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final CardView guideCv;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final CardView tumblerNewEnrollmentLayout;

  /**
   * Written only through setViewModel, which the subclass implements; it is null until a caller
   * sets it.
   */
  @Bindable
  protected GuideTumblerViewModel mViewModel;

  /**
   * The subclass passes the views already cast to their types; _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected ActivityGuideTumblerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, CardView guideCv, RelativeLayout toolbarLayout,
      CardView tumblerNewEnrollmentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.guideCv = guideCv;
    this.toolbarLayout = toolbarLayout;
    this.tumblerNewEnrollmentLayout = tumblerNewEnrollmentLayout;
  }

  public abstract void setViewModel(@Nullable GuideTumblerViewModel viewModel);

  @Nullable
  public GuideTumblerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGuideTumblerBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component makes this call resolve to the deprecated (LayoutInflater, Object)
    // overload rather than to itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGuideTumblerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root null and attachToRoot false this behaves like the inflater-only form, which passes
    // exactly those values.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideTumblerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideTumblerBinding>inflateInternal(inflater, R.layout.activity_guide_tumbler, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGuideTumblerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller has to add the returned root view
    // to a container.
    return ViewDataBinding.<ActivityGuideTumblerBinding>inflateInternal(inflater, R.layout.activity_guide_tumbler, null, false, component);
  }

  public static ActivityGuideTumblerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideTumblerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_guide_tumbler layout; the cast narrows
    // the base ViewDataBinding result to this type.
    return (ActivityGuideTumblerBinding)bind(component, view, R.layout.activity_guide_tumbler);
  }
}
