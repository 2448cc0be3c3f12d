/*
 * Concrete layout_toolbar binding: mapBindings fills a three-slot array from the root view. The
 * constructor passes two of the slots to the superclass and keeps slot 0 as the root
 * RelativeLayout. It then records itself on the root and marks itself dirty. A later
 * executeBindings only resets the dirty flag.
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
 * Binds layout_toolbar. The layout has no binding expressions, so a rebind only clears the dirty
 * flags.
 */
public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The back image goes to slot 1 and the title to slot 2; slot 0 is the root, giving three
    // slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_back_iv, 1);
    sViewsWithIds.put(R.id.toolbar_title_tv, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must hold an AppCompatImageView and slot 2 a TextView, or these casts throw
    // ClassCastException during construction.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Drops the root's tag, and setRootTag then records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Moves mDirtyFlags from all ones to 0x1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while flag 0 is still set, that is, while executeBindings has not run since
      // the last invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores its arguments and returns true for any variable id.
    boolean variableSet = true;
    return variableSet;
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
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
