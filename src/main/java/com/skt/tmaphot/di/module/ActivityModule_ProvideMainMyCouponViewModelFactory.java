/*
 * Supplies a MainMyCouponViewModel through ActivityModule: get draws a Repository from its
 * provider and delegates to the static helper, which invokes the module and rejects a null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MainMyCouponViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MainMyCouponViewModel through ActivityModule.provideMainMyCouponViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideMainMyCouponViewModelFactory implements Factory<MainMyCouponViewModel> {
  private final ActivityModule module;

  /**
   * Read only inside get, so the Repository binding's scope determines whether successive view
   * models share one Repository.
   */
  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideMainMyCouponViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainMyCouponViewModel get() {
    return provideMainMyCouponViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideMainMyCouponViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideMainMyCouponViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the quoted message; a non-null
   * value is returned untouched.
   */
  public static MainMyCouponViewModel provideMainMyCouponViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMainMyCouponViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
