/*
 * Turns a Repository into a CouponListViewModel for the dependency graph: get pulls the Repository
 * from the provider, and the static provide method passes it to the held ActivityModule and checks
 * the result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.CouponListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CouponListViewModel through ActivityModule.provideCouponListViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideCouponListViewModelFactory implements Factory<CouponListViewModel> {
  private final ActivityModule module;

  /**
   * Queried on every get rather than in the constructor, so the Repository binding's own scope
   * decides whether instances are shared.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideCouponListViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponListViewModel get() {
    return provideCouponListViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideCouponListViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideCouponListViewModelFactory(module, repositoryProvider);
  }

  /**
   * If the module method returns null, this throws NullPointerException with the quoted message,
   * so callers never receive null.
   */
  public static CouponListViewModel provideCouponListViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideCouponListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
