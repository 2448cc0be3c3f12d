/*
 * Concrete binding for activity_map_ar that keeps only the root RelativeLayout and stores the view
 * model without writing anything into views. Construction picks up the root, clears its tag, ties
 * it to this binding and requests a rebind. executeBindings only clears the flags, so a rebind has
 * no visible effect.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMapArBindingImpl extends ActivityMapArBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No ids are mapped, so the bindings array holds only the root in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityMapArBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityMapArBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means there are no observed fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit used, and hasPendingBindings stays true until executeBindings zeroes
      // it.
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
      setViewModel((com.skt.tmaphot.viewmodel.MapARCameraViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.MapARCameraViewModel ViewModel) {
    // Sets no dirty bit and sends no notification, because no expression in this binding reads the
    // view model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
