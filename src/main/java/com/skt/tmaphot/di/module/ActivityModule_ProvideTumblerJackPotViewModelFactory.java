/*
 * Supplies a TumblerJackPotViewModel by taking a Repository from the stored provider and
 * forwarding it to the module's provideTumblerJackPotViewModel. The static create builds the
 * factory, and the static provide method holds the null-checked module call.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.TumblerJackPotViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTumblerJackPotViewModelFactory implements Factory<TumblerJackPotViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideTumblerJackPotViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves a Repository and asks the module anew, because nothing is stored between
   * calls.
   */
  @Override
  public TumblerJackPotViewModel get() {
    return provideTumblerJackPotViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideTumblerJackPotViewModelFactory create(
      ActivityModule module, Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideTumblerJackPotViewModelFactory(module, repositoryProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below instead of
   * handing null to callers.
   */
  public static TumblerJackPotViewModel provideTumblerJackPotViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideTumblerJackPotViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
