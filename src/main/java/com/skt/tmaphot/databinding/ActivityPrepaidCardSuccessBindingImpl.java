/*
 * Binds the prepaid-card success screen's layout to its views. The public constructor walks the
 * inflated view tree once and files the root and three identified views into a four-slot array. It
 * then hands those views to the superclass. No expressions are bound, so a rebind only clears the
 * dirty flags. A view model passed through setVariable or setViewModel is stored without
 * scheduling any rebind.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

public class ActivityPrepaidCardSuccessBindingImpl extends ActivityPrepaidCardSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to its slot in the bindings array. Slot 0 is left for the
        // root layout, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.ok_btn, 3);
    }
    /**
     * The root RelativeLayout from slot 0 is kept here privately because the parent receives only
     * slots 1 to 3.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPrepaidCardSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three ids in sViewsWithIds. It must grow with
        // that map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPrepaidCardSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange is never expected to report a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view after mapBindings has used it to locate the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with work pending, so the first frame runs executeBindings, which here only
        // resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. hasPendingBindings reports true until executeBindings
                // resets the flags to 0.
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
        // Variable id 1 is the view model. Any other id returns false so the caller knows the
        // value was not taken. A value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.PrepaidCardSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.PrepaidCardSuccessViewModel ViewModel) {
        // Stores the reference only: mDirtyFlags is untouched and requestRebind is not called.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
}
