/*
 * Concrete activity_guide_visa binding that collects six views once and binds no expressions. The
 * public constructor asks mapBindings for a six-slot array: the root is slot 0 and the five IDs in
 * sViewsWithIds fill slots 1 to 5. The private constructor casts those slots into the parent's
 * view fields and then calls invalidateAll. mDirtyFlags, locked on this instance, is the only
 * state that changes afterwards. invalidateAll sets it, executeBindings zeroes it, and
 * hasPendingBindings checks it.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.GuideVisaViewModel;

public class ActivityGuideVisaBindingImpl extends ActivityGuideVisaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each ID maps to its slot; for example, R.id.base_progressbar goes to slot 5, which is cast
    // to ContentLoadingProgressBar and passed as baseProgressbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.back_btn, 2);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
    sViewsWithIds.put(R.id.base_web_view, 4);
    sViewsWithIds.put(R.id.base_progressbar, 5);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityGuideVisaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root in slot 0 plus the five IDs above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityGuideVisaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to the parent in name order (2, 5, 4, 3, 1), not slot order; adding a view means
    // changing both this list and the parent's parameters.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (ContentLoadingProgressBar) bindings[5]
        , (WebView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (RelativeLayout) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's layout tag before setRootTag attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value here means a pass is pending.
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
    // variable id of viewModel
    if (1 == variableId) {
      setViewModel((GuideVisaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GuideVisaViewModel ViewModel) {
    // Assigns the reference only; executeBindings never reads it, so no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count 0 means no observables, so this always answers false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass consists only of clearing the flags, which start with all 64 bits set.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
