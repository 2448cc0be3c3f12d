/*
 * Supplies a PrepaidCardSuccessViewModel through the Factory interface by taking a Repository from
 * its provider and handing it to the module's providePrepaidCardSuccessViewModel. The static
 * create builds the factory, and the static provide method can be called directly when the
 * arguments are already at hand.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PrepaidCardSuccessViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePrepaidCardSuccessViewModelFactory implements Factory<PrepaidCardSuccessViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePrepaidCardSuccessViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here, so every call fetches the Repository again and asks the module again.
   */
  @Override
  public PrepaidCardSuccessViewModel get() {
    return providePrepaidCardSuccessViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvidePrepaidCardSuccessViewModelFactory create(
      ActivityModule module, Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePrepaidCardSuccessViewModelFactory(module, repositoryProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below instead of
   * passing null on.
   */
  public static PrepaidCardSuccessViewModel providePrepaidCardSuccessViewModel(
      ActivityModule instance, Repository repository) {
    return Preconditions.checkNotNull(
        instance.providePrepaidCardSuccessViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
