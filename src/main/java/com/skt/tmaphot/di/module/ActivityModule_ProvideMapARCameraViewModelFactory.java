/*
 * Builds a MapARCameraViewModel from ActivityModule and a Repository resolved at get time; the
 * static provide method makes the module call and ensures the result is not null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MapARCameraViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MapARCameraViewModel through ActivityModule.provideMapARCameraViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideMapARCameraViewModelFactory implements Factory<MapARCameraViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideMapARCameraViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Repository is requested before the module runs, so a provider failure prevents the module
   * call entirely.
   */
  @Override
  public MapARCameraViewModel get() {
    return provideMapARCameraViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideMapARCameraViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideMapARCameraViewModelFactory(module, repositoryProvider);
  }

  /**
   * Passes the module's result through Preconditions.checkNotNull, so null ends in
   * NullPointerException with the quoted message.
   */
  public static MapARCameraViewModel provideMapARCameraViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMapARCameraViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
