/*
 * Produces a DanalViewModel on demand: get asks the provider for a Repository, then hands it with
 * the stored module to the static method, which calls provideDanalViewModel and rejects null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.DanalViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DanalViewModel through ActivityModule.provideDanalViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideDanalViewModelFactory implements Factory<DanalViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideDanalViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Repository is obtained before the module runs, so a failure in its provider stops the call
   * before the module is touched.
   */
  @Override
  public DanalViewModel get() {
    return provideDanalViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideDanalViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideDanalViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null result from the module raises NullPointerException with the quoted message instead of
   * being returned.
   */
  public static DanalViewModel provideDanalViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideDanalViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
