/*
 * Builds a FranchiseStoreDetailInfoViewModel through ActivityModule, using a Repository taken from
 * the injected provider at the moment get is called. The static provide method does the actual
 * module call and enforces a non-null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.FranchiseStoreDetailInfoViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FranchiseStoreDetailInfoViewModel through ActivityModule.provideFranchiseStoreDetailInfoViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideFranchiseStoreDetailInfoViewModelFactory implements Factory<FranchiseStoreDetailInfoViewModel> {
  private final ActivityModule module;

  /**
   * Resolved on each get, so the Repository binding's scope, not this factory, decides whether the
   * same Repository is reused.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideFranchiseStoreDetailInfoViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FranchiseStoreDetailInfoViewModel get() {
    return provideFranchiseStoreDetailInfoViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideFranchiseStoreDetailInfoViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideFranchiseStoreDetailInfoViewModelFactory(module, repositoryProvider);
  }

  /**
   * The module's return value passes through Preconditions.checkNotNull: null becomes a
   * NullPointerException with the quoted message, anything else is returned as is.
   */
  public static FranchiseStoreDetailInfoViewModel provideFranchiseStoreDetailInfoViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideFranchiseStoreDetailInfoViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
