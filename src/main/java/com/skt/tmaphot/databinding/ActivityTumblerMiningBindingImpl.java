/*
 * Concrete binding for the mining layout, which has no includes and no binding expressions. It
 * maps three view ids to slots 1 to 3, takes the root as slot 0, and keeps a dirty bitmask only so
 * the first pass is reported as pending. invalidateAll sets bit 0x2 and requests a rebind, and
 * executeBindings just clears the mask. The view model is stored on set and never read here.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skt.tmaphot.R;

public class ActivityTumblerMiningBindingImpl extends ActivityTumblerMiningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots: jackpot_anim_view 1, qr_anim_view 2, jackpot_mega_anim_view 3; the constructor
        // passes slot 3 before slot 2 because the parent lists the mega view before the QR view.
        sViewsWithIds.put(R.id.jackpot_anim_view, 1);
        sViewsWithIds.put(R.id.qr_anim_view, 2);
        sViewsWithIds.put(R.id.jackpot_mega_anim_view, 3);
    }
    private long mDirtyFlags = -1L;

    public ActivityTumblerMiningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three animation views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTumblerMiningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        // Clears the layout's marker tag on the root, then setRootTag tags the root with this
        // binding.
        this.animViewLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-dirty bit; with no observed fields, no other bit is ever set.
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.TumblerMiningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.TumblerMiningViewModel ViewModel) {
        // Stores the model without marking anything dirty, since no binding reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass, which makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
