/*
 * Concrete binding for the jack pot layout: it resolves all 23 binding slots in one pass, forwards
 * invalidation, pending-binding checks and the lifecycle owner to the included toolbar binding,
 * and tracks outstanding work in a bitmask. The static tables decide which slot each view lands
 * in; the private constructor casts those slots into the parent's fields and then calls
 * invalidateAll to schedule the first pass. The view model is stored but executeBindings never
 * reads it, so a pass only clears the flags and runs the toolbar's pending bindings. A change
 * reported by the toolbar sets bit 0x1, and a full invalidation sets 0x4.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skt.tmaphot.R;

public class ActivityTumblerJackPotBindingImpl extends ActivityTumblerJackPotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 matches the count given to mapBindings: slot 0 is the root LinearLayout, slot 1 the
        // included toolbar, and slots 2 to 22 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The include sits in the root view (index 0); its layout_toolbar binding goes into slot 1
        // and is inflated from R.layout.layout_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.skt.tmaphot.R.layout.layout_toolbar});
        // Maps each view id to its slot; the private constructor reads the same slots, so both
        // must change together, for example calendar_view goes to slot 4 and becomes the
        // calendarView field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendar_date_value_tv, 2);
        sViewsWithIds.put(R.id.calender_iv, 3);
        sViewsWithIds.put(R.id.calendar_view, 4);
        sViewsWithIds.put(R.id.jackpot_scroll, 5);
        sViewsWithIds.put(R.id.jackpot_cv, 6);
        sViewsWithIds.put(R.id.jackpot_sop_iv, 7);
        sViewsWithIds.put(R.id.jackpot_sop_point_tv, 8);
        sViewsWithIds.put(R.id.jackpot_sop_count_tv, 9);
        sViewsWithIds.put(R.id.jackpot_soc_iv, 10);
        sViewsWithIds.put(R.id.jackpot_soc_point_tv, 11);
        sViewsWithIds.put(R.id.jackpot_soc_count_tv, 12);
        sViewsWithIds.put(R.id.jackpot_btc_iv, 13);
        sViewsWithIds.put(R.id.jackpot_btc_point_tv, 14);
        sViewsWithIds.put(R.id.jackpot_btc_count_tv, 15);
        sViewsWithIds.put(R.id.jackpot_eth_iv, 16);
        sViewsWithIds.put(R.id.jackpot_eth_point_tv, 17);
        sViewsWithIds.put(R.id.jackpot_eth_count_tv, 18);
        sViewsWithIds.put(R.id.round_tv, 19);
        sViewsWithIds.put(R.id.point_tv, 20);
        sViewsWithIds.put(R.id.date_tv, 21);
        sViewsWithIds.put(R.id.jackpot_rv, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bitmask of pending work: 0x1 means the toolbar changed, 0x4 means everything is invalid; it
     * starts with every bit set and the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityTumblerJackPotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 23-entry array using the include and id
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityTumblerJackPotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included toolbar is the only observed field, with local
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.CalendarView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root, then setRootTag tags the root with this
        // binding so later lookups can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag updates are synchronized so the reset in executeBindings and the bits set by change
        // callbacks do not overwrite each other.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the toolbar as well, so its views are rebound in the same pass as this
        // layout.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first and then the toolbar's, so pending work in either reports
            // true.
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.TumblerJackPotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.TumblerJackPotViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind requested, because
        // executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the owner to the included toolbar so whatever it observes follows the same
        // lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; any other id returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.skt.tmaphot.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only field id 0, a change to the whole included binding, sets bit 0x1 and returns true;
        // other field ids are ignored.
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
            // Flags are cleared before binding so a change that arrives during the pass marks the
            // binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }
}
