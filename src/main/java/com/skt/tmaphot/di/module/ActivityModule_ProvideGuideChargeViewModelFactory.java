/*
 * Obtains a GuideChargeViewModel from ActivityModule: get fetches the Repository from its
 * provider, then the static helper calls provideGuideChargeViewModel and checks the result is not
 * null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.GuideChargeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GuideChargeViewModel through ActivityModule.provideGuideChargeViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideGuideChargeViewModelFactory implements Factory<GuideChargeViewModel> {
  private final ActivityModule module;

  /**
   * Not read in the constructor; the Repository is only requested when get runs.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideGuideChargeViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideChargeViewModel get() {
    return provideGuideChargeViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideGuideChargeViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideGuideChargeViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null return from the module surfaces as NullPointerException with the quoted message, so the
   * graph never holds a null GuideChargeViewModel.
   */
  public static GuideChargeViewModel provideGuideChargeViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideGuideChargeViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
