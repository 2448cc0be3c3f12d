/*
 * Binds the views of the bank_bottom_sheet_keyboard_layout layout to typed, final fields. A
 * subclass's constructor passes each view into the protected constructor, and the static inflate
 * and bind factories are the entry points that produce an instance. Overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the overloads that take one,
 * which hand this layout id to ViewDataBinding. No layout variables are declared, so the binding
 * only exposes views.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.util.location.CustomKeyboard;

/**
 * Abstract so callers depend on this type while the concrete subclass works out the constructor
 * arguments from the inflated view tree.
 */
public abstract class BankBottomSheetKeyboardLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, so each is assigned exactly once in the constructor
   * and the caller must pass a real view for every parameter.
   */
  @NonNull
  public final TextView amountCurrencyTv;

  @NonNull
  public final TextView fiatCurrencyTv;

  @NonNull
  public final LinearLayout withdrawAmountInputLayout;

  @NonNull
  public final TextView withdrawAmountInputTv;

  @NonNull
  public final LinearLayout withdrawFiatInputLayout;

  @NonNull
  public final TextView withdrawFiatInputTv;

  @NonNull
  public final TextView withdrawInputChangeTv;

  @NonNull
  public final TextView withdrawKeyboard10per;

  @NonNull
  public final TextView withdrawKeyboard25per;

  @NonNull
  public final TextView withdrawKeyboard50Per;

  @NonNull
  public final TextView withdrawKeyboard75Per;

  @NonNull
  public final TextView withdrawKeyboardAmountTv;

  @NonNull
  public final TextView withdrawKeyboardDoneTv;

  @NonNull
  public final TextView withdrawKeyboardFiatAmountTv;

  /**
   * Typed as the app's CustomKeyboard rather than a framework view, so the subclass's cast of this
   * slot needs the layout to declare that class here.
   */
  @NonNull
  public final CustomKeyboard withdrawKeyboardLayout;

  @NonNull
  public final TextView withdrawKeyboardMax;

  @NonNull
  public final TextView withdrawKeyboardMaxAmountTv;

  @NonNull
  public final LinearLayout withdrawKeyboardNotiLayout;

  @NonNull
  public final TextView withdrawKeyboardNotiTv;

  @NonNull
  public final TextView withdrawKeyboardResetTv;

  /**
   * Parameters follow the field order, so a subclass must pass views in exactly this sequence;
   * swapping two TextView arguments still compiles but wires each field to the wrong view.
   */
  protected BankBottomSheetKeyboardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountCurrencyTv, TextView fiatCurrencyTv,
      LinearLayout withdrawAmountInputLayout, TextView withdrawAmountInputTv,
      LinearLayout withdrawFiatInputLayout, TextView withdrawFiatInputTv,
      TextView withdrawInputChangeTv, TextView withdrawKeyboard10per, TextView withdrawKeyboard25per,
      TextView withdrawKeyboard50Per, TextView withdrawKeyboard75Per,
      TextView withdrawKeyboardAmountTv, TextView withdrawKeyboardDoneTv,
      TextView withdrawKeyboardFiatAmountTv, CustomKeyboard withdrawKeyboardLayout,
      TextView withdrawKeyboardMax, TextView withdrawKeyboardMaxAmountTv,
      LinearLayout withdrawKeyboardNotiLayout, TextView withdrawKeyboardNotiTv,
      TextView withdrawKeyboardResetTv) {
    // The local field count tells the base class how many observable fields to track; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountCurrencyTv = amountCurrencyTv;
    this.fiatCurrencyTv = fiatCurrencyTv;
    this.withdrawAmountInputLayout = withdrawAmountInputLayout;
    this.withdrawAmountInputTv = withdrawAmountInputTv;
    this.withdrawFiatInputLayout = withdrawFiatInputLayout;
    this.withdrawFiatInputTv = withdrawFiatInputTv;
    this.withdrawInputChangeTv = withdrawInputChangeTv;
    this.withdrawKeyboard10per = withdrawKeyboard10per;
    this.withdrawKeyboard25per = withdrawKeyboard25per;
    this.withdrawKeyboard50Per = withdrawKeyboard50Per;
    this.withdrawKeyboard75Per = withdrawKeyboard75Per;
    this.withdrawKeyboardAmountTv = withdrawKeyboardAmountTv;
    this.withdrawKeyboardDoneTv = withdrawKeyboardDoneTv;
    this.withdrawKeyboardFiatAmountTv = withdrawKeyboardFiatAmountTv;
    this.withdrawKeyboardLayout = withdrawKeyboardLayout;
    this.withdrawKeyboardMax = withdrawKeyboardMax;
    this.withdrawKeyboardMaxAmountTv = withdrawKeyboardMaxAmountTv;
    this.withdrawKeyboardNotiLayout = withdrawKeyboardNotiLayout;
    this.withdrawKeyboardNotiTv = withdrawKeyboardNotiTv;
    this.withdrawKeyboardResetTv = withdrawKeyboardResetTv;
  }

  /**
   * Simplest entry point: no parent, no attach, default component.
   */
  @NonNull
  public static BankBottomSheetKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null parent is passed on to the inflater; with attachToRoot true the root is also added
   * to that parent.
   */
  @NonNull
  public static BankBottomSheetKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankBottomSheetKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bank_bottom_sheet_keyboard_layout, root, attachToRoot, component);
  }

  /**
   * Fixes the parent to null and attach to false, which is what the one-argument overload needs.
   */
  @NonNull
  @Deprecated
  public static BankBottomSheetKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bank_bottom_sheet_keyboard_layout, null, false, component);
  }

  /**
   * Wraps an already-inflated view of this layout instead of inflating a new one.
   */
  public static BankBottomSheetKeyboardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BankBottomSheetKeyboardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the result is cast to this
    // layout's binding class.
    return (BankBottomSheetKeyboardLayoutBinding)bind(component, view, R.layout.bank_bottom_sheet_keyboard_layout);
  }
}
