/*
 * Builds the concrete binding for fragment_pass_port_person. A static table maps seven view ids to
 * slots 1 to 7 of the array that mapBindings fills, and slot 0 holds the root RelativeLayout. The
 * constructor hands those slots to the parent class. mDirtyFlags tracks whether a rebind is
 * pending: invalidateAll sets it, and executeBindings clears it without updating any view.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PassPortPersonFragViewModel;

public class FragmentPassPortPersonBindingImpl extends FragmentPassPortPersonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array. For example, R.id.btn_tv maps to 5, so
        // bindings[5] becomes btnTv in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_tv, 1);
        sViewsWithIds.put(R.id.pass_port_person_iv, 2);
        sViewsWithIds.put(R.id.content_tv, 3);
        sViewsWithIds.put(R.id.pass_port_person_layout, 4);
        sViewsWithIds.put(R.id.btn_tv, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.ok_btn, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is created.
     * The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentPassPortPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root view plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPassPortPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false. Each cast throws ClassCastException if the view found for that slot has
        // another type.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (Button) bindings[6]
            , (TextView) bindings[3]
            , (Button) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the flag is set, so the rebind that runs executeBindings sees a pending
        // state.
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
        // Only variable id 1 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (1 == variableId) {
            setViewModel((PassPortPersonFragViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PassPortPersonFragViewModel ViewModel) {
        // Stores the reference only. It sets no dirty flag and requests no rebind, so no view
        // reacts to the new model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the method's whole effect, since no view reads from
            // mViewModel. hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
