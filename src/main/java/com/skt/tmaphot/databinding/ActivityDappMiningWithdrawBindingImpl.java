/*
 * Wires the mining withdrawal screen's views into typed fields and keeps the included toolbar
 * binding in step with this one. The constructor maps the inflated tree into a 19-slot array,
 * passes the slots to the parent and calls invalidateAll. Each later rebind clears the dirty bits
 * in executeBindings, then runs the toolbar's pending bindings. The dirty bits are read and
 * written under the object's lock.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.skt.tmaphot.BR;
import com.skt.tmaphot.R;

/**
 * Binds activity_dapp_mining_withdraw. The layout has no binding expressions, so a rebind only
 * clears the dirty flags and runs the included toolbar.
 */
public class ActivityDappMiningWithdrawBindingImpl extends ActivityDappMiningWithdrawBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root layout, slot 1 the toolbar and slots 2 to 18 the views with ids below, so
    // 1 + 1 + 17 = 19, the count also passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // Declares that the view in slot 0 holds one include, layout_toolbar, whose binding lands in
    // slot 1.
    sIncludes.setIncludes(0,
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    // Maps each view id to its slot; a slot changed here must match the cast used for that slot in
    // the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dapp_top_title_content_text, 2);
    sViewsWithIds.put(R.id.dapp_top_select_card_view, 3);
    sViewsWithIds.put(R.id.dapp_select_token_img, 4);
    sViewsWithIds.put(R.id.dapp_select_token_text, 5);
    sViewsWithIds.put(R.id.dapp_select_token_value_text, 6);
    sViewsWithIds.put(R.id.dapp_select_token_unit_text, 7);
    sViewsWithIds.put(R.id.dapp_bank_token_recycler_card_view, 8);
    sViewsWithIds.put(R.id.dapp_bank_recycler_view, 9);
    sViewsWithIds.put(R.id.dapp_input_price_text, 10);
    sViewsWithIds.put(R.id.dapp_request_price_krw_text, 11);
    sViewsWithIds.put(R.id.dapp_request_price_krw_token_text, 12);
    sViewsWithIds.put(R.id.view2, 13);
    sViewsWithIds.put(R.id.dapp_wallet_withdraw_content_text, 14);
    sViewsWithIds.put(R.id.dapp_quotation_show_btn, 15);
    sViewsWithIds.put(R.id.dapp_mining_lookup_btn, 16);
    sViewsWithIds.put(R.id.dapp_request_withdraw_send, 17);
    sViewsWithIds.put(R.id.progress_bar, 18);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityDappMiningWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 19 must equal the slot count above, or the casts in the next constructor would read past
    // the array or take the wrong views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityDappMiningWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of watched local fields, the toolbar at local id 0; arguments follow the
    // parent constructor's order, not slot order, so slot 9 comes first.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.EditText) bindings[10]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.Button) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.view.View) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initialiser has already set every dirty bit; invalidateAll narrows that to 0x4 and
    // schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is flag 2 in the mapping below, enough to make hasPendingBindings report true until
      // executeBindings runs.
      mDirtyFlags = 0x4L;
    }
    includeToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the lock is released, so a pending toolbar rebind also counts as pending here.
    if (includeToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is accepted; any other id returns false and changes nothing.
    if (1 == variableId) {
      setViewModel((com.skt.tmaphot.viewmodel.DappMiningWithdrawViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.DappMiningWithdrawViewModel ViewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested, since no view
    // here reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeToolbar((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeToolbar(com.skt.tmaphot.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
    // Only a change to all of the toolbar's fields sets bit 0x1; any other field id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the toolbar runs, so a change arriving during that run sets a fresh bit
      // instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeToolbar
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
