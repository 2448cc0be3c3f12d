/*
 * Gives typed access to the seven views of the fragment_pass_port_person layout, plus a slot for a
 * PassPortPersonFragViewModel. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with this layout id, and returns the concrete subclass, whose constructor supplies the view
 * references. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The view model is reached only through the abstract setViewModel and getViewModel.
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
import com.skt.tmaphot.viewmodel.PassPortPersonFragViewModel;

public abstract class FragmentPassPortPersonBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final AppCompatImageView passPortPersonIv;

  @NonNull
  public final LinearLayout passPortPersonLayout;

  @NonNull
  public final TextView previewTv;

  /**
   * Holds whatever the subclass's setViewModel last stored. It is null until the first call, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected PassPortPersonFragViewModel mViewModel;

  /**
   * The subclass passes views it has already looked up, in this exact order. Swapping two
   * arguments of the same type, such as btnTv and contentTv, would still compile but would wire
   * each field to the wrong view.
   */
  protected FragmentPassPortPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTv, Button cancelBtn, TextView contentTv, Button okBtn,
      AppCompatImageView passPortPersonIv, LinearLayout passPortPersonLayout, TextView previewTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTv = btnTv;
    this.cancelBtn = cancelBtn;
    this.contentTv = contentTv;
    this.okBtn = okBtn;
    this.passPortPersonIv = passPortPersonIv;
    this.passPortPersonLayout = passPortPersonLayout;
    this.previewTv = previewTv;
  }

  public abstract void setViewModel(@Nullable PassPortPersonFragViewModel viewModel);

  @Nullable
  public PassPortPersonFragViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPassPortPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPassPortPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassPortPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPassPortPersonBinding>inflateInternal(inflater, R.layout.fragment_pass_port_person, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPassPortPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<FragmentPassPortPersonBinding>inflateInternal(inflater, R.layout.fragment_pass_port_person, null, false, component);
  }

  public static FragmentPassPortPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPassPortPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view came from. The cast assumes the
    // view was inflated from fragment_pass_port_person.
    return (FragmentPassPortPersonBinding)bind(component, view, R.layout.fragment_pass_port_person);
  }
}
