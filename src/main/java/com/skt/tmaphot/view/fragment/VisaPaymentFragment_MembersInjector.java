/*
 * Gives a VisaPaymentFragment its VisaPaymentFragViewModel by reading one from the stored provider
 * on each injectMembers call and handing it to BaseMvvmFragment_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.VisaPaymentFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisaPaymentFragment_MembersInjector implements MembersInjector<VisaPaymentFragment> {
  /**
   * Stored unchanged from the constructor; within this class, injectMembers is the only place that
   * calls get() on it.
   */
  private final Provider<VisaPaymentFragViewModel> viewModelProvider;

  public VisaPaymentFragment_MembersInjector(
      Provider<VisaPaymentFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VisaPaymentFragment> create(
      Provider<VisaPaymentFragViewModel> viewModelProvider) {
    return new VisaPaymentFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(VisaPaymentFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
