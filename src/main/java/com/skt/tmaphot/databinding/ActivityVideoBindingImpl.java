/*
 * Concrete binding for activity_video. mapBindings fills a 7-slot array: the root RelativeLayout
 * in slot 0 and six views in slots 1 to 6, which go to the superclass constructor. No field is
 * observed and no expressions are bound. mDirtyFlags, guarded by synchronized(this), is set by
 * invalidateAll and cleared by executeBindings.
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
 * Binds activity_video. The layout has no binding expressions, so a rebind only clears the dirty
 * flags.
 */
public class ActivityVideoBindingImpl extends ActivityVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's slot must match the cast in the private constructor. For example,
    // R.id.jackpot_anim_view goes to slot 4, which is cast to LottieAnimationView and passed
    // first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.jackpot_anim_view_layout, 3);
    sViewsWithIds.put(R.id.jackpot_anim_view, 4);
    sViewsWithIds.put(R.id.jackpot_qr_anim_view, 5);
    sViewsWithIds.put(R.id.jackpot_tv, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means onFieldChange has nothing to handle. The arguments are
    // positional, so the order must match the superclass constructor.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[2]
        , (android.widget.VideoView) bindings[1]
        );
    // The root here is a RelativeLayout, unlike the LinearLayout roots of the other bindings.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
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
    boolean variableSet = true;
    // Only variable id 1 is accepted; other ids return false. A value of the wrong type throws
    // ClassCastException.
    if (1 == variableId) {
      setViewModel((com.skt.tmaphot.viewmodel.VideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.VideoViewModel ViewModel) {
    // Only stores the reference, with no dirty bit and no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a rebind just resets the flags.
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
