/*
 * Supplies a PrepaidCardHistoryViewModel to Dagger by taking a Repository from its provider and
 * handing it to the ActivityModule method. The static create and provide methods let a generated
 * component make the factory or run the provision directly.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PrepaidCardHistoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PrepaidCardHistoryViewModel through ActivityModule.providePrepaidCardHistoryViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvidePrepaidCardHistoryViewModelFactory implements Factory<PrepaidCardHistoryViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePrepaidCardHistoryViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrepaidCardHistoryViewModel get() {
    // The repository is looked up through its provider on every call; the factory keeps only the
    // provider.
    return providePrepaidCardHistoryViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvidePrepaidCardHistoryViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePrepaidCardHistoryViewModelFactory(module, repositoryProvider);
  }

  public static PrepaidCardHistoryViewModel providePrepaidCardHistoryViewModel(ActivityModule instance,
      Repository repository) {
    // Fails with NullPointerException and this message when the module method returns null, rather
    // than passing null on.
    return Preconditions.checkNotNull(
        instance.providePrepaidCardHistoryViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
