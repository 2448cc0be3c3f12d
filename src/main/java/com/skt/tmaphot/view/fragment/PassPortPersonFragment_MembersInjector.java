/*
 * Wires a PassPortPersonFragment to its view model: the provider given at construction or through
 * create is kept, and injectMembers fetches a PassPortPersonFragViewModel from it for
 * BaseMvvmFragment_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.PassPortPersonFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassPortPersonFragment_MembersInjector
    implements MembersInjector<PassPortPersonFragment> {
  private final Provider<PassPortPersonFragViewModel> viewModelProvider;

  public PassPortPersonFragment_MembersInjector(
      Provider<PassPortPersonFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Does the same as the constructor, returning the result as a MembersInjector of
   * PassPortPersonFragment.
   */
  public static MembersInjector<PassPortPersonFragment> create(
      Provider<PassPortPersonFragViewModel> viewModelProvider) {
    return new PassPortPersonFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PassPortPersonFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
