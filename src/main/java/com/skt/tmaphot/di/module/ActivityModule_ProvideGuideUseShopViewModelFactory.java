/*
 * Routes a Repository into ActivityModule.provideGuideUseShopViewModel. get obtains the Repository
 * from the provider on each call, and the static helper calls the module and refuses null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.GuideUseShopViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GuideUseShopViewModel through ActivityModule.provideGuideUseShopViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideGuideUseShopViewModelFactory implements Factory<GuideUseShopViewModel> {
  private final ActivityModule module;

  /**
   * Held as a provider, so the Repository is resolved per get call rather than once when the
   * factory is created.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideGuideUseShopViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideUseShopViewModel get() {
    return provideGuideUseShopViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideGuideUseShopViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideGuideUseShopViewModelFactory(module, repositoryProvider);
  }

  /**
   * Any null returned by the module becomes a NullPointerException with the quoted message instead
   * of reaching the caller.
   */
  public static GuideUseShopViewModel provideGuideUseShopViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideGuideUseShopViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
