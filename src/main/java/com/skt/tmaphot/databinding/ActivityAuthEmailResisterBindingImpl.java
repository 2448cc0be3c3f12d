/*
 * Concrete binding for the email register layout, which declares no variables and contains one
 * included toolbar. The static tables tell mapBindings where each view lands in a seven-slot
 * array, and the constructor casts those slots into the fields. invalidateAll then marks
 * everything dirty and schedules a rebind. executeBindings clears the flags and forwards only to
 * the toolbar's binding, while a change event from that include sets its own dirty bit.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.skt.tmaphot.BR;
import com.skt.tmaphot.R;

public class ActivityAuthEmailResisterBindingImpl extends ActivityAuthEmailResisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, the count also given to mapBindings: 0 is the root, 1 the LinearLayout
        // holding the include, 2 the toolbar binding, and 3 to 6 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // View index 1 holds one include of layout_toolbar, whose binding goes to slot 2 and is
        // later cast to LayoutToolbarBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot, e.g. et_email goes to 3 and is read back as
        // bindings[3] for etEmail.
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.email_request_layout, 4);
        sViewsWithIds.put(R.id.tv_email_code, 5);
        sViewsWithIds.put(R.id.tv_email_complite, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityAuthEmailResisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAuthEmailResisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar include is watched as local field 0, the id
        // that onFieldChange switches on.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (EditText) bindings[3]
            , (LayoutToolbarBinding) bindings[2]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag served only to let mapBindings locate this view, so it is cleared once the view
        // is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // mDirtyFlags starts with every bit set from its initializer, which runs before this body;
        // this call narrows it to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind also refreshes the toolbar.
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
        // Pending work inside the include also counts, because executeBindings forwards to it.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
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
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // BR._all (0) means the whole included binding changed; any other field id returns false
        // and requests no rebind.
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
            // Flags are reset under the lock before binding, so a change that arrives during
            // executeBindingsOn sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Only the include has work; this layout binds no expressions of its own.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
