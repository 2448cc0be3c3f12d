/*
 * Builds the address-search binding from an inflated tree that also contains an included toolbar
 * layout. The static tables assign slot 1 to the included toolbar's binding and slots 2 to 4 to
 * the refresh layout, web view and progress bar, with slot 0 being the root LinearLayout, and the
 * private constructor casts these slots into the parent's parameters. The toolbar binding is
 * watched as local field 0; when it reports a change of all properties, the 0x1 dirty bit is set.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each pass on to the
 * toolbar binding after handling this binding's own state.
 */
package com.skt.tmaphot.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skt.tmaphot.R;

public class ActivityTumblerAddressSearchBindingImpl extends ActivityTumblerAddressSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 5 slots of the bindings array; the entry says that under slot 0 the include
        // named layout_toolbar is inflated from R.layout.layout_toolbar and its binding is stored
        // in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // These ids take slots 2 to 4, after the include's slot 1; the 5 passed to mapBindings is
        // the root plus these four slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.base_web_view, 3);
        sViewsWithIds.put(R.id.base_progressbar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityTumblerAddressSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTumblerAddressSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, observed as field 0, which is the value
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (ContentLoadingProgressBar) bindings[4]
            , (WebView) bindings[3]
            , (LayoutToolbarBinding) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and also invalidates the toolbar binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 toolbar bit is replaced too.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so a full rebind also refreshes the toolbar.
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
        // are clear.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of viewModel
        if (1 == variableId) {
            // A non-null object of another type throws ClassCastException here; null clears the
            // model.
            setViewModel((com.skt.tmaphot.viewmodel.TumblerAddressSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.TumblerAddressSearchViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set, so this call schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the toolbar binding; any other id reports no change.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the toolbar bit so this binding counts as pending; any other fieldId
                    // leaves the flags alone and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's flags are cleared, so both
        // complete in one pass.
        executeBindingsOn(includeToolbar);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar binding follows the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
