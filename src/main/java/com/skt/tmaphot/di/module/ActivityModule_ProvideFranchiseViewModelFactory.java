/*
 * Supplies a FranchiseViewModel by passing a provider-supplied Repository to the stored
 * ActivityModule; the static provide method makes that call and rejects null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.FranchiseViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FranchiseViewModel through ActivityModule.provideFranchiseViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideFranchiseViewModelFactory implements Factory<FranchiseViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideFranchiseViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Runs the module method again on every call; whether that yields a new object depends only on
   * ActivityModule.
   */
  @Override
  public FranchiseViewModel get() {
    return provideFranchiseViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideFranchiseViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideFranchiseViewModelFactory(module, repositoryProvider);
  }

  /**
   * Fails with NullPointerException and the quoted message if the module hands back null.
   */
  public static FranchiseViewModel provideFranchiseViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideFranchiseViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
