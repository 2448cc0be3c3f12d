/*
 * Connects the activity_tumbler_my_list layout to a binding object. The public constructor walks
 * the inflated tree once with mapBindings and fills a 27-slot array: slot 0 holds the root
 * LinearLayout, slot 1 the included toolbar binding, and slots 2 to 26 the views listed in
 * sViewsWithIds. It then passes those to the superclass constructor. Rebinds run on mDirtyFlags,
 * guarded by synchronized(this): invalidateAll and whole-toolbar changes set bits, and
 * executeBindings clears them and runs the toolbar's pending bindings.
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
 * Binds activity_tumbler_my_list. The layout has no binding expressions, so a rebind only clears
 * the dirty flags and runs the included toolbar.
 */
public class ActivityTumblerMyListBindingImpl extends ActivityTumblerMyListBinding {

  /**
   * Describes the single include. Inside the view in slot 0, the tag layout_toolbar is inflated as
   * R.layout.layout_toolbar, and its binding goes to slot 1. The size 27 matches the count passed
   * to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    sIncludes.setIncludes(0,
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    // Maps each view id to its slot. Every slot must be unique, below 27, and match the cast at
    // that index in the private constructor. For example, R.id.tumbler_list_rv lands in slot 15,
    // which is cast to RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tumbler_layout, 2);
    sViewsWithIds.put(R.id.tumbler_before_use, 3);
    sViewsWithIds.put(R.id.tumbler_after_use, 4);
    sViewsWithIds.put(R.id.jack_pot_layout, 5);
    sViewsWithIds.put(R.id.jack_pot_iv, 6);
    sViewsWithIds.put(R.id.base_jack_pot_tv, 7);
    sViewsWithIds.put(R.id.update_jack_pot_tv, 8);
    sViewsWithIds.put(R.id.tumbler_enrollment_layout, 9);
    sViewsWithIds.put(R.id.tumbler_enrollment_iv, 10);
    sViewsWithIds.put(R.id.tumbler_enrollment_tv, 11);
    sViewsWithIds.put(R.id.tumbler_buy_layout, 12);
    sViewsWithIds.put(R.id.tumbler_buy_iv, 13);
    sViewsWithIds.put(R.id.tumbler_buy_tv, 14);
    sViewsWithIds.put(R.id.tumbler_list_rv, 15);
    sViewsWithIds.put(R.id.rv_null_show_layout, 16);
    sViewsWithIds.put(R.id.result_response_layout, 17);
    sViewsWithIds.put(R.id.result_top_layout, 18);
    sViewsWithIds.put(R.id.result_iv, 19);
    sViewsWithIds.put(R.id.result_jack_pot_tv, 20);
    sViewsWithIds.put(R.id.result_qr_tv, 21);
    sViewsWithIds.put(R.id.content_layout, 22);
    sViewsWithIds.put(R.id.result_plus_tv, 23);
    sViewsWithIds.put(R.id.result_point_tv, 24);
    sViewsWithIds.put(R.id.result_currency_code_tv, 25);
    sViewsWithIds.put(R.id.content_tv, 26);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityTumblerMyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ActivityTumblerMyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, so the toolbar binding is observed as local field 0. The
    // arguments are positional, so each cast must fit both the view at that slot and the
    // superclass parameter at that place.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.TextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.TextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[21]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (com.skt.tmaphot.databinding.LayoutToolbarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root, so the binding can
    // later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer set mDirtyFlags to all ones. It replaces that value with
    // 0x4 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // The toolbar keeps its own dirty state, so it must be invalidated separately.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // An outer binding with zero flags can still report pending work from the toolbar.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted, and any other id returns false with nothing changed. A value
    // of another type throws ClassCastException, while null passes the cast and clears the view
    // model.
    if (1 == variableId) {
      setViewModel((com.skt.tmaphot.viewmodel.TumblerMyListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.TumblerMyListViewModel ViewModel) {
    // Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
    // never reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included toolbar binding follows the same lifecycle owner as this binding.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarLayout((com.skt.tmaphot.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarLayout(com.skt.tmaphot.databinding.LayoutToolbarBinding ToolbarLayout, int fieldId) {
    // Only a whole-binding change (BR._all) sets bit 0x1. A single-field change inside the toolbar
    // returns false here.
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
      // Flags are cleared under the lock before the toolbar runs. A change that arrives during
      // that run sets fresh bits instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbarLayout
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
