/*
 * Yields a BankViewModel from get() by resolving a Repository through repositoryProvider and
 * passing it to ActivityModule.provideBankViewModel. The result is checked for null before it is
 * returned.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.BankViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BankViewModel through ActivityModule.provideBankViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideBankViewModelFactory implements Factory<BankViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideBankViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BankViewModel get() {
    // A new module call happens on each get(), using whatever Repository the provider gives at
    // that moment.
    return provideBankViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideBankViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideBankViewModelFactory(module, repositoryProvider);
  }

  public static BankViewModel provideBankViewModel(ActivityModule instance,
      Repository repository) {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideBankViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
