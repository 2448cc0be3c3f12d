/*
 * Supplies a TumblerMyListViewModel by resolving a Repository through its provider and forwarding
 * it to the module's provideTumblerMyListViewModel. The static provide method does the null check
 * for both the get path and direct callers.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TumblerMyListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTumblerMyListViewModelFactory implements Factory<TumblerMyListViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTumblerMyListViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is stored, so each call fetches the Repository again and asks the module again.
   */
  @Override
  public TumblerMyListViewModel get() {
    return provideTumblerMyListViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTumblerMyListViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTumblerMyListViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null result from the module throws NullPointerException carrying the message below.
   */
  public static TumblerMyListViewModel provideTumblerMyListViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTumblerMyListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
