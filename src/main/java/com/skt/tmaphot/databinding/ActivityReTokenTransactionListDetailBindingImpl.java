/*
 * Concrete binding for the transaction detail layout. A static table maps 20 view ids to slots 2
 * through 21 and declares that layout_toolbar is included at slot 1. mapBindings fills a 22-slot
 * array from the root view, and the private constructor hands those slots to the base class in its
 * parameter order. No view here reads the view model, so setViewModel only stores it, and
 * executeBindings only clears the dirty flags and runs the included toolbar's pending bindings.
 * Dirty bit 0 marks a change reported by the toolbar and bit 2 a full invalidation; every access
 * to the flags is synchronized on this object.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityReTokenTransactionListDetailBindingImpl extends ActivityReTokenTransactionListDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 22 slots passed to mapBindings; setIncludes(0, …) says the include
        // sits inside the view in slot 0 and its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.skt.tmaphot.R.layout.layout_toolbar});
        // Each id maps to the slot where mapBindings stores that view, and the constructor reads
        // the slots back by these indexes, so a changed number here must be matched in the casts
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_date_tv, 2);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_category_tv, 3);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_amount_title_tv, 4);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_amount_tv, 5);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_amount_and_fee_row, 6);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_withdraw_amount_tv, 7);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_withdraw_fee_tv, 8);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_after_withdraw_amount_row, 9);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_after_withdraw_amount_tv, 10);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_middle_divider_row, 11);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_person_row, 12);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_from_to_person_tv, 13);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_name_tv, 14);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_name_tv2, 15);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_deposit_tx_id_row, 16);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_tx_id_tv, 17);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_scan_iv, 18);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_last_divider_row, 19);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_another_entry_row, 20);
        sViewsWithIds.put(com.skt.tmaphot.R.id.entry_detail_another_entry_tv, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root view once and returns the 22-slot array that the private
     * constructor unpacks.
     */
    public ActivityReTokenTransactionListDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityReTokenTransactionListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the toolbar binding is the only observed field, as local field 0.
        // The casts follow the base constructor's parameter order, not slot order; for example
        // slot 9 (after-withdraw row) comes first and slot 1 (toolbar) last.
        super(bindingComponent, root, 1
            , (android.widget.TableRow) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TableRow) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TableRow) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TableRow) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TableRow) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TableRow) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TableRow) bindings[11]
            , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that identified the root during mapping; setRootTag then stores this
        // binding on the root, so bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass of executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any earlier bits are replaced by the invalidate-all bit
                // 0x4.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its own bindings rerun along with this one.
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
        // Pending work in the contained toolbar counts as pending for this binding even when its
        // own flags are 0.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts, stored as the view model; any other id
        // leaves state unchanged and returns false so the caller knows it was not taken.
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.BankTokenTransactionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.BankTokenTransactionDetailViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, since no
        // expression here reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner so anything it observes follows the same
        // lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.skt.tmaphot.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only field id 0, a change to the toolbar object as a whole, sets dirty bit 0x1; changes
        // reported under other property ids return false and trigger nothing.
        if (fieldId == 0) {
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
            // There are no expressions to evaluate, so the flags are cleared without being read.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
