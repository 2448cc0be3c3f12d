/*
 * Supplies a PassPortPersonFragViewModel: get() obtains a Repository from its provider, gives it
 * to FragmentModule.providePassPortPersonFragViewModel and rejects a null result with
 * NullPointerException. The constructor and create() only hold on to the module and provider, so
 * building is deferred until get(). The static providePassPortPersonFragViewModel repeats the same
 * checked call for a caller holding a Repository instead of a provider.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PassPortPersonFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvidePassPortPersonFragViewModelFactory implements Factory<PassPortPersonFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvidePassPortPersonFragViewModelFactory(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassPortPersonFragViewModel get() {
    // Each call runs the lookup and the module call again, because this factory stores no view
    // model between calls.
    return Preconditions.checkNotNull(
        module.providePassPortPersonFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvidePassPortPersonFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvidePassPortPersonFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#providePassPortPersonFragViewModel(Repository)}. */
  public static PassPortPersonFragViewModel providePassPortPersonFragViewModel(
      FragmentModule instance, Repository repository) {
    return Preconditions.checkNotNull(
        instance.providePassPortPersonFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
