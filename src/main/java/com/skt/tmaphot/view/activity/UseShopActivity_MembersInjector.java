/*
 * Supplies a UseShopActivity with its view model: injectMembers takes one UseShopViewModel from
 * the stored provider and hands it to the shared BaseMvvmActivity_MembersInjector.injectViewModel.
 */
package com.skt.tmaphot.view.activity;

import com.skt.tmaphot.base.BaseMvvmActivity_MembersInjector;
import com.skt.tmaphot.viewmodel.UseShopViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseShopActivity_MembersInjector implements MembersInjector<UseShopActivity> {
  private final Provider<UseShopViewModel> viewModelProvider;

  public UseShopActivity_MembersInjector(Provider<UseShopViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<UseShopActivity> create(
      Provider<UseShopViewModel> viewModelProvider) {
    return new UseShopActivity_MembersInjector(viewModelProvider);
  }

  /**
   * Calls get() on every injection, so each call receives whatever instance the provider returns
   * at that moment.
   */
  @Override
  public void injectMembers(UseShopActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
