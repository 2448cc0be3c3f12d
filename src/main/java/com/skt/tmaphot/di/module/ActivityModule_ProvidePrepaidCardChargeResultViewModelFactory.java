/*
 * Builds a PrepaidCardChargeResultViewModel for Dagger by taking a Repository from its provider
 * and passing it to the module's provide method. The static create and provide methods let a
 * generated component make the factory, or run the provision without one.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PrepaidCardChargeResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PrepaidCardChargeResultViewModel through ActivityModule.providePrepaidCardChargeResultViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvidePrepaidCardChargeResultViewModelFactory implements Factory<PrepaidCardChargeResultViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePrepaidCardChargeResultViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrepaidCardChargeResultViewModel get() {
    // The repository is asked of its provider on every call, not once when the factory is made, so
    // each view model gets whatever that provider returns at the time.
    return providePrepaidCardChargeResultViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvidePrepaidCardChargeResultViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePrepaidCardChargeResultViewModelFactory(module, repositoryProvider);
  }

  public static PrepaidCardChargeResultViewModel providePrepaidCardChargeResultViewModel(ActivityModule instance,
      Repository repository) {
    // If the module method returns null, this throws NullPointerException with the message below
    // instead of handing null to the component.
    return Preconditions.checkNotNull(
        instance.providePrepaidCardChargeResultViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
