/*
 * Supplies a RenewalMainFragment with a RenewalMainFragViewModel: injectMembers asks the stored
 * provider for one and passes it, together with the fragment, to
 * BaseMvvmFragment_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.RenewalMainFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenewalMainFragment_MembersInjector
    implements MembersInjector<RenewalMainFragment> {
  private final Provider<RenewalMainFragViewModel> viewModelProvider;

  public RenewalMainFragment_MembersInjector(
      Provider<RenewalMainFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RenewalMainFragment> create(
      Provider<RenewalMainFragViewModel> viewModelProvider) {
    return new RenewalMainFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RenewalMainFragment instance) {
    // The provider is queried inside this call rather than at construction, so each injection gets
    // whatever it returns at that moment.
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
