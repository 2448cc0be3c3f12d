/*
 * Hands out a BankTokenTransactionListViewModel per get() call. It first resolves a Repository
 * from repositoryProvider, then calls ActivityModule.provideBankTokenTransactionListViewModel with
 * it through the static helper, which rejects null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.BankTokenTransactionListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BankTokenTransactionListViewModel through ActivityModule.provideBankTokenTransactionListViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideBankTokenTransactionListViewModelFactory implements Factory<BankTokenTransactionListViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideBankTokenTransactionListViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BankTokenTransactionListViewModel get() {
    // Resolves the Repository anew on each call and forwards it with the stored module.
    return provideBankTokenTransactionListViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideBankTokenTransactionListViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideBankTokenTransactionListViewModelFactory(module, repositoryProvider);
  }

  public static BankTokenTransactionListViewModel provideBankTokenTransactionListViewModel(ActivityModule instance,
      Repository repository) {
    // The module method must not return null; if it does, checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        instance.provideBankTokenTransactionListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
