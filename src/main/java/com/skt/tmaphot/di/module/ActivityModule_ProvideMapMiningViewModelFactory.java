/*
 * Creates a MapMiningViewModel on request: get takes a Repository from the provider and passes it
 * with the stored module to the static helper, which calls the module and refuses null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MapMiningViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MapMiningViewModel through ActivityModule.provideMapMiningViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideMapMiningViewModelFactory implements Factory<MapMiningViewModel> {
  private final ActivityModule module;

  /**
   * Resolved on every get, not in the constructor, so whether the Repository is shared is decided
   * by its own binding.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideMapMiningViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MapMiningViewModel get() {
    return provideMapMiningViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideMapMiningViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideMapMiningViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if provideMapMiningViewModel returns null;
   * otherwise it returns that value.
   */
  public static MapMiningViewModel provideMapMiningViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMapMiningViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
