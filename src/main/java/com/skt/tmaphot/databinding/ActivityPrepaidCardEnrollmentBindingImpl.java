/*
 * Concrete enrollment binding that finds the layout's views and passes them to the abstract
 * parent. The static table maps view ids to slots in the array that mapBindings fills while
 * walking the tree, and the private constructor casts those slots into the parent's fields. The
 * dirty flag, guarded by the object's monitor, is the only state on the rebind path. invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, and no view is written along
 * the way.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

public class ActivityPrepaidCardEnrollmentBindingImpl extends ActivityPrepaidCardEnrollmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is taken by the root layout, so the ids use slots 1 to 8 and mapBindings is asked
        // for nine entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.card_number_1_ev, 3);
        sViewsWithIds.put(R.id.card_number_2_ev, 4);
        sViewsWithIds.put(R.id.card_number_3_ev, 5);
        sViewsWithIds.put(R.id.card_number_4_ev, 6);
        sViewsWithIds.put(R.id.pass_port_name_ev, 7);
        sViewsWithIds.put(R.id.ok_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPrepaidCardEnrollmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPrepaidCardEnrollmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0, matching onFieldChange, which always returns false. Arguments
        // follow the parent's parameter order, not slot order, so okBtn comes from slot 8 and
        // passPortNameEv from slot 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag used for matching; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value, so hasPendingBindings stays true until executeBindings resets
                // it to 0.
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
        // Only id 1 is taken, and a value of another type there throws ClassCastException; any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.PrepaidCardEnrollmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.PrepaidCardEnrollmentViewModel ViewModel) {
        // Stores the reference without changing the dirty flag or requesting a rebind.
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
