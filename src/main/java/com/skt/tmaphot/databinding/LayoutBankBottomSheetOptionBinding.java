/*
 * Holds typed references to the views of layout_bank_bottom_sheet_option that carry ids. It also
 * offers static entry points that inflate that layout or attach to a view already inflated from
 * it. Every entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, which
 * pick the concrete binding class for the layout, so callers get a subclass instance typed as this
 * class. The overloads without a component argument read DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take one.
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

/**
 * Binding for layout_bank_bottom_sheet_option: its views with ids.
 */
public abstract class LayoutBankBottomSheetOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView entryOptionAllTv;

  @NonNull
  public final LinearLayout entryOptionDateLayout;

  @NonNull
  public final TextView entryOptionDepositTv;

  @NonNull
  public final TextView entryOptionDirectInputTv;

  @NonNull
  public final TextView entryOptionDoneTv;

  @NonNull
  public final TextView entryOptionEndDateTv;

  @NonNull
  public final TextView entryOptionLastMonthTv;

  @NonNull
  public final TextView entryOptionLatestTv;

  @NonNull
  public final TextView entryOptionOneMonthTv;

  @NonNull
  public final TextView entryOptionPastTv;

  @NonNull
  public final TextView entryOptionStartDateTv;

  @NonNull
  public final TextView entryOptionThreeMonthTv;

  @NonNull
  public final TextView entryOptionWithdrawTv;

  /**
   * Arguments follow the field names in alphabetical order, not the layout order, so a subclass
   * must pass each view in exactly this position; swapping two TextViews would still compile but
   * would point the fields at the wrong views.
   */
  protected LayoutBankBottomSheetOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView entryOptionAllTv, LinearLayout entryOptionDateLayout,
      TextView entryOptionDepositTv, TextView entryOptionDirectInputTv, TextView entryOptionDoneTv,
      TextView entryOptionEndDateTv, TextView entryOptionLastMonthTv, TextView entryOptionLatestTv,
      TextView entryOptionOneMonthTv, TextView entryOptionPastTv, TextView entryOptionStartDateTv,
      TextView entryOptionThreeMonthTv, TextView entryOptionWithdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryOptionAllTv = entryOptionAllTv;
    this.entryOptionDateLayout = entryOptionDateLayout;
    this.entryOptionDepositTv = entryOptionDepositTv;
    this.entryOptionDirectInputTv = entryOptionDirectInputTv;
    this.entryOptionDoneTv = entryOptionDoneTv;
    this.entryOptionEndDateTv = entryOptionEndDateTv;
    this.entryOptionLastMonthTv = entryOptionLastMonthTv;
    this.entryOptionLatestTv = entryOptionLatestTv;
    this.entryOptionOneMonthTv = entryOptionOneMonthTv;
    this.entryOptionPastTv = entryOptionPastTv;
    this.entryOptionStartDateTv = entryOptionStartDateTv;
    this.entryOptionThreeMonthTv = entryOptionThreeMonthTv;
    this.entryOptionWithdrawTv = entryOptionWithdrawTv;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true; root may be null, in which
   * case there is nothing to attach to.
   */
  @NonNull
  public static LayoutBankBottomSheetOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBankBottomSheetOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBankBottomSheetOptionBinding>inflateInternal(inflater, R.layout.layout_bank_bottom_sheet_option, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static LayoutBankBottomSheetOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBankBottomSheetOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBankBottomSheetOptionBinding>inflateInternal(inflater, R.layout.layout_bank_bottom_sheet_option, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; the view should be the layout's root,
   * and the cast in the two-argument form fails if a binding of another type comes back.
   */
  public static LayoutBankBottomSheetOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBankBottomSheetOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBankBottomSheetOptionBinding)bind(component, view, R.layout.layout_bank_bottom_sheet_option);
  }
}
