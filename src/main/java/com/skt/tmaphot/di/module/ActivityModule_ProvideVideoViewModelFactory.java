/*
 * Supplies a VideoViewModel by fetching a Repository from the stored provider and forwarding it to
 * the module's provideVideoViewModel. The module and the provider are final fields, fixed at
 * construction.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.VideoViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideVideoViewModelFactory implements Factory<VideoViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideVideoViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves the Repository again and asks the module again, keeping nothing between
   * calls.
   */
  @Override
  public VideoViewModel get() {
    return provideVideoViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideVideoViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideVideoViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message shown.
   */
  public static VideoViewModel provideVideoViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideVideoViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
