/*
 * Concrete binding for the bank keyboard bottom sheet. A static table gives each view id a slot,
 * mapBindings fills a slot array from the inflated tree, and the constructor casts those slots
 * into the parent's fields. The layout has no variables or observed fields, so the dirty-flag
 * methods only mark and clear a single pending bind, and executeBindings writes nothing to the
 * views.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.util.location.CustomKeyboard;

public class BankBottomSheetKeyboardLayoutBindingImpl extends BankBottomSheetKeyboardLayoutBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the ids
     * fill slots 1 through 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.withdraw_keyboard_max_amount_tv, 1);
        sViewsWithIds.put(R.id.withdraw_input_change_tv, 2);
        sViewsWithIds.put(R.id.withdraw_amount_input_layout, 3);
        sViewsWithIds.put(R.id.withdraw_amount_input_tv, 4);
        sViewsWithIds.put(R.id.withdraw_keyboard_amount_tv, 5);
        sViewsWithIds.put(R.id.amount_currency_tv, 6);
        sViewsWithIds.put(R.id.withdraw_fiat_Input_layout, 7);
        sViewsWithIds.put(R.id.withdraw_fiat_Input_tv, 8);
        sViewsWithIds.put(R.id.withdraw_keyboard_Fiat_amount_tv, 9);
        sViewsWithIds.put(R.id.fiat_currency_tv, 10);
        sViewsWithIds.put(R.id.withdraw_keyboard_10per, 11);
        sViewsWithIds.put(R.id.withdraw_keyboard_25per, 12);
        sViewsWithIds.put(R.id.withdraw_keyboard_50_per, 13);
        sViewsWithIds.put(R.id.withdraw_keyboard_75_per, 14);
        sViewsWithIds.put(R.id.withdraw_keyboard_max, 15);
        sViewsWithIds.put(R.id.withdraw_keyboard_layout, 16);
        sViewsWithIds.put(R.id.withdraw_keyboard_reset_tv, 17);
        sViewsWithIds.put(R.id.withdraw_keyboard_done_tv, 18);
        sViewsWithIds.put(R.id.withdraw_keyboard_noti_layout, 19);
        sViewsWithIds.put(R.id.withdrawKeyboardNotiTv, 20);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public BankBottomSheetKeyboardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are the root plus the 20 ids in the table, so adding an id to the table means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BankBottomSheetKeyboardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects at that position; for
        // example slot 6 holds amount_currency_tv and goes to amountCurrencyTv, the first view
        // parameter. A slot and type that don't match fail with ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (CustomKeyboard) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[17]
            );
        // The root sits in slot 0 and has no field in the parent, so it is kept here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view's tag.
        setRootTag(root);
        // Runs last, after the field initializer has set the flags to all ones; it sets the single
        // dirty bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only cause of a rebind is a full invalidation.
                mDirtyFlags = 0x1L;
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
        // The layout has no variables; whatever id is passed, the method stores nothing and
        // returns true.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever leads to a rebind.
        switch(localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; hasPendingBindings then reports false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
