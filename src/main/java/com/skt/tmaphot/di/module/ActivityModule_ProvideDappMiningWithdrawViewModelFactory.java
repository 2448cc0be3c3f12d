/*
 * Creates a DappMiningWithdrawViewModel from a Repository through ActivityModule. Every get call
 * fetches a fresh Repository reference from the provider and invokes the module method again
 * through the static helper, which rejects a null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.DappMiningWithdrawViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DappMiningWithdrawViewModel through ActivityModule.provideDappMiningWithdrawViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideDappMiningWithdrawViewModelFactory implements Factory<DappMiningWithdrawViewModel> {
  private final ActivityModule module;

  /**
   * Kept as a provider so the Repository is resolved lazily at each get, not when this factory is
   * built.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideDappMiningWithdrawViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DappMiningWithdrawViewModel get() {
    return provideDappMiningWithdrawViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideDappMiningWithdrawViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideDappMiningWithdrawViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the quoted message when the module returns null; otherwise it
   * returns the module's object unchanged.
   */
  public static DappMiningWithdrawViewModel provideDappMiningWithdrawViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideDappMiningWithdrawViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
