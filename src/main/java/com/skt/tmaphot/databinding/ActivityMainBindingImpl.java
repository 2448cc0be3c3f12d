/*
 * Implements ActivityMainBinding by collecting the layout's views into an array and tracking what
 * needs rebinding in a bit set. It shows or hides resultResponseLayout from the view model's mega
 * jackpot LiveData. setViewModel and a change in that LiveData each set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits, re-reads the LiveData and passes its
 * unboxed value to BindingAdaptersKt.setVisible. mDirtyFlags is only read and written inside
 * synchronized(this) blocks, so a set and a clear never interleave.
 */
package com.skt.tmaphot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, and each slot decides which constructor
   * cast reads that view. Slots 0 and 1 are not listed here; they are the two views whose tags are
   * cleared after construction.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.sample, 3);
    sViewsWithIds.put(R.id.nav_view, 4);
    sViewsWithIds.put(R.id.end_navi_btn, 5);
    sViewsWithIds.put(R.id.result_top_layout, 6);
    sViewsWithIds.put(R.id.result_iv, 7);
    sViewsWithIds.put(R.id.result_mega_jack_pot_tv, 8);
    sViewsWithIds.put(R.id.content_layout, 9);
    sViewsWithIds.put(R.id.result_plus_tv, 10);
    sViewsWithIds.put(R.id.result_point_tv, 11);
    sViewsWithIds.put(R.id.result_currency_code_tv, 12);
    sViewsWithIds.put(R.id.content_tv, 13);
    sViewsWithIds.put(R.id.navigation_end_view, 14);
    sViewsWithIds.put(R.id.dapp_tv, 15);
    sViewsWithIds.put(R.id.member_drop_tv, 16);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 17 slots, which is one more than the highest slot, 16, used
    // above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, matching the single LiveData that
    // onFieldChange handles as id 0. The casts read the slots listed above; for example, container
    // comes from slot 2 and drawerLayout is the root at slot 0.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
        , (com.google.android.material.navigation.NavigationView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        );
    // Clears the tags on the two views that were not found by id, and setRootTag then ties the
    // root view to this binding.
    this.drawerLayout.setTag(null);
    this.resultResponseLayout.setTag(null);
    setRootTag(root);
    // Schedules a first binding even if setViewModel is never called. In that case executeBindings
    // passes false to setVisible.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets flag 2, the catch-all bit in the mapping below. It lies inside the 0x7 mask, so the
      // next executeBindings recomputes everything.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed. A fresh instance starts with all bits set, so it
      // reports pending.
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
      setViewModel((com.skt.tmaphot.viewmodel.MainViewModel) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell that the variable does not belong to this
      // layout.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skt.tmaphot.viewmodel.MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks flag 1 and notifies property 1 before rebinding. The rebind then registers the
      // LiveData of the new view model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData registered in executeBindings through
        // updateLiveDataRegistration(0, ...), and every other id returns false.
        return onMegaJackPotLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onMegaJackPotLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MegaJackPotLiveData, int fieldId) {
    // 0 is the id for "all properties"
    if (fieldId == 0) {
      synchronized(this) {
          // Setting flag 0 and returning true reports that the change matters. A notification with
          // any other fieldId returns false and marks nothing.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies the flags and zeroes them under the lock, so a change that arrives during this
      // rebind sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> megaJackPotLiveData = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxMegaJackPotLiveData = false;
    com.skt.tmaphot.viewmodel.MainViewModel viewModel = mViewModel;
    java.lang.Boolean megaJackPotLiveDataGetValue = null;

    // 0x7 covers all three flags, so any dirty bit recomputes the value. For example, if only the
    // LiveData changed, dirtyFlags is 0x1, 0x1 & 0x7 is 0x1, and the branch runs.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isMegaJackPotLiveData()
                    megaJackPotLiveData = viewModel.isMegaJackPotLiveData();
                }
                // Runs even when megaJackPotLiveData is null, so the observed LiveData always
                // follows the view model that is current at this rebind.
                updateLiveDataRegistration(0, megaJackPotLiveData);


                if (megaJackPotLiveData != null) {
                    // read viewModel.isMegaJackPotLiveData().getValue()
                    megaJackPotLiveDataGetValue = megaJackPotLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMegaJackPotLiveData().getValue())
                androidxDatabindingViewDataBindingSafeUnboxMegaJackPotLiveData = androidx.databinding.ViewDataBinding.safeUnbox(megaJackPotLiveDataGetValue);
    }
    // Uses the same mask as above, so setVisible runs on every rebind that found any dirty bit.
    if ((dirtyFlags & 0x7L) != 0) {

            com.skt.tmaphot.binding.BindingAdaptersKt.setVisible(this.resultResponseLayout, androidxDatabindingViewDataBindingSafeUnboxMegaJackPotLiveData);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.megaJackPotLiveData
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
