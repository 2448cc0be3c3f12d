/*
 * Supplies a VisaPaymentFragViewModel built from a Repository: get() fetches the Repository
 * through its provider and passes it to FragmentModule.provideVisaPaymentFragViewModel, throwing
 * NullPointerException when the module returns null. The constructor and create() only store the
 * module and provider. The static provideVisaPaymentFragViewModel makes the same checked call when
 * the caller already has a Repository.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.VisaPaymentFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvideVisaPaymentFragViewModelFactory implements Factory<VisaPaymentFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvideVisaPaymentFragViewModelFactory(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VisaPaymentFragViewModel get() {
    // Every get() repeats the lookup and the module call, since this class keeps no result. A null
    // return surfaces as a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideVisaPaymentFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideVisaPaymentFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvideVisaPaymentFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#provideVisaPaymentFragViewModel(Repository)}. */
  public static VisaPaymentFragViewModel provideVisaPaymentFragViewModel(
      FragmentModule instance, Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideVisaPaymentFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
