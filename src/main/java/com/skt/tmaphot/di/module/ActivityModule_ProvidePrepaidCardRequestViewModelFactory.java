/*
 * Creates a PrepaidCardRequestViewModel for Dagger: get asks the Repository provider for a
 * repository and passes it to the module's provide method. The static create and provide methods
 * let generated code build the factory or call the provision without one.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PrepaidCardRequestViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PrepaidCardRequestViewModel through ActivityModule.providePrepaidCardRequestViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvidePrepaidCardRequestViewModelFactory implements Factory<PrepaidCardRequestViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePrepaidCardRequestViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrepaidCardRequestViewModel get() {
    // The provider is consulted again on each call, so the factory stores no repository of its
    // own.
    return providePrepaidCardRequestViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvidePrepaidCardRequestViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePrepaidCardRequestViewModelFactory(module, repositoryProvider);
  }

  public static PrepaidCardRequestViewModel providePrepaidCardRequestViewModel(ActivityModule instance,
      Repository repository) {
    // A null returned by the module throws NullPointerException with the message below instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.providePrepaidCardRequestViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
