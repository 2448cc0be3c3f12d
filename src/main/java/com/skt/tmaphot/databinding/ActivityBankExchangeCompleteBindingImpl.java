/*
 * Binds the exchange-complete screen. A static table gives each of eleven view ids a slot from 1
 * to 11 in the array that mapBindings fills; the root LinearLayout takes slot 0, and the
 * constructor passes the other slots to the superclass fields. Dirty flags record pending work:
 * invalidateAll sets one and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it. The view model is held but never read.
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
 * Binds activity_bank_exchange_complete. The layout has no binding expressions, so a rebind only
 * clears the dirty flags.
 */
public class ActivityBankExchangeCompleteBindingImpl extends ActivityBankExchangeCompleteBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each number is an index into the Object[] from mapBindings; the casts in the private
    // constructor must use the same numbers, so done_layout at 11 is the LinearLayout handed to
    // the superclass first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_exchage_date, 1);
    sViewsWithIds.put(R.id.market_name_tv, 2);
    sViewsWithIds.put(R.id.token_sell_name_tv, 3);
    sViewsWithIds.put(R.id.tv_token_sell_amount, 4);
    sViewsWithIds.put(R.id.tv_token_sell_rate, 5);
    sViewsWithIds.put(R.id.tv_token_buy, 6);
    sViewsWithIds.put(R.id.token_buy_amount_tv, 7);
    sViewsWithIds.put(R.id.tv_token_buy_rate, 8);
    sViewsWithIds.put(R.id.tv_token_fee, 9);
    sViewsWithIds.put(R.id.tv_amount_result, 10);
    sViewsWithIds.put(R.id.done_layout, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityBankExchangeCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root at 0 plus the eleven ids numbered 1 to 11; the count must exceed the
    // highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityBankExchangeCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing is observed; arguments follow the superclass parameter order,
    // not slot order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind or getBinding on that view finds it.
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is flag 1 ("null" in the mapping below); it stays set, and hasPendingBindings returns
      // true, until executeBindings runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 goes to setViewModel, and a value of another type fails the cast; any other id
    // returns false so the caller knows this layout has no such variable.
    if (1 == variableId) {
      setViewModel((com.skt.tmaphot.viewmodel.BankExchangeCompleteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.BankExchangeCompleteViewModel ViewModel) {
    // Stores the model without setting a dirty flag or notifying, so setting it schedules no
    // rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Locked on the same monitor as invalidateAll, so a flag set from another thread is never
      // half-cleared.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
