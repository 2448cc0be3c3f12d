/*
 * Builds a GuideVisaViewModel on demand from the stored ActivityModule and a Repository drawn from
 * the provider, with the static provide method checking that the module did not return null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.GuideVisaViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GuideVisaViewModel through ActivityModule.provideGuideVisaViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideGuideVisaViewModelFactory implements Factory<GuideVisaViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  /**
   * Both references are stored as given; a null module surfaces only at the first get.
   */
  public ActivityModule_ProvideGuideVisaViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideVisaViewModel get() {
    return provideGuideVisaViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideGuideVisaViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideGuideVisaViewModelFactory(module, repositoryProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull, so a null result throws
   * NullPointerException with the quoted message.
   */
  public static GuideVisaViewModel provideGuideVisaViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideGuideVisaViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
