/*
 * Supplies a TumblerResultViewModel by pulling a Repository from the stored provider and passing
 * it to the module's provideTumblerResultViewModel. The factory can be built with the static
 * create, and the static provide method works without a factory.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TumblerResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTumblerResultViewModelFactory implements Factory<TumblerResultViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTumblerResultViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call resolves the Repository and calls the module afresh, because this class keeps no
   * result.
   */
  @Override
  public TumblerResultViewModel get() {
    return provideTumblerResultViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTumblerResultViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTumblerResultViewModelFactory(module, repositoryProvider);
  }

  /**
   * If the module yields null, this throws NullPointerException with the message shown.
   */
  public static TumblerResultViewModel provideTumblerResultViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTumblerResultViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
