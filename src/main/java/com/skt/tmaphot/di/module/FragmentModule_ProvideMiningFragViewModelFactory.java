/*
 * Supplies a MiningFragViewModel by taking a Repository from its provider and passing it to
 * FragmentModule.provideMiningFragViewModel, and a null from the module throws
 * NullPointerException. The module and provider are only stored at construction, so building waits
 * for get(). The static provideMiningFragViewModel makes the same checked call on a Repository
 * supplied directly.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MiningFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvideMiningFragViewModelFactory implements Factory<MiningFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvideMiningFragViewModelFactory(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MiningFragViewModel get() {
    // No instance is remembered, so two get() calls mean two Repository lookups and two module
    // calls.
    return Preconditions.checkNotNull(
        module.provideMiningFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideMiningFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvideMiningFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#provideMiningFragViewModel(Repository)}. */
  public static MiningFragViewModel provideMiningFragViewModel(FragmentModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMiningFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
