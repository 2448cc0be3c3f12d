/*
 * Supplies a PassPortFragViewModel from a Repository: get() reads the Repository from its provider
 * and passes it to FragmentModule.providePassPortFragViewModel, throwing NullPointerException on a
 * null return. Construction through create() or the constructor only keeps the module and
 * provider. The static providePassPortFragViewModel offers the same checked call for a Repository
 * already in hand.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PassPortFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvidePassPortFragViewModelFactory implements Factory<PassPortFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvidePassPortFragViewModelFactory(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassPortFragViewModel get() {
    // No result is held here, so every get() repeats the provider lookup and the module call.
    return Preconditions.checkNotNull(
        module.providePassPortFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvidePassPortFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvidePassPortFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#providePassPortFragViewModel(Repository)}. */
  public static PassPortFragViewModel providePassPortFragViewModel(FragmentModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.providePassPortFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
