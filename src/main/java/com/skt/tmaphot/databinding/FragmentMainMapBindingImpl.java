/*
 * Concrete binding for fragment_main_map. The constructor walks the inflated tree once, collects
 * the 22 views with ids plus the root into a 23-slot array, and hands them all to the parent
 * constructor. The viewModel variable is stored by setViewModel, reached directly or through
 * setVariable with id 1, but no view reads it, so executeBindings only clears the dirty flags.
 * Every call that touches mDirtyFlags holds the object's monitor, so a flag set on one thread and
 * cleared in a rebind on another do not interleave.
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
 * Binds fragment_main_map. The layout has no binding expressions, so a rebind only clears the
 * dirty flags.
 */
public class FragmentMainMapBindingImpl extends FragmentMainMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's number is its position in the bindings array; slot 0 is the root, so the ids use 1
    // to 22.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.f_map, 1);
    sViewsWithIds.put(R.id.back_main_btn, 2);
    sViewsWithIds.put(R.id.ar_iv, 3);
    sViewsWithIds.put(R.id.use_iv, 4);
    sViewsWithIds.put(R.id.my_location_btn, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.store_info_layout, 7);
    sViewsWithIds.put(R.id.store_info_ll, 8);
    sViewsWithIds.put(R.id.store_info_main_img, 9);
    sViewsWithIds.put(R.id.store_info_title_txt, 10);
    sViewsWithIds.put(R.id.store_info_address_txt, 11);
    sViewsWithIds.put(R.id.store_info_distance_txt, 12);
    sViewsWithIds.put(R.id.dapp_card_parent_layout, 13);
    sViewsWithIds.put(R.id.dapp_card_content_view, 14);
    sViewsWithIds.put(R.id.dapp_text1, 15);
    sViewsWithIds.put(R.id.dapp_text2, 16);
    sViewsWithIds.put(R.id.dapp_text3_point, 17);
    sViewsWithIds.put(R.id.dapp_text4_info, 18);
    sViewsWithIds.put(R.id.dapp_card_soda_send_btn, 19);
    sViewsWithIds.put(R.id.lab4_bottom_sheet, 20);
    sViewsWithIds.put(R.id.bottom_sheet_close_btn, 21);
    sViewsWithIds.put(R.id.rv_bottom_store, 22);
  }

  public FragmentMainMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the root plus the 22 mapped ids, one more than the highest slot used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentMainMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: the first is slot
    // 3 (R.id.ar_iv), the MapView is slot 1 (R.id.f_map), and slot 0, the CoordinatorLayout root,
    // comes thirteenth. Each cast must match the view type found at that id.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ImageButton) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[21]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.RelativeLayout) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[19]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (com.google.android.gms.maps.MapView) bindings[1]
        , (android.widget.LinearLayout) bindings[20]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.ImageButton) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
    // The root is held by the parent's lab4Coordinator field, so its tag is cleared through that
    // field rather than a separate root field.
    this.lab4Coordinator.setTag(null);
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
      // Any set bit, whether viewModel's or the invalidate-all one, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable id handled; a value that is not a MainMapFragViewModel makes the
    // cast throw ClassCastException.
    if (1 == variableId) {
      setViewModel((com.skt.tmaphot.viewmodel.MainMapFragViewModel) variable);
    }
    else {
      // Unknown ids leave the binding unchanged and return false, so the caller can tell the
      // variable was not applied.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.MainMapFragViewModel ViewModel) {
    // Only stores the reference; no flag is set and no rebind is requested. Null is accepted and
    // replaces the stored model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every flag; no view is updated.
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
