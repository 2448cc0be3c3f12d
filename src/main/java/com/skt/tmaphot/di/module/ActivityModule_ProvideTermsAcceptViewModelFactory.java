/*
 * Supplies a TermsAcceptViewModel by pulling a Repository from its provider and passing it to the
 * module's provideTermsAcceptViewModel. The factory only holds the module and the provider, and
 * both are fixed at construction.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TermsAcceptViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTermsAcceptViewModelFactory implements Factory<TermsAcceptViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTermsAcceptViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Repository is fetched on every call, before the module method runs, and nothing is kept
   * between calls.
   */
  @Override
  public TermsAcceptViewModel get() {
    return provideTermsAcceptViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTermsAcceptViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTermsAcceptViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the message shown if the module hands back null.
   */
  public static TermsAcceptViewModel provideTermsAcceptViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTermsAcceptViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
