/*
 * Gives a CouponBrandCategoryFragment its view model by reading a CouponBrandCategoryFragViewModel
 * from the stored provider and passing it to BaseMvvmFragment_MembersInjector.injectViewModel, the
 * fragment counterpart of the activity view-model injection.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.CouponBrandCategoryFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponBrandCategoryFragment_MembersInjector
    implements MembersInjector<CouponBrandCategoryFragment> {
  /**
   * Not queried at construction; each injectMembers call asks it for an instance afresh.
   */
  private final Provider<CouponBrandCategoryFragViewModel> viewModelProvider;

  public CouponBrandCategoryFragment_MembersInjector(
      Provider<CouponBrandCategoryFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CouponBrandCategoryFragment> create(
      Provider<CouponBrandCategoryFragViewModel> viewModelProvider) {
    return new CouponBrandCategoryFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CouponBrandCategoryFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
