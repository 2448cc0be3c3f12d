/*
 * Builds the binding for fragment_renewal_main. A static table gives nine view ids slots 1 to 9 in
 * the array that mapBindings fills, and slot 0 is the root RelativeLayout. The private constructor
 * casts each slot and passes them to the parent in its parameter order, then schedules a rebind.
 * Binding variable id 1 stores a RenewalMainFragViewModel, but executeBindings only resets
 * mDirtyFlags, so the model never reaches the views here.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.view.adapter.autoScrollViewPager.AutoScrollViewPager;
import com.skt.tmaphot.viewmodel.RenewalMainFragViewModel;

public class FragmentRenewalMainBindingImpl extends FragmentRenewalMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are array indices. For example, R.id.renewal_card_rv maps to 1 and
        // R.id.auto_view_pager to 5, which the constructor reads as renewalCardRv and
        // autoViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.renewal_card_rv, 1);
        sViewsWithIds.put(R.id.cv_layout, 2);
        sViewsWithIds.put(R.id.event_cv, 3);
        sViewsWithIds.put(R.id.event_iv, 4);
        sViewsWithIds.put(R.id.auto_view_pager, 5);
        sViewsWithIds.put(R.id.guide_cv, 6);
        sViewsWithIds.put(R.id.guide_iv, 7);
        sViewsWithIds.put(R.id.tumbler_cv, 8);
        sViewsWithIds.put(R.id.tumbler_iv, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits set marks a pending rebind from creation. invalidateAll in the constructor then
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentRenewalMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRenewalMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tracked observable fields, consistent with onFieldChange returning false. A slot
        // holding a view of another type than its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (AutoScrollViewPager) bindings[5]
            , (LinearLayout) bindings[2]
            , (CardView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (CardView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (RecyclerView) bindings[1]
            , (CardView) bindings[8]
            , (AppCompatImageView) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Runs after the flag is written under the monitor, so the scheduled rebind sees pending
        // work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero bit, including the initial all-ones value, reports pending bindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Other ids return false and change
        // nothing.
        if (1 == variableId) {
            setViewModel((RenewalMainFragViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RenewalMainFragViewModel ViewModel) {
        // Only assigns the field. No flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags and does nothing else. hasPendingBindings returns false afterwards
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
