/*
 * Builds a BankExchangeCompleteViewModel whenever get() runs. It pulls the Repository from
 * repositoryProvider and hands it to the module's provideBankExchangeCompleteViewModel through the
 * static helper, which refuses null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.BankExchangeCompleteViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BankExchangeCompleteViewModel through ActivityModule.provideBankExchangeCompleteViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideBankExchangeCompleteViewModelFactory implements Factory<BankExchangeCompleteViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  /**
   * Stores module and repositoryProvider exactly as given, with no null checks.
   */
  public ActivityModule_ProvideBankExchangeCompleteViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BankExchangeCompleteViewModel get() {
    // Calls repositoryProvider.get() every time, so each request leads to a new call on the module
    // method.
    return provideBankExchangeCompleteViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideBankExchangeCompleteViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideBankExchangeCompleteViewModelFactory(module, repositoryProvider);
  }

  public static BankExchangeCompleteViewModel provideBankExchangeCompleteViewModel(ActivityModule instance,
      Repository repository) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideBankExchangeCompleteViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
