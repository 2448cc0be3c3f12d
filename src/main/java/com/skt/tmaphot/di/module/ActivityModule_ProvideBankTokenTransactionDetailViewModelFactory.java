/*
 * Returns a BankTokenTransactionDetailViewModel from every get(). A Repository is taken from
 * repositoryProvider, and then the static provideBankTokenTransactionDetailViewModel calls the
 * module method and checks that the result is not null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.BankTokenTransactionDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BankTokenTransactionDetailViewModel through ActivityModule.provideBankTokenTransactionDetailViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideBankTokenTransactionDetailViewModelFactory implements Factory<BankTokenTransactionDetailViewModel> {
  private final ActivityModule module;

  /**
   * Asked for a Repository on each get(); whether it hands back the same instance each time is up
   * to that provider.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideBankTokenTransactionDetailViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BankTokenTransactionDetailViewModel get() {
    return provideBankTokenTransactionDetailViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideBankTokenTransactionDetailViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideBankTokenTransactionDetailViewModelFactory(module, repositoryProvider);
  }

  public static BankTokenTransactionDetailViewModel provideBankTokenTransactionDetailViewModel(ActivityModule instance,
      Repository repository) {
    // Fails with NullPointerException and this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideBankTokenTransactionDetailViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
