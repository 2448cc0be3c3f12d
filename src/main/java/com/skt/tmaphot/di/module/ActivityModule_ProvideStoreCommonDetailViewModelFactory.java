/*
 * Supplies a StoreCommonDetailViewModel by resolving a Repository through its provider and
 * forwarding it to the module's provideStoreCommonDetailViewModel. The static create and provide
 * methods let callers build the factory or get an instance without keeping a factory.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.StoreCommonDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideStoreCommonDetailViewModelFactory implements Factory<StoreCommonDetailViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideStoreCommonDetailViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * No result is stored, so repeated calls reach the module every time with a freshly fetched
   * Repository.
   */
  @Override
  public StoreCommonDetailViewModel get() {
    return provideStoreCommonDetailViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideStoreCommonDetailViewModelFactory create(
      ActivityModule module, Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideStoreCommonDetailViewModelFactory(module, repositoryProvider);
  }

  /**
   * Rejects a null from the module with NullPointerException and the message below.
   */
  public static StoreCommonDetailViewModel provideStoreCommonDetailViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideStoreCommonDetailViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
