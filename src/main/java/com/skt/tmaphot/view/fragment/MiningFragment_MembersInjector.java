/*
 * Injects a MiningFragViewModel into a MiningFragment: the provider passed at construction is
 * kept, and each injectMembers call takes one instance from it and forwards it to
 * BaseMvvmFragment_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.MiningFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiningFragment_MembersInjector implements MembersInjector<MiningFragment> {
  private final Provider<MiningFragViewModel> viewModelProvider;

  public MiningFragment_MembersInjector(Provider<MiningFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MiningFragment> create(
      Provider<MiningFragViewModel> viewModelProvider) {
    return new MiningFragment_MembersInjector(viewModelProvider);
  }

  /**
   * Only the view model is injected here; this class touches no other field of the fragment.
   */
  @Override
  public void injectMembers(MiningFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
