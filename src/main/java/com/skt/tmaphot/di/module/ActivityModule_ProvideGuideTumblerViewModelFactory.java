/*
 * Produces a GuideTumblerViewModel by calling ActivityModule with a Repository resolved from the
 * provider; the static provide method carries out the call and rejects a null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.GuideTumblerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GuideTumblerViewModel through ActivityModule.provideGuideTumblerViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideGuideTumblerViewModelFactory implements Factory<GuideTumblerViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideGuideTumblerViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Repository is fetched first, so a failing provider aborts before the module method is
   * entered.
   */
  @Override
  public GuideTumblerViewModel get() {
    return provideGuideTumblerViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideGuideTumblerViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideGuideTumblerViewModelFactory(module, repositoryProvider);
  }

  /**
   * Works without a factory instance; a null from the module is turned into NullPointerException
   * with the quoted message.
   */
  public static GuideTumblerViewModel provideGuideTumblerViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideGuideTumblerViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
