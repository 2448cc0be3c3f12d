/*
 * Returns a CouponDetailViewModel on every get(). It takes a Repository from repositoryProvider
 * and passes it to ActivityModule.provideCouponDetailViewModel through the static helper, which
 * guards against null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.CouponDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CouponDetailViewModel through ActivityModule.provideCouponDetailViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideCouponDetailViewModelFactory implements Factory<CouponDetailViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideCouponDetailViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponDetailViewModel get() {
    // The Repository is requested fresh per call, and the module method runs each time.
    return provideCouponDetailViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideCouponDetailViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideCouponDetailViewModelFactory(module, repositoryProvider);
  }

  public static CouponDetailViewModel provideCouponDetailViewModel(ActivityModule instance,
      Repository repository) {
    // If the module method returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideCouponDetailViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
