/*
 * Supplies a UseShopViewModel by taking a Repository from its provider and handing it to the
 * module's provideUseShopViewModel. Both the get path and the static provide path end in the same
 * null-checked module call.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.UseShopViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideUseShopViewModelFactory implements Factory<UseShopViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideUseShopViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Repository is fetched and the module is called on every call, with no caching here.
   */
  @Override
  public UseShopViewModel get() {
    return provideUseShopViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideUseShopViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideUseShopViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static UseShopViewModel provideUseShopViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideUseShopViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
