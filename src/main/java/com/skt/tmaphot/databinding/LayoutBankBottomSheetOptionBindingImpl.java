/*
 * Concrete binding for the bank bottom-sheet option layout: it finds the root and thirteen
 * id-carrying views and hands those thirteen to the superclass fields. It also tracks a single
 * dirty flag. The constructor maps the views, records itself on the root and calls invalidateAll,
 * which sets the flag and requests a rebind; executeBindings later resets the flag and writes
 * nothing to any view.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

/**
 * Binds layout_bank_bottom_sheet_option. The layout has no binding expressions, so a rebind only
 * clears the dirty flags.
 */
public class LayoutBankBottomSheetOptionBindingImpl extends LayoutBankBottomSheetOptionBinding {

  /**
   * Null because the layout pulls in no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
    // root, so the ids use slots 1 to 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.entry_option_one_month_tv, 1);
    sViewsWithIds.put(R.id.entry_option_three_month_tv, 2);
    sViewsWithIds.put(R.id.entry_option_last_month_tv, 3);
    sViewsWithIds.put(R.id.entry_option_direct_input_tv, 4);
    sViewsWithIds.put(R.id.entry_option_date_layout, 5);
    sViewsWithIds.put(R.id.entry_option_start_date_tv, 6);
    sViewsWithIds.put(R.id.entry_option_end_date_tv, 7);
    sViewsWithIds.put(R.id.entry_option_all_tv, 8);
    sViewsWithIds.put(R.id.entry_option_deposit_tv, 9);
    sViewsWithIds.put(R.id.entry_option_withdraw_tv, 10);
    sViewsWithIds.put(R.id.entry_option_latest_tv, 11);
    sViewsWithIds.put(R.id.entry_option_past_tv, 12);
    sViewsWithIds.put(R.id.entry_option_done_tv, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutBankBottomSheetOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 14 is one root plus thirteen id views, and it must exceed the largest slot
    // put into sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private LayoutBankBottomSheetOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass parameters, not the slot numbers: the first argument,
    // entryOptionAllTv, comes from slot 8 because entry_option_all_tv was put at 8.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, and setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0 and requests the first rebind, replacing the all-ones start value of
    // mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means executeBindings has not run since the last invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and returns true for every variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a change is never reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
