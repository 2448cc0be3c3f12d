/*
 * Supplies a TumblerDetailViewModel by pulling a Repository from its provider and passing it to
 * the module's provideTumblerDetailViewModel. Callers can use the factory's get or call the static
 * provide method directly, and both paths share the same null check.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TumblerDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTumblerDetailViewModelFactory implements Factory<TumblerDetailViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTumblerDetailViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * No caching happens here, so the Repository is fetched and the module is called again on every
   * call.
   */
  @Override
  public TumblerDetailViewModel get() {
    return provideTumblerDetailViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTumblerDetailViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTumblerDetailViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException with the message shown.
   */
  public static TumblerDetailViewModel provideTumblerDetailViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTumblerDetailViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
