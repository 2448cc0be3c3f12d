/*
 * Backs a numeric keypad layout with typed view references and no data-bound expressions. The
 * static id table tells mapBindings which slot each keypad view lands in. The private constructor
 * hands those slots to the parent class and marks everything dirty. executeBindings then only
 * clears the dirty flag, because there is nothing to evaluate.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skt.tmaphot.R;

public class WidgetKeyboardBindingImpl extends WidgetKeyboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; slot 0 is left for the root
        // layout, so the twelve keys fill slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.key_board_one_tv, 1);
        sViewsWithIds.put(R.id.key_board_two_tv, 2);
        sViewsWithIds.put(R.id.key_board_three_tv, 3);
        sViewsWithIds.put(R.id.key_board_four_tv, 4);
        sViewsWithIds.put(R.id.key_board_five_tv, 5);
        sViewsWithIds.put(R.id.key_board_six_tv, 6);
        sViewsWithIds.put(R.id.key_board_seven_tv, 7);
        sViewsWithIds.put(R.id.key_board_eight_tv, 8);
        sViewsWithIds.put(R.id.key_board_nine_tv, 9);
        sViewsWithIds.put(R.id.key_board_decimal_point_tv, 10);
        sViewsWithIds.put(R.id.key_board_zero_tv, 11);
        sViewsWithIds.put(R.id.key_board_delete_iv, 12);
    }

    public WidgetKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 covers the root in slot 0 plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WidgetKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent constructor's parameter order, not slot order: slot 10,
        // the decimal point key, goes first and slot 12, the delete icon, second. Reordering these
        // casts would bind the wrong view to each field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.keyBoardRootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so the first executeBindings run
        // happens after construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
