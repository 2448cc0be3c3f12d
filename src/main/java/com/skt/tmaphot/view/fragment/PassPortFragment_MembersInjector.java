/*
 * Injects a PassPortFragment with a PassPortFragViewModel taken from the stored provider, leaving
 * the actual assignment to BaseMvvmFragment_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.fragment;

import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.viewmodel.PassPortFragViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassPortFragment_MembersInjector implements MembersInjector<PassPortFragment> {
  private final Provider<PassPortFragViewModel> viewModelProvider;

  public PassPortFragment_MembersInjector(Provider<PassPortFragViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PassPortFragment> create(
      Provider<PassPortFragViewModel> viewModelProvider) {
    return new PassPortFragment_MembersInjector(viewModelProvider);
  }

  /**
   * One provider lookup per call; injecting the same fragment twice fetches twice and hands the
   * second result to injectViewModel as well.
   */
  @Override
  public void injectMembers(PassPortFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
