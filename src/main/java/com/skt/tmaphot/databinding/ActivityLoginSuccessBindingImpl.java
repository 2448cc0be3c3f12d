/*
 * Binds activity_login_success by finding its root and four ID'd views once; no expressions are
 * evaluated afterwards. mapBindings returns a five-slot array whose slot 0 is the root
 * RelativeLayout. The private constructor casts the other slots into the parent's fields,
 * registers the binding on the root and calls invalidateAll. After that, mDirtyFlags guarded by
 * synchronized(this) is the only state that changes. invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings tests it.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.LoginSuccessViewModel;

public class ActivityLoginSuccessBindingImpl extends ActivityLoginSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // soda_logo is registered first and so takes slot 1, while ok_btn takes slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.soda_logo, 1);
    sViewsWithIds.put(R.id.login_success_bold_tv, 2);
    sViewsWithIds.put(R.id.login_success_tv, 3);
    sViewsWithIds.put(R.id.ok_btn, 4);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityLoginSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 holds root slot 0 plus slots 1 to 4 from the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityLoginSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The logo in slot 1 is passed last because the parent orders its parameters by name.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[4]
        , (AppCompatImageView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets a pending bit and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Accepts only variable id 1; other ids return false, and a wrongly typed value under id 1
    // fails the cast.
    boolean variableSet = true;
    // variable id of viewModel
    if (1 == variableId) {
      setViewModel((LoginSuccessViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginSuccessViewModel ViewModel) {
    // Only stores the reference; no flag is set, since executeBindings does not read it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the entire pass; they begin with all 64 bits set, so the binding is
      // pending from construction.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
