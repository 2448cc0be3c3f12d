/*
 * Concrete binding for activity_tumbler_detail, built on a 10-slot table. The root LinearLayout in
 * slot 0 contains the toolbar include in slot 1, and slots 2 to 9 are views found by id. The
 * private constructor casts each slot into the parent's fields. Dirty state lives in mDirtyFlags,
 * guarded by synchronizing on this: invalidateAll and toolbar changes set bits, and
 * executeBindings clears them and rebinds only the toolbar.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.skt.tmaphot.R;

public class ActivityTumblerDetailBindingImpl extends ActivityTumblerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: 0 is the root, 1 the toolbar binding, and 2 to 9 the views listed in
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Here the include sits directly in the root (slot 0), and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // These slot numbers must agree with the casts in the private constructor; a mismatch
        // gives a ClassCastException or a field holding the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tumbler_detail_scroll, 2);
        sViewsWithIds.put(R.id.tumbler_detail_layout, 3);
        sViewsWithIds.put(R.id.product_code_value_tv, 4);
        sViewsWithIds.put(R.id.product_period_value_tv, 5);
        sViewsWithIds.put(R.id.round_tv, 6);
        sViewsWithIds.put(R.id.point_tv, 7);
        sViewsWithIds.put(R.id.date_tv, 8);
        sViewsWithIds.put(R.id.tumbler_detail_rv, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTumblerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 10-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTumblerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the toolbar binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, since the root is kept only by slot.
        this.mboundView0.setTag(null);
        // Attaches this binding to root so it can be fetched from the view later.
        setRootTag(root);
        // Runs last so every field is set before the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit only invalidateAll sets; assigning it drops any pending 0x1,
                // which the full rebind covers.
                mDirtyFlags = 0x4L;
        }
        // Cascades so the toolbar's views are rebound as well.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding has any dirty bit or the toolbar still has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false. A non-TumblerDetailViewModel
        // object for id 1 throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.TumblerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.TumblerDetailViewModel ViewModel) {
        // Stores the reference only, with no dirty bit and no rebind, since executeBindings reads
        // nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar follows the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.skt.tmaphot.databinding.LayoutToolbarBinding ToolbarLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to schedule a rebind.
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
            // Cleared before the toolbar rebinds, so a change made during that work sets a fresh
            // bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Rebinding the toolbar is the only work this layout does.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
