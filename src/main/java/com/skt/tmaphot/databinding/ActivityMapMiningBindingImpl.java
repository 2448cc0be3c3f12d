/*
 * Concrete binding for activity_map_mining that takes its views from a mapped array and stores the
 * view model, but binds no expressions. Construction maps five slots, clears the root's tag, ties
 * the root to this binding and requests a first rebind. executeBindings only resets the dirty
 * flags.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

public class ActivityMapMiningBindingImpl extends ActivityMapMiningBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.map_mining_frame_layout, 1);
    sViewsWithIds.put(R.id.map_tv, 2);
    sViewsWithIds.put(R.id.mining_tv, 3);
    sViewsWithIds.put(R.id.progress_bar_layout, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityMapMiningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 5 is the root slot plus the four views listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMapMiningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means there are no observed fields, so onFieldChange never has anything to handle.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared once the view has been taken, and setRootTag then links the root
    // to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the single bit used, so hasPendingBindings is true until the next executeBindings.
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
    // 1 is the variable id of viewModel
    if (1 == variableId) {
      setViewModel((com.skt.tmaphot.viewmodel.MapMiningViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.MapMiningViewModel ViewModel) {
    // Only stores the reference. Nothing is marked dirty, because no view reads the view model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to write into views, this only clears the flags, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
