/*
 * Concrete binding for activity_tumbler_buy: it locates every view once, observes the included
 * toolbar binding, and runs the rebind cycle. Two static tables drive the lookup. sIncludes says
 * that the view in slot 1 contains the toolbar include, stored in slot 3. sViewsWithIds maps each
 * view id to its slot in a 39-element array that mapBindings fills from the view tree, and the
 * private constructor casts those slots into the parent's fields. The only mutable state is the
 * mDirtyFlags bit set, guarded by synchronizing on this. invalidateAll and toolbar changes set
 * bits, hasPendingBindings reads them, and executeBindings clears them and rebinds the toolbar.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.skt.tmaphot.R;

public class ActivityTumblerBuyBindingImpl extends ActivityTumblerBuyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 slots: 0 and 1 are the two views kept without an id lookup, 3 is the toolbar, and 2
        // plus 4 to 38 come from sViewsWithIds, so the highest index is 38.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Slot 1 (the LinearLayout under the root) holds one include, inflated from
        // layout_toolbar, whose binding is placed in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // These slot numbers must match the casts in the private constructor; a mismatch gives a
        // ClassCastException or a field pointing at the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.jackpot_scroll, 4);
        sViewsWithIds.put(R.id.tumbler_buy_layout, 5);
        sViewsWithIds.put(R.id.tumbler_order_layout, 6);
        sViewsWithIds.put(R.id.tumbler_payment_layout, 7);
        sViewsWithIds.put(R.id.tumbler_order_content_layout, 8);
        sViewsWithIds.put(R.id.tumbler_order_iv, 9);
        sViewsWithIds.put(R.id.sold_out_iv, 10);
        sViewsWithIds.put(R.id.tumbler_coin_iv, 11);
        sViewsWithIds.put(R.id.tumbler_price_tv, 12);
        sViewsWithIds.put(R.id.tumbler_buy_amount_layout, 13);
        sViewsWithIds.put(R.id.max_buy_tv, 14);
        sViewsWithIds.put(R.id.subtract_layout, 15);
        sViewsWithIds.put(R.id.amount_value_layout, 16);
        sViewsWithIds.put(R.id.amount_value_tv, 17);
        sViewsWithIds.put(R.id.plus_layout, 18);
        sViewsWithIds.put(R.id.coin_price_layout, 19);
        sViewsWithIds.put(R.id.buy_price_tv, 20);
        sViewsWithIds.put(R.id.coin_price_currency_tv, 21);
        sViewsWithIds.put(R.id.tumbler_coin_insert_amount_layout, 22);
        sViewsWithIds.put(R.id.address_info_insert_layout, 23);
        sViewsWithIds.put(R.id.address_info_tv, 24);
        sViewsWithIds.put(R.id.detail_address_layout, 25);
        sViewsWithIds.put(R.id.detail_address_ev, 26);
        sViewsWithIds.put(R.id.name_insert_layout, 27);
        sViewsWithIds.put(R.id.name_ev, 28);
        sViewsWithIds.put(R.id.phone_one_ev, 29);
        sViewsWithIds.put(R.id.phone_two_ev, 30);
        sViewsWithIds.put(R.id.phone_three_ev, 31);
        sViewsWithIds.put(R.id.tumbler_info_html_tv, 32);
        sViewsWithIds.put(R.id.info_detail_phone_tv, 33);
        sViewsWithIds.put(R.id.inquiry_layout, 34);
        sViewsWithIds.put(R.id.payment_rv, 35);
        sViewsWithIds.put(R.id.payment_rv_null_show_layout, 36);
        sViewsWithIds.put(R.id.tumbler_buy_btn_layout, 37);
        sViewsWithIds.put(R.id.buy_tv, 38);
    }
    /**
     * Slot 0 is the root; it is not in sViewsWithIds, so it is reached only through its slot and
     * kept privately.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTumblerBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityTumblerBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observed object, the toolbar binding, which
        // onFieldChange knows as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the views that are kept only by slot (here and below).
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to root so it can later be fetched from the view, for example via
        // DataBindingUtil.getBinding.
        setRootTag(root);
        // Schedules the first bind; it runs last so that every field is assigned before
        // executeBindings can read one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that only invalidateAll sets, and any non-zero value makes
                // hasPendingBindings true. Assigning rather than OR-ing drops a pending 0x1, which
                // the full rebind covers anyway.
                mDirtyFlags = 0x4L;
        }
        // Cascades to the toolbar so that a full rebind also reaches its views.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the toolbar still has work; either one is
        // enough.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and changes nothing.
        // A non-TumblerBuyViewModel object for id 1 throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.TumblerBuyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.TumblerBuyViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the toolbar so its LiveData-based bindings follow the same
        // lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar, the single observed field; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.skt.tmaphot.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only fieldId 0 is acted on. It sets bit 0x1 and returns true so a rebind is scheduled,
        // while other field ids are ignored.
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
            // Flags are cleared before the toolbar rebinds, so a change that arrives during that
            // work sets a fresh bit and is handled on the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Rebinding the toolbar is the only work; this layout binds no expressions of its own.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
