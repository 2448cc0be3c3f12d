/*
 * Builds a PrepaidCardChargeHistoryViewModel through ActivityModule with a Repository resolved
 * from the injected provider when get is called. The static provide method performs the module
 * call and enforces a non-null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PrepaidCardChargeHistoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PrepaidCardChargeHistoryViewModel through ActivityModule.providePrepaidCardChargeHistoryViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvidePrepaidCardChargeHistoryViewModelFactory implements Factory<PrepaidCardChargeHistoryViewModel> {
  private final ActivityModule module;

  /**
   * Held as a provider so the Repository is fetched per call; its binding's scope decides whether
   * the same Repository is reused.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePrepaidCardChargeHistoryViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Repository lookup runs first, so a failing provider stops the call before the module
   * method is reached.
   */
  @Override
  public PrepaidCardChargeHistoryViewModel get() {
    return providePrepaidCardChargeHistoryViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvidePrepaidCardChargeHistoryViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePrepaidCardChargeHistoryViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the quoted message when the module returns null; otherwise it
   * returns the module's object as given.
   */
  public static PrepaidCardChargeHistoryViewModel providePrepaidCardChargeHistoryViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.providePrepaidCardChargeHistoryViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
