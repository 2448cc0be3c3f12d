/*
 * Concrete binding for the store layout. Static tables map view ids to slot numbers, the public
 * constructor walks the view tree once with mapBindings to fill a 31-slot array, and the private
 * constructor hands those slots to the parent's fields. A dirty-flag word tracks pending work:
 * invalidateAll and toolbar change notifications set bits, hasPendingBindings checks the bits
 * together with the toolbar's own state, and executeBindings clears them and forwards to the
 * toolbar. setVm stores the view model, but no view here reads it.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

public class ActivityCommonStoreLayoutBindingImpl extends ActivityCommonStoreLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 is the total slot count: the root at 0, the toolbar include at 1 and 29 id-bearing
        // views at 2 through 30. The same number is passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Declares the include inside slot 0's layout: the layout_toolbar include fills slot 1 and
        // is inflated from R.layout.layout_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Keys are view ids and values are the slots the private constructor reads; for example,
        // R.id.scroll_view lands in bindings[2] and becomes the scrollView field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.top_info_layout, 3);
        sViewsWithIds.put(R.id.store_detail_main_img, 4);
        sViewsWithIds.put(R.id.store_detail_name_tv, 5);
        sViewsWithIds.put(R.id.store_detail_address_tv, 6);
        sViewsWithIds.put(R.id.store_detail_distance_tv, 7);
        sViewsWithIds.put(R.id.store_detail_cate_tv, 8);
        sViewsWithIds.put(R.id.store_ar_tv, 9);
        sViewsWithIds.put(R.id.store_qr_tv, 10);
        sViewsWithIds.put(R.id.store_gift_tv, 11);
        sViewsWithIds.put(R.id.store_detail_address_map_tv, 12);
        sViewsWithIds.put(R.id.store_detail_road_layout, 13);
        sViewsWithIds.put(R.id.store_detail_phone_layout, 14);
        sViewsWithIds.put(R.id.store_detail_copy_layout, 15);
        sViewsWithIds.put(R.id.store_detail_share_layout, 16);
        sViewsWithIds.put(R.id.store_detail_hours_layout, 17);
        sViewsWithIds.put(R.id.store_detail_hours_tv, 18);
        sViewsWithIds.put(R.id.store_detail_holiday_layout, 19);
        sViewsWithIds.put(R.id.store_detail_holiday_tv, 20);
        sViewsWithIds.put(R.id.store_detail_facilities_layout, 21);
        sViewsWithIds.put(R.id.store_detail_facilities_tv, 22);
        sViewsWithIds.put(R.id.store_detail_site_layout, 23);
        sViewsWithIds.put(R.id.store_detail_site_tv, 24);
        sViewsWithIds.put(R.id.store_detail_comment_layout, 25);
        sViewsWithIds.put(R.id.store_detail_comment_tv, 26);
        sViewsWithIds.put(R.id.store_detail_menu_layout, 27);
        sViewsWithIds.put(R.id.store_detail_menu_tv, 28);
        sViewsWithIds.put(R.id.store_detail_menu_rv, 29);
        sViewsWithIds.put(R.id.store_detail_img_rv, 30);
    }
    /**
     * The root LinearLayout in slot 0, kept only so its tag can be cleared; it has no public
     * field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommonStoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the views once and returns the slot array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityCommonStoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, for the single observable toolbar binding, which
        // onFieldChange knows as local field 0. Each bindings[n] index must agree with
        // sViewsWithIds; for instance, storeArTv receives bindings[9], the slot for
        // R.id.store_ar_tv.
        super(bindingComponent, root, 1
            , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root view now that it has been mapped. setRootTag then
        // stores this binding on root, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first bind pass, which also invalidates the toolbar binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit with 0x4. Any non-zero value makes hasPendingBindings
                // report true until executeBindings resets the flags to 0.
                mDirtyFlags = 0x4L;
        }
        // The nested toolbar is invalidated too, so its views are rebound in the same pass.
        includeToolbar.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that writers use, so a concurrent toolbar change
            // is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can be clean while the toolbar still has work pending, so the toolbar is
        // checked next.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For example, setVariable(2, vm) stores vm and returns true; any other id returns false
        // and changes nothing.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            // The cast throws ClassCastException if the object is not a
            // StoreCommonDetailViewModel; null passes through and clears the slot.
            setVm((com.skt.tmaphot.viewmodel.StoreCommonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.skt.tmaphot.viewmodel.StoreCommonDetailViewModel Vm) {
        // Only stores the value; it sets no dirty bit and requests no rebind, since
        // executeBindings never reads vm.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the toolbar binding, so the nested binding follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 under the lock and returns true, which tells the framework to request a rebind.
     * Any other fieldId is ignored.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding includeToolbar, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the pass, so changes that arrive during it set fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        // This layout binds no views of its own, so the only work is rebinding the toolbar.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
