/*
 * Produces a PassPortCameraViewModel by giving ActivityModule a Repository obtained from the
 * provider on each get; the static provide method makes the module call and refuses null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.PassPortCameraViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PassPortCameraViewModel through ActivityModule.providePassPortCameraViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvidePassPortCameraViewModelFactory implements Factory<PassPortCameraViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvidePassPortCameraViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassPortCameraViewModel get() {
    return providePassPortCameraViewModel(module, repositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it checks neither argument.
   */
  public static ActivityModule_ProvidePassPortCameraViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvidePassPortCameraViewModelFactory(module, repositoryProvider);
  }

  /**
   * Callers holding a Repository may use this directly; a null from the module raises
   * NullPointerException with the quoted message.
   */
  public static PassPortCameraViewModel providePassPortCameraViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.providePassPortCameraViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
