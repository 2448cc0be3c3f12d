/*
 * Hands Dagger a PrepaidCardChargeViewModel by pulling a Repository from its provider and
 * delegating to the matching ActivityModule method. The static create and provide methods let a
 * generated component build the factory or call the provision directly.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PrepaidCardChargeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PrepaidCardChargeViewModel through ActivityModule.providePrepaidCardChargeViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvidePrepaidCardChargeViewModelFactory implements Factory<PrepaidCardChargeViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePrepaidCardChargeViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrepaidCardChargeViewModel get() {
    // The provider is queried again on each get, so the repository is never held by the factory
    // itself.
    return providePrepaidCardChargeViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvidePrepaidCardChargeViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePrepaidCardChargeViewModelFactory(module, repositoryProvider);
  }

  public static PrepaidCardChargeViewModel providePrepaidCardChargeViewModel(ActivityModule instance,
      Repository repository) {
    // A null result from the module fails here with NullPointerException and this message rather
    // than reaching the caller.
    return Preconditions.checkNotNull(
        instance.providePrepaidCardChargeViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
