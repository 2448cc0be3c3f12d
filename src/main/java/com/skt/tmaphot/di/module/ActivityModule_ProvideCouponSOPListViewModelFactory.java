/*
 * Feeds a Repository into ActivityModule to build a CouponSOPListViewModel. get takes the
 * Repository from the provider at call time and routes it through the static provide method, which
 * calls the module and refuses a null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.CouponSOPListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CouponSOPListViewModel through ActivityModule.provideCouponSOPListViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideCouponSOPListViewModelFactory implements Factory<CouponSOPListViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  /**
   * No argument is checked here, so a null module or provider only fails once get runs.
   */
  public ActivityModule_ProvideCouponSOPListViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponSOPListViewModel get() {
    return provideCouponSOPListViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideCouponSOPListViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideCouponSOPListViewModelFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory instance; a null return from the module becomes a
   * NullPointerException carrying the quoted message.
   */
  public static CouponSOPListViewModel provideCouponSOPListViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideCouponSOPListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
