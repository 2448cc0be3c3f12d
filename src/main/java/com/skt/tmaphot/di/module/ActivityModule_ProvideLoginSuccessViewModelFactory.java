/*
 * Yields a LoginSuccessViewModel by giving ActivityModule a Repository that get takes from the
 * provider; the static method makes the module call and throws if the result is null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.LoginSuccessViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LoginSuccessViewModel through ActivityModule.provideLoginSuccessViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideLoginSuccessViewModelFactory implements Factory<LoginSuccessViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideLoginSuccessViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks the provider again and reruns the module method; this factory stores nothing
   * between calls.
   */
  @Override
  public LoginSuccessViewModel get() {
    return provideLoginSuccessViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideLoginSuccessViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideLoginSuccessViewModelFactory(module, repositoryProvider);
  }

  /**
   * If provideLoginSuccessViewModel returns null, this throws NullPointerException carrying the
   * quoted message rather than passing null on.
   */
  public static LoginSuccessViewModel provideLoginSuccessViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideLoginSuccessViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
