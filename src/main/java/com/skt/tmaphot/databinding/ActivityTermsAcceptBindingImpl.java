/*
 * Fills in the terms-accept binding by walking an already inflated view tree once and handing the
 * found views to the parent constructor. The static table maps each view id to a slot in the array
 * that mapBindings builds, with slot 0 being the root RelativeLayout, and the private constructor
 * casts each slot to its field. The view model is stored when setViewModel or setVariable is
 * called, but executeBindings writes no view and only clears the dirty flags that invalidateAll
 * sets. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.skt.tmaphot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skt.tmaphot.R;

public class ActivityTermsAcceptBindingImpl extends ActivityTermsAcceptBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 follow the order of the puts here; with the root at slot 0 they make the
        // 17 entries requested from mapBindings, so adding a view id means adding a slot, raising
        // that count and adding the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.soda_logo, 1);
        sViewsWithIds.put(R.id.terms_accept_title_tv, 2);
        sViewsWithIds.put(R.id.terms_layout, 3);
        sViewsWithIds.put(R.id.terms_service_layout_1, 4);
        sViewsWithIds.put(R.id.check_box_iv_1, 5);
        sViewsWithIds.put(R.id.terms_service_detail_1, 6);
        sViewsWithIds.put(R.id.terms_service_layout_2, 7);
        sViewsWithIds.put(R.id.check_box_iv_2, 8);
        sViewsWithIds.put(R.id.terms_service_detail_2, 9);
        sViewsWithIds.put(R.id.terms_service_layout_3, 10);
        sViewsWithIds.put(R.id.check_box_iv_3, 11);
        sViewsWithIds.put(R.id.terms_service_detail_3, 12);
        sViewsWithIds.put(R.id.terms_service_layout_4, 13);
        sViewsWithIds.put(R.id.check_box_iv_4, 14);
        sViewsWithIds.put(R.id.cancel_btn, 15);
        sViewsWithIds.put(R.id.ok_btn, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityTermsAcceptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first so its array can be passed on to super in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTermsAcceptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange never reports a change; the
        // casts follow the parent's parameter order, not the slot order, so cancelBtn comes from
        // slot 15 and okBtn from slot 16.
        super(bindingComponent, root, 0
            , (Button) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (Button) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[13]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit; this call narrows them to 0x2 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single 0x2 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of viewModel
        if (1 == variableId) {
            // A non-null object of another type throws ClassCastException here; null passes and
            // clears the model.
            setViewModel((com.skt.tmaphot.viewmodel.TermsAcceptViewModel) variable);
        }
        else {
            // Unknown ids are reported as false so the caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.TermsAcceptViewModel ViewModel) {
        // Only stores the reference; this call sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only marks the binding clean for hasPendingBindings; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
