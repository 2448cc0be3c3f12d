/*
 * Obtains a MainViewModel by passing a provider-supplied Repository to the held ActivityModule;
 * the static method performs the call and rejects null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MainViewModel through ActivityModule.provideMainViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideMainViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return provideMainViewModel(module, repositoryProvider.get());
  }

  /**
   * Same effect as the constructor, with no checks on either argument.
   */
  public static ActivityModule_ProvideMainViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideMainViewModelFactory(module, repositoryProvider);
  }

  /**
   * Lets callers that already hold a Repository skip the factory; a null module result raises
   * NullPointerException with the quoted message.
   */
  public static MainViewModel provideMainViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMainViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
