/*
 * Gives a PassPortCardAddressSettingFragment its view model: injectMembers obtains a
 * PassPortCardAddressSettingFragViewModel from the stored provider and sets it through
 * BaseMvvmFragment_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassPortCardAddressSettingFragment_MembersInjector
    implements MembersInjector<PassPortCardAddressSettingFragment> {
  /**
   * Kept as a provider rather than an instance, so get() is not called until injectMembers runs,
   * and each later injection calls it again.
   */
  private final Provider<PassPortCardAddressSettingFragViewModel> viewModelProvider;

  public PassPortCardAddressSettingFragment_MembersInjector(
      Provider<PassPortCardAddressSettingFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PassPortCardAddressSettingFragment> create(
      Provider<PassPortCardAddressSettingFragViewModel> viewModelProvider) {
    return new PassPortCardAddressSettingFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PassPortCardAddressSettingFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
