/*
 * Supplies a SplashViewModel by fetching a Repository from the stored provider and passing it to
 * the module's provideSplashViewModel. The static provide method does the null check, so the
 * instance path and the direct path behave the same way.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.SplashViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSplashViewModelFactory implements Factory<SplashViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideSplashViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves the Repository first and then calls the module, with no caching in between.
   */
  @Override
  public SplashViewModel get() {
    return provideSplashViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideSplashViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideSplashViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null from the module throws NullPointerException with the message shown.
   */
  public static SplashViewModel provideSplashViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideSplashViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
