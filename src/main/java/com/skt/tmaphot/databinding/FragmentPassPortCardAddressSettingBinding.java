/*
 * Wraps the fragment_pass_port_card_address_setting layout and its viewModel variable of type
 * PassPortCardAddressSettingFragViewModel. The layout has eight views with ids, among them two
 * EditText fields, two buttons and two linear layouts. The concrete subclass passes every view to
 * the protected constructor and implements setViewModel; getViewModel returns what it last stored.
 * Static factories inflate the layout or attach to an existing view, and those without a component
 * argument use DataBindingUtil's default component.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel;

/**
 * Binding for fragment_pass_port_card_address_setting: its views with ids and the viewModel
 * variable.
 */
public abstract class FragmentPassPortCardAddressSettingBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it keeps the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final LinearLayout addressSearchLayout;

  @NonNull
  public final TextView addressSearchTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout countryLayout;

  /**
   * The EditText fields give callers access to what the user typed; the binding itself neither
   * reads nor writes their text.
   */
  @NonNull
  public final EditText detailAddressEv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final EditText passPortNameEv;

  @Bindable
  protected PassPortCardAddressSettingFragViewModel mViewModel;

  /**
   * The subclass must pass each view in this parameter order; swapping two of the same type, such
   * as the two EditTexts, would compile but wire the wrong view.
   */
  protected FragmentPassPortCardAddressSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressSearchLayout, TextView addressSearchTv,
      Button cancelBtn, TextView contentTv, LinearLayout countryLayout, EditText detailAddressEv,
      Button okBtn, EditText passPortNameEv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSearchLayout = addressSearchLayout;
    this.addressSearchTv = addressSearchTv;
    this.cancelBtn = cancelBtn;
    this.contentTv = contentTv;
    this.countryLayout = countryLayout;
    this.detailAddressEv = detailAddressEv;
    this.okBtn = okBtn;
    this.passPortNameEv = passPortNameEv;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable PassPortCardAddressSettingFragViewModel viewModel);

  @Nullable
  public PassPortCardAddressSettingFragViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPassPortCardAddressSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassPortCardAddressSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentPassPortCardAddressSettingBinding>inflateInternal(inflater, R.layout.fragment_pass_port_card_address_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPassPortCardAddressSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassPortCardAddressSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<FragmentPassPortCardAddressSettingBinding>inflateInternal(inflater, R.layout.fragment_pass_port_card_address_setting, null, false, component);
  }

  public static FragmentPassPortCardAddressSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPassPortCardAddressSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout for the cast to hold.
    return (FragmentPassPortCardAddressSettingBinding)bind(component, view, R.layout.fragment_pass_port_card_address_setting);
  }
}
