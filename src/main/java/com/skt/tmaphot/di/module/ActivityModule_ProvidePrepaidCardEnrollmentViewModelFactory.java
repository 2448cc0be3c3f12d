/*
 * Produces a PrepaidCardEnrollmentViewModel for Dagger: get fetches a Repository from its provider
 * and passes it to the module's provide method. The static create and provide methods let
 * generated code construct the factory or invoke the provision without an instance.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PrepaidCardEnrollmentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PrepaidCardEnrollmentViewModel through ActivityModule.providePrepaidCardEnrollmentViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvidePrepaidCardEnrollmentViewModelFactory implements Factory<PrepaidCardEnrollmentViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePrepaidCardEnrollmentViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrepaidCardEnrollmentViewModel get() {
    // Each call takes a fresh value from the repository provider rather than one stored when the
    // factory was built.
    return providePrepaidCardEnrollmentViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvidePrepaidCardEnrollmentViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePrepaidCardEnrollmentViewModelFactory(module, repositoryProvider);
  }

  public static PrepaidCardEnrollmentViewModel providePrepaidCardEnrollmentViewModel(ActivityModule instance,
      Repository repository) {
    // A null from the module method throws NullPointerException with the message below, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        instance.providePrepaidCardEnrollmentViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
