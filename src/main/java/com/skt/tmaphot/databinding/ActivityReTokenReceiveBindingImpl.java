/*
 * Builds the token receive binding around an included toolbar. The static tables put the toolbar
 * binding in slot 1 and four views in slots 2 to 5, and mapBindings fills a six-slot array. The
 * private constructor passes the slots on with one observed field. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on includeToolbar. An
 * all-fields change in the toolbar sets bit 0x1L of mDirtyFlags.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.skt.tmaphot.BR;
import com.skt.tmaphot.R;

/**
 * Binds activity_re_token_receive. The layout has no binding expressions, so a rebind only clears
 * the dirty flags and runs the included toolbar.
 */
public class ActivityReTokenReceiveBindingImpl extends ActivityReTokenReceiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // One entry per binding slot, six in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Slot 0, the root, holds the layout_toolbar include, which is bound into slot 1.
    sIncludes.setIncludes(0,
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_qr_code_iv, 2);
    sViewsWithIds.put(R.id.address_value_tv, 3);
    sViewsWithIds.put(R.id.address_copy_layout, 4);
    sViewsWithIds.put(R.id.address_info_share_layout, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityReTokenReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root, the toolbar and the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityReTokenReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field, the toolbar, which onFieldChange sees as field 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2L is the full-refresh bit; 0x1L is kept for toolbar changes.
      mDirtyFlags = 0x2L;
    }
    // Also invalidates the toolbar, so both refresh in the next pass.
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
    // Pending work in the toolbar keeps this binding pending too.
    if (includeToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner to the toolbar, so both share one lifecycle.
    includeToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the toolbar; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeToolbar((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeToolbar(com.skt.tmaphot.databinding.LayoutToolbarBinding IncludeToolbar, int fieldId) {
    // Only an all-fields change sets the toolbar bit and returns true. Narrower changes return
    // false.
    if (fieldId == BR._all) {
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
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings after this binding's bits are cleared.
    executeBindingsOn(includeToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeToolbar
      flag 1 (0x2L): null
  flag mapping end*/
}
