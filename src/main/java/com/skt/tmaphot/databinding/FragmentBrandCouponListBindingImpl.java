/*
 * Concrete binding for fragment_brand_coupon_list. mapBindings fills a three-slot array (root,
 * list, empty text) from the id table, the constructor casts the slots into the parent's fields,
 * and setVariable routes id 2 to setVm. No layout expression reads the view model, so
 * executeBindings only clears the dirty flags.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.CouponBrandCategoryFragViewModel;

public class FragmentBrandCouponListBindingImpl extends FragmentBrandCouponListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 follow the root at slot 0 and match the casts in the constructor.
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentBrandCouponListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBrandCouponListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        // The RelativeLayout root is held here because the parent declares no field for it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a full rebind as pending; hasPendingBindings checks only for
                // a nonzero value.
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
        // 2 is the generated id of the "vm" variable
        if (2 == variableId) {
            // Any other id returns false, so the caller can tell the variable was not taken; an
            // object of the wrong type under id 2 throws ClassCastException here.
            setVm((CouponBrandCategoryFragViewModel) variable);
        }
        else {
            variableSet = false;
                }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CouponBrandCategoryFragViewModel vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, which matches
        // executeBindings reading nothing.
        this.mVm = vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable field is registered.
        switch(localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
