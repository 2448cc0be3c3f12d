/*
 * Supplies a TumblerBuyViewModel by resolving a Repository through its provider and handing it to
 * the module's provideTumblerBuyViewModel. The module and the provider are final fields, set once
 * in the constructor.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TumblerBuyViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTumblerBuyViewModelFactory implements Factory<TumblerBuyViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTumblerBuyViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call fetches the Repository first and then asks the module, keeping no result between
   * calls.
   */
  @Override
  public TumblerBuyViewModel get() {
    return provideTumblerBuyViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTumblerBuyViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTumblerBuyViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module yields null.
   */
  public static TumblerBuyViewModel provideTumblerBuyViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTumblerBuyViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
