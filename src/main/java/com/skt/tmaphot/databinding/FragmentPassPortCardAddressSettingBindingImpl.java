/*
 * Concrete binding for fragment_pass_port_card_address_setting. One mapBindings pass fills a
 * nine-slot array with the root and eight views with ids; the eight go to the parent and the root
 * RelativeLayout stays here. The viewModel arrives through setViewModel or setVariable with id 1
 * and is only stored. executeBindings just clears the dirty flags, which are read and written
 * under the object's monitor.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

/**
 * Binds fragment_pass_port_card_address_setting. The layout has no binding expressions, so a
 * rebind only clears the dirty flags.
 */
public class FragmentPassPortCardAddressSettingBindingImpl extends FragmentPassPortCardAddressSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root; R.id.content_tv gets 1 and R.id.ok_btn gets 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_tv, 1);
    sViewsWithIds.put(R.id.pass_port_name_ev, 2);
    sViewsWithIds.put(R.id.country_layout, 3);
    sViewsWithIds.put(R.id.address_search_layout, 4);
    sViewsWithIds.put(R.id.address_search_tv, 5);
    sViewsWithIds.put(R.id.detail_address_ev, 6);
    sViewsWithIds.put(R.id.cancel_btn, 7);
    sViewsWithIds.put(R.id.ok_btn, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentPassPortCardAddressSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus eight ids, one more than the highest slot used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentPassPortCardAddressSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: addressSearchLayout, the
    // first, is slot 4, and passPortNameEv, the last, is slot 2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.EditText) bindings[6]
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's layout tag once mapped; setRootTag then links the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all flag and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2L is flag 1, the invalidate-all bit; flag 0 (0x1L) belongs to viewModel.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as a pending rebind.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled; a value of another type makes the cast throw ClassCastException, and
    // other ids return false.
    if (1 == variableId) {
      setViewModel((com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel ViewModel) {
    // Stores the reference only, without a flag or a rebind; null replaces the stored model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, since no view takes a value from the model.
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
