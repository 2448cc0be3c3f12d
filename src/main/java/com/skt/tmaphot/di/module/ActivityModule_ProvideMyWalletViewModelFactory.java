/*
 * Returns a MyWalletConnectViewModel produced by ActivityModule.provideMyWalletViewModel, feeding
 * it a Repository that get resolves from the provider; the static method calls the module and
 * rejects null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MyWalletConnectViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MyWalletConnectViewModel through ActivityModule.provideMyWalletViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideMyWalletViewModelFactory implements Factory<MyWalletConnectViewModel> {
  private final ActivityModule module;

  /**
   * Consulted only inside get, so the Repository is resolved lazily on every request.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideMyWalletViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyWalletConnectViewModel get() {
    return provideMyWalletViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideMyWalletViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideMyWalletViewModelFactory(module, repositoryProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNull; null throws NullPointerException
   * with the quoted message, and anything else is returned.
   */
  public static MyWalletConnectViewModel provideMyWalletViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMyWalletViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
