/*
 * Supplies a CouponBrandCategoryFragViewModel built from a Repository: get() pulls the Repository
 * from its provider and passes it to FragmentModule.provideCouponBrandCategoryFragViewModel,
 * throwing NullPointerException if the module returns null. The constructor and create() just
 * store the module and provider, so no work happens before get(). The static
 * provideCouponBrandCategoryFragViewModel skips the provider and takes a Repository directly, with
 * the same null check.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.CouponBrandCategoryFragViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class FragmentModule_ProvideCouponBrandCategoryFragViewModelFactory implements Factory<CouponBrandCategoryFragViewModel> {
  private final FragmentModule module;

  private final Provider<Repository> repositoryProvider;

  public FragmentModule_ProvideCouponBrandCategoryFragViewModelFactory(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponBrandCategoryFragViewModel get() {
    // This class keeps no view model of its own, so every get() fetches the Repository and calls
    // the module anew.
    return Preconditions.checkNotNull(
        module.provideCouponBrandCategoryFragViewModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideCouponBrandCategoryFragViewModelFactory create(FragmentModule module,
      Provider<Repository> repositoryProvider) {
    return new FragmentModule_ProvideCouponBrandCategoryFragViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link FragmentModule#provideCouponBrandCategoryFragViewModel(Repository)}. */
  public static CouponBrandCategoryFragViewModel provideCouponBrandCategoryFragViewModel(
      FragmentModule instance, Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideCouponBrandCategoryFragViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
