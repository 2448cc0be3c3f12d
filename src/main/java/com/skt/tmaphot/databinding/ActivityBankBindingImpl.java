/*
 * Concrete binding for the bank layout. A static id table tells mapBindings where each of the
 * twenty views lands, and the constructor casts those slots into the base class fields. The view
 * model is accepted through setVariable or setViewModel and kept as a reference. executeBindings
 * clears the dirty flags and writes nothing to the views, since no observable fields are
 * registered.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.BR;
import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.BankViewModel;

public class ActivityBankBindingImpl extends ActivityBankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout contains no includes, so no include table is needed.
        sIncludes = null;
        // Slots 1 to 19 come from this table and slot 0 is the root; 20 slots in all, the size
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.sv_main, 3);
        sViewsWithIds.put(R.id.cv_info, 4);
        sViewsWithIds.put(R.id.tl_bank, 5);
        sViewsWithIds.put(R.id.tr_bank_amount, 6);
        sViewsWithIds.put(R.id.tv_bank_amount, 7);
        sViewsWithIds.put(R.id.tv_bank_unit, 8);
        sViewsWithIds.put(R.id.tv_bank_krw, 9);
        sViewsWithIds.put(R.id.av_bank_unit, 10);
        sViewsWithIds.put(R.id.tv_bank_name, 11);
        sViewsWithIds.put(R.id.iv_bank_barcode, 12);
        sViewsWithIds.put(R.id.tv_bank_barcode, 13);
        sViewsWithIds.put(R.id.bank_withdraw_layout, 14);
        sViewsWithIds.put(R.id.bank_receive_layout, 15);
        sViewsWithIds.put(R.id.bank_qr_layout, 16);
        sViewsWithIds.put(R.id.bank_charge_layout, 17);
        sViewsWithIds.put(R.id.tv_bank_exchange, 18);
        sViewsWithIds.put(R.id.tv_bank_wallet, 19);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array by these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange has no
        // cases; e.g. avBankUnit is read from bindings[10], per the av_bank_unit entry.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (CardView) bindings[4]
            , (ImageView) bindings[12]
            , (ScrollView) bindings[3]
            , (TableLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TableRow) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag served only to let mapBindings locate the root, so it is cleared once the view
        // is stored.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // mDirtyFlags starts with every bit set from its initializer, which runs before this body;
        // this call narrows it to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, and requestRebind then schedules executeBindings.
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
        // Only BR.viewModel (1) is accepted; any other id, such as vm (2), returns false.
        if (BR.viewModel == variableId) {
            setViewModel((BankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BankViewModel ViewModel) {
        // Stores the reference only; this method does not call requestRebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, every change callback returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, as this layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
