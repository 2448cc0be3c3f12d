/*
 * Concrete binding for the splash layout. It maps six view slots: root RelativeLayout in slot 0,
 * the dapp layout in slot 1, and four id-mapped views in slots 2 to 5. It shows or hides the dapp
 * layout and the loading view from two Boolean LiveData values of SplashViewModel through
 * BindingAdaptersKt.setVisible. Setting a model or a LiveData change sets a dirty bit and
 * schedules a rebind; executeBindings then re-reads only the values whose bits are set. Bits are
 * 0x1 loading LiveData, 0x2 dapp LiveData, 0x4 model and 0x8 invalidate all, all guarded by
 * synchronizing on this object.
 */
package com.skt.tmaphot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySplashLayoutBindingImpl extends ActivitySplashLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.skt.tmaphot.R.id.loading_view, 2);
        sViewsWithIds.put(com.skt.tmaphot.R.id.splash_iv, 3);
        sViewsWithIds.put(com.skt.tmaphot.R.id.samsung_text, 4);
        sViewsWithIds.put(com.skt.tmaphot.R.id.normal_text, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySplashLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySplashLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives the two LiveData observation slots: 0 for
        // showLoadingViewLiveData and 1 for showDappLiveData.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        // Slot 1 has no entry in the id table above; like the root, its mapping tag is cleared
        // once the view has been captured.
        this.dappLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the invalidate-all bit 0x8 alone is set; both masks
                // used in executeBindings include 0x8, so every value is re-read.
                mDirtyFlags = 0x8L;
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
        // Id 1 is the view model variable; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.skt.tmaphot.viewmodel.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks 0xd and 0xe, so a new model makes both LiveData be
            // re-fetched and re-observed on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that property 1, the same id setVariable accepts,
        // changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those given to updateLiveDataRegistration in executeBindings: 0 for
        // the loading LiveData, 1 for the dapp LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoadingViewLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowDappLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowDappLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowDappLiveData, int fieldId) {
        // Only field id 0, a new LiveData value, marks bit 0x2 so the dapp visibility is
        // recomputed; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoadingViewLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoadingViewLiveData, int fieldId) {
        // Only field id 0 marks bit 0x1, which only mask 0xd includes, so only the loading view is
        // refreshed.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowDappLiveData = null;
        com.skt.tmaphot.viewmodel.SplashViewModel viewModel = mViewModel;
        boolean viewModelShowDappLiveDataGetValue = false;
        boolean viewModelShowLoadingViewLiveDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLoadingViewLiveData = null;

        // 0xf covers all four bits; with none set, no LiveData is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: a loading LiveData change, a new model or a full
            // invalidation. For example, a dapp-only change leaves 0x2, and 0x2 & 0xd is 0, so
            // this branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLoadingViewLiveData
                    viewModelShowLoadingViewLiveData = viewModel.getShowLoadingViewLiveData();
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when the model
                // or its LiveData is null.
                updateLiveDataRegistration(0, viewModelShowLoadingViewLiveData);

                // read viewModel.showLoadingViewLiveData.getValue()
                viewModelShowLoadingViewLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelShowLoadingViewLiveData != null ? viewModelShowLoadingViewLiveData.getValue() : null);
            }
            // 0xe is 0x2 | 0x4 | 0x8: a dapp LiveData change, a new model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDappLiveData
                    viewModelShowDappLiveData = viewModel.getShowDappLiveData();
                }
                // Observes the dapp LiveData in slot 1 so a value change reaches onFieldChange
                // with local field 1.
                updateLiveDataRegistration(1, viewModelShowDappLiveData);

                // read viewModel.showDappLiveData.getValue()
                viewModelShowDappLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelShowDappLiveData != null ? viewModelShowDappLiveData.getValue() : null);
            }
        }
        // Uses the same mask as the read above, so the view is updated only when its value was
        // just recomputed; a null model or null value has been unboxed to false.
        if ((dirtyFlags & 0xeL) != 0) {
            com.skt.tmaphot.binding.BindingAdaptersKt.setVisible(this.dappLayout, viewModelShowDappLiveDataGetValue);
        }
        // Same rule for the loading view with mask 0xd, paired with the read of slot 0.
        if ((dirtyFlags & 0xdL) != 0) {
            com.skt.tmaphot.binding.BindingAdaptersKt.setVisible(this.loadingView, viewModelShowLoadingViewLiveDataGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showLoadingViewLiveData
        flag 1 (0x2L): viewModel.showDappLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
