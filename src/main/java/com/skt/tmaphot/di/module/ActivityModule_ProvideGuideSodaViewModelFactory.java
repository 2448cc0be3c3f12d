/*
 * Hands a Repository to ActivityModule to obtain a GuideSodaViewModel: get resolves the Repository
 * from the provider, and the static method performs the module call and guards against null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.GuideSodaViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GuideSodaViewModel through ActivityModule.provideGuideSodaViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideGuideSodaViewModelFactory implements Factory<GuideSodaViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideGuideSodaViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideSodaViewModel get() {
    return provideGuideSodaViewModel(module, repositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores both arguments without checking them.
   */
  public static ActivityModule_ProvideGuideSodaViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideGuideSodaViewModelFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the quoted message when provideGuideSodaViewModel returns
   * null; otherwise it passes the result through.
   */
  public static GuideSodaViewModel provideGuideSodaViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideGuideSodaViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
