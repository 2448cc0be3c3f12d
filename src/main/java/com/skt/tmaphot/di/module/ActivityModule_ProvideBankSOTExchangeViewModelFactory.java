/*
 * Creates a BankSOTExchangeViewModel on each get() call. It fetches a Repository from
 * repositoryProvider and passes it to ActivityModule.provideBankSOTExchangeViewModel through the
 * static helper below.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.BankSOTExchangeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BankSOTExchangeViewModel through ActivityModule.provideBankSOTExchangeViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideBankSOTExchangeViewModelFactory implements Factory<BankSOTExchangeViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideBankSOTExchangeViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BankSOTExchangeViewModel get() {
    return provideBankSOTExchangeViewModel(module, repositoryProvider.get());
  }

  /**
   * Gives the same result as the public constructor; both arguments are stored unchanged.
   */
  public static ActivityModule_ProvideBankSOTExchangeViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideBankSOTExchangeViewModelFactory(module, repositoryProvider);
  }

  public static BankSOTExchangeViewModel provideBankSOTExchangeViewModel(ActivityModule instance,
      Repository repository) {
    // Preconditions.checkNotNull turns a null return into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideBankSOTExchangeViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
