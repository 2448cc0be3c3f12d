/*
 * Wires a Repository into ActivityModule.provideFaqViewModel: get reads the Repository from the
 * provider, and the static method calls the module and throws if it returns null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.FaqViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FaqViewModel through ActivityModule.provideFaqViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideFaqViewModelFactory implements Factory<FaqViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideFaqViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FaqViewModel get() {
    return provideFaqViewModel(module, repositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the arguments are stored unchecked.
   */
  public static ActivityModule_ProvideFaqViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideFaqViewModelFactory(module, repositoryProvider);
  }

  /**
   * Usable directly by callers that already hold a Repository; a null module result raises
   * NullPointerException with the quoted message.
   */
  public static FaqViewModel provideFaqViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideFaqViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
