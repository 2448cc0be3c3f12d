/*
 * Supplies a MainMapFragViewModel: get() fetches a Repository from its provider, hands it to
 * FragmentModule.provideMainMapFragViewModel and turns a null result into a NullPointerException.
 * create() and the constructor only record the module and provider, so nothing is built before
 * get(). The static provideMainMapFragViewModel makes the same checked call with a Repository the
 * caller passes in.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MainMapFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvideMainMapFragViewModelFactory implements Factory<MainMapFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvideMainMapFragViewModelFactory(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainMapFragViewModel get() {
    // Each call repeats both steps, the provider lookup and the module call, since no result is
    // stored here.
    return Preconditions.checkNotNull(
        module.provideMainMapFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideMainMapFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvideMainMapFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#provideMainMapFragViewModel(Repository)}. */
  public static MainMapFragViewModel provideMainMapFragViewModel(FragmentModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMainMapFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
