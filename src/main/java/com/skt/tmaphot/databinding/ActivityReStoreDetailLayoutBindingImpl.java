/*
 * Completes the store detail binding. The constructor maps a 33-slot view tree, including the
 * toolbar layout embedded in the content layout, and passes the slots to the abstract parent in
 * its parameter order. The only observed field is the toolbar binding. Invalidation, pending-work
 * checks and lifecycle owner changes are forwarded to that child. executeBindings just clears the
 * flags and runs the toolbar's pending bindings. The view model is stored but drives no expression
 * here.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.skt.tmaphot.R;

public class ActivityReStoreDetailLayoutBindingImpl extends ActivityReStoreDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 33 slots are the root (0), the content layout (1), the toolbar binding (2) and views
        // 3 to 32 listed below. setIncludes says the view in slot 1 holds an include of
        // layout_toolbar, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.top_info_layout, 4);
        sViewsWithIds.put(R.id.img_store_detail_main, 5);
        sViewsWithIds.put(R.id.tv_store_detail_name, 6);
        sViewsWithIds.put(R.id.tv_store_detail_address, 7);
        sViewsWithIds.put(R.id.tv_store_detail_distance, 8);
        sViewsWithIds.put(R.id.tv_store_detail_cate, 9);
        sViewsWithIds.put(R.id.bt_coupon_more, 10);
        sViewsWithIds.put(R.id.rv_gift, 11);
        sViewsWithIds.put(R.id.tv_store_ar, 12);
        sViewsWithIds.put(R.id.tv_store_qr, 13);
        sViewsWithIds.put(R.id.tv_store_gift, 14);
        sViewsWithIds.put(R.id.store_detail_img_rv, 15);
        sViewsWithIds.put(R.id.tv_store_detail_address_map, 16);
        sViewsWithIds.put(R.id.store_detail_road_layout, 17);
        sViewsWithIds.put(R.id.store_detail_phone_layout, 18);
        sViewsWithIds.put(R.id.store_detail_copy_layout, 19);
        sViewsWithIds.put(R.id.store_detail_share_layout, 20);
        sViewsWithIds.put(R.id.ll_store_detail_hours, 21);
        sViewsWithIds.put(R.id.tv_store_detail_hours, 22);
        sViewsWithIds.put(R.id.ll_store_detail_holiday, 23);
        sViewsWithIds.put(R.id.tv_store_detail_holiday, 24);
        sViewsWithIds.put(R.id.ll_store_detail_facilities, 25);
        sViewsWithIds.put(R.id.tv_store_detail_facilities, 26);
        sViewsWithIds.put(R.id.store_detail_site_layout, 27);
        sViewsWithIds.put(R.id.tv_store_detail_site, 28);
        sViewsWithIds.put(R.id.ll_store_detail_comment, 29);
        sViewsWithIds.put(R.id.tv_store_detail_comment, 30);
        sViewsWithIds.put(R.id.store_detail_menu_layout, 31);
        sViewsWithIds.put(R.id.rv_store_detail_menu, 32);
    }
    /**
     * Slot 0, the layout root. It is not in sViewsWithIds, so the parent has no public field for
     * it.
     */
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    /**
     * Slot 1, the layout that contains the included toolbar.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivityReStoreDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 33-entry array, using sIncludes and
        // sViewsWithIds to place each view or nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityReStoreDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving observer slot 0 for includeToolbar (see
        // onFieldChange). The indices below must match both sViewsWithIds and the parent's
        // parameter order. For example, bt_coupon_more is slot 10 and becomes btCouponMore, the
        // first view argument.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Starts with all work pending, so the first frame runs executeBindings and the toolbar's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation, and 0x1 is set by onChangeIncludeToolbar.
                // executeBindings clears both together.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so the included layout rebinds along with this one.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are 0.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted. Other ids return false, and a value of
        // the wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.FranchiseStoreDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.FranchiseStoreDetailInfoViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or calling requestRebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar binding gets the same owner, so whatever it observes follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is includeToolbar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.skt.tmaphot.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1, for example flags 0 become 0x1, and returns true so a
            // rebind follows. Other field ids return false and change nothing.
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
            // Flags are cleared under the lock before the work runs. A change arriving during the
            // run sets fresh bits and leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this same pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
