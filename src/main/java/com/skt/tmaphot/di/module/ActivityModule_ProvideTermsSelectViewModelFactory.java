/*
 * Supplies a TermsSelectViewModel by taking a Repository from its provider and passing it to the
 * module's provideTermsSelectViewModel. Both the factory instance and the static provide method go
 * through the same null check.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TermsSelectViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTermsSelectViewModelFactory implements Factory<TermsSelectViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTermsSelectViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks the provider for a Repository and then asks the module, with no caching in this
   * class.
   */
  @Override
  public TermsSelectViewModel get() {
    return provideTermsSelectViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTermsSelectViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTermsSelectViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null module result ends in NullPointerException carrying the message below.
   */
  public static TermsSelectViewModel provideTermsSelectViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTermsSelectViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
