/*
 * Wraps the fragment_pass_port layout: seven views with ids (three text views, two buttons, a
 * linear layout and an image view) and a viewModel variable of type PassPortFragViewModel. The
 * concrete subclass supplies every view through the protected constructor and implements
 * setViewModel; getViewModel returns what it last stored. Static factories inflate the layout or
 * attach to an existing view, and those without a component argument use DataBindingUtil's default
 * component.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PassPortFragViewModel;

/**
 * Binding for fragment_pass_port: its views with ids and the viewModel variable.
 */
public abstract class FragmentPassPortBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it keeps pointing at the
   * same view for the binding's lifetime.
   */
  @NonNull
  public final TextView btnTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final LinearLayout passPortCameraLayout;

  @NonNull
  public final AppCompatImageView passPortIv;

  @NonNull
  public final TextView previewTv;

  @Bindable
  protected PassPortFragViewModel mViewModel;

  /**
   * The subclass must pass each view in this fixed parameter order; swapping two of the same type,
   * such as the two buttons, would still compile but wire the wrong view.
   */
  protected FragmentPassPortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTv, Button cancelBtn, TextView contentTv, Button okBtn,
      LinearLayout passPortCameraLayout, AppCompatImageView passPortIv, TextView previewTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTv = btnTv;
    this.cancelBtn = cancelBtn;
    this.contentTv = contentTv;
    this.okBtn = okBtn;
    this.passPortCameraLayout = passPortCameraLayout;
    this.passPortIv = passPortIv;
    this.previewTv = previewTv;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable PassPortFragViewModel viewModel);

  @Nullable
  public PassPortFragViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPassPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_pass_port into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentPassPortBinding>inflateInternal(inflater, R.layout.fragment_pass_port, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPassPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<FragmentPassPortBinding>inflateInternal(inflater, R.layout.fragment_pass_port, null, false, component);
  }

  public static FragmentPassPortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPassPortBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout for the cast to hold.
    return (FragmentPassPortBinding)bind(component, view, R.layout.fragment_pass_port);
  }
}
