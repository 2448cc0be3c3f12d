/*
 * Builds the binding for fragment_visa_payment. A static table gives twelve view ids slots 1 to 12
 * of the array that mapBindings fills, and slot 0 is the root RelativeLayout. The private
 * constructor casts each slot, hands them to the parent in its parameter order, and calls
 * invalidateAll. Variable id 1 stores a VisaPaymentFragViewModel, but executeBindings only clears
 * mDirtyFlags, so none of the amount or fee views are filled from the model here.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.VisaPaymentFragViewModel;

public class FragmentVisaPaymentBindingImpl extends FragmentVisaPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array. For example, R.id.fee_amount_tv maps to
        // 10 and R.id.ok_btn to 12, which the constructor reads as feeAmountTv and okBtn.
        sViewsWithIds.put(R.id.arrow_bottom_iv, 1);
        sViewsWithIds.put(R.id.charge_detail_cv, 2);
        sViewsWithIds.put(R.id.sop_iv, 3);
        sViewsWithIds.put(R.id.charge_soda_tv, 4);
        sViewsWithIds.put(R.id.my_amount_tv, 5);
        sViewsWithIds.put(R.id.my_krw_tv, 6);
        sViewsWithIds.put(R.id.krw_insert_layout, 7);
        sViewsWithIds.put(R.id.fee_krw_tv, 8);
        sViewsWithIds.put(R.id.fee_currency_tv, 9);
        sViewsWithIds.put(R.id.fee_amount_tv, 10);
        sViewsWithIds.put(R.id.total_result_tv, 11);
        sViewsWithIds.put(R.id.ok_btn, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Initialised with every bit set, so a rebind is pending from creation. The constructor's
     * invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentVisaPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentVisaPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange returns false. A cast fails
        // with ClassCastException if the layout gives a slot a view of another type.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (CardView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (Button) bindings[12]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[11]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root tag so setRootTag can associate this binding with the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Requested after the flag write, so the rebind finds pending work and calls
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending, whether the constructor's all-ones value or 0x2
                // from invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 1. Every other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setViewModel((VisaPaymentFragViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VisaPaymentFragViewModel ViewModel) {
        // Assignment only. No dirty flag is set and no rebind is requested, so a new model does
        // not trigger executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire effect. After this, hasPendingBindings returns
            // false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
