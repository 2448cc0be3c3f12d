/*
 * Fills in a MainMapFragment's view model: injectMembers asks the stored provider for a
 * MainMapFragViewModel and gives it to BaseMvvmFragment_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.MainMapFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMapFragment_MembersInjector implements MembersInjector<MainMapFragment> {
  private final Provider<MainMapFragViewModel> viewModelProvider;

  public MainMapFragment_MembersInjector(Provider<MainMapFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the result typed as the MembersInjector
   * interface rather than this class.
   */
  public static MembersInjector<MainMapFragment> create(
      Provider<MainMapFragViewModel> viewModelProvider) {
    return new MainMapFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(MainMapFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
