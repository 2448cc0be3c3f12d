/*
 * Supplies a PassPortCardAddressSettingFragViewModel: get() asks its provider for a Repository and
 * hands it to FragmentModule.providePassPortCardAddressSettingFragViewModel, and a null result
 * becomes a NullPointerException carrying the message shown. The constructor and create() do no
 * work beyond storing the module and provider. The static
 * providePassPortCardAddressSettingFragViewModel makes the same null-checked call for a caller
 * that passes the Repository itself rather than a provider.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvidePassPortCardAddressSettingFragViewModelFactory implements Factory<PassPortCardAddressSettingFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvidePassPortCardAddressSettingFragViewModelFactory(
      FragmentModule module, Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassPortCardAddressSettingFragViewModel get() {
    // Nothing is kept from earlier calls, so each get() triggers a fresh provider lookup and a
    // fresh module call. Whether the returned objects differ is up to the provider and the module.
    return Preconditions.checkNotNull(
        module.providePassPortCardAddressSettingFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvidePassPortCardAddressSettingFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvidePassPortCardAddressSettingFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#providePassPortCardAddressSettingFragViewModel(Repository)}. */
  public static PassPortCardAddressSettingFragViewModel providePassPortCardAddressSettingFragViewModel(
      FragmentModule instance, Repository repository) {
    return Preconditions.checkNotNull(
        instance.providePassPortCardAddressSettingFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
