/*
 * Supplies a TumblerMiningViewModel by fetching a Repository from its provider and passing it to
 * the module's provideTumblerMiningViewModel. The factory keeps only the module and the provider,
 * both fixed when it is constructed.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TumblerMiningViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTumblerMiningViewModelFactory implements Factory<TumblerMiningViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTumblerMiningViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Repository is resolved before the module method runs, on every call, with no caching.
   */
  @Override
  public TumblerMiningViewModel get() {
    return provideTumblerMiningViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTumblerMiningViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTumblerMiningViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the message shown when the module hands back null.
   */
  public static TumblerMiningViewModel provideTumblerMiningViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTumblerMiningViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
