/*
 * Produces an ADWebViewModel on each get() by asking repositoryProvider for a Repository and
 * passing it to ActivityModule.provideADWebViewModel. The static provideADWebViewModel can also be
 * called directly, and it rejects a null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.ADWebViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ADWebViewModel through ActivityModule.provideADWebViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideADWebViewModelFactory implements Factory<ADWebViewModel> {
  private final ActivityModule module;

  /**
   * This provider is asked again on every get(), so how long a Repository lives depends on how the
   * provider is scoped.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideADWebViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ADWebViewModel get() {
    return provideADWebViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideADWebViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideADWebViewModelFactory(module, repositoryProvider);
  }

  public static ADWebViewModel provideADWebViewModel(ActivityModule instance,
      Repository repository) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideADWebViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
