/*
 * Supplies a MyEmailRegisterViewModel by calling ActivityModule with a Repository that get pulls
 * from the provider. The static provide method does the call and throws on a null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MyEmailRegisterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MyEmailRegisterViewModel through ActivityModule.provideMyEmailRegisterViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideMyEmailRegisterViewModelFactory implements Factory<MyEmailRegisterViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  /**
   * Arguments are stored unchecked; a null module or provider is only noticed when get runs.
   */
  public ActivityModule_ProvideMyEmailRegisterViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyEmailRegisterViewModel get() {
    return provideMyEmailRegisterViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideMyEmailRegisterViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideMyEmailRegisterViewModelFactory(module, repositoryProvider);
  }

  /**
   * Usable without a factory instance; a null returned by the module raises NullPointerException
   * with the quoted message.
   */
  public static MyEmailRegisterViewModel provideMyEmailRegisterViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMyEmailRegisterViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
