/*
 * Supplies a RenewalMainFragViewModel: get() pulls a Repository from its provider and passes it to
 * FragmentModule.provideRenewalMainFragViewModel, and a null from the module throws
 * NullPointerException. create() and the constructor keep the module and provider without calling
 * either. The static provideRenewalMainFragViewModel makes the same checked call with a Repository
 * given directly.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.RenewalMainFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvideRenewalMainFragViewModelFactory implements Factory<RenewalMainFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvideRenewalMainFragViewModelFactory(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RenewalMainFragViewModel get() {
    // The Repository lookup sits inside get(), not the constructor, so it runs on every call, and
    // no earlier view model is reused.
    return Preconditions.checkNotNull(
        module.provideRenewalMainFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideRenewalMainFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvideRenewalMainFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#provideRenewalMainFragViewModel(Repository)}. */
  public static RenewalMainFragViewModel provideRenewalMainFragViewModel(
      FragmentModule instance, Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideRenewalMainFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
