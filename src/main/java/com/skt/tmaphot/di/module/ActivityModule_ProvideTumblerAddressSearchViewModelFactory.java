/*
 * Supplies a TumblerAddressSearchViewModel by fetching a Repository from the stored provider and
 * forwarding it to the module's provideTumblerAddressSearchViewModel. The static create builds the
 * factory, and the static provide method does the null-checked call for both the instance path and
 * the direct path.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TumblerAddressSearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTumblerAddressSearchViewModelFactory implements Factory<TumblerAddressSearchViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTumblerAddressSearchViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Not cached, so each call resolves the Repository again and calls the module again.
   */
  @Override
  public TumblerAddressSearchViewModel get() {
    return provideTumblerAddressSearchViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTumblerAddressSearchViewModelFactory create(
      ActivityModule module, Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTumblerAddressSearchViewModelFactory(module, repositoryProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message shown rather
   * than returning it.
   */
  public static TumblerAddressSearchViewModel provideTumblerAddressSearchViewModel(
      ActivityModule instance, Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTumblerAddressSearchViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
