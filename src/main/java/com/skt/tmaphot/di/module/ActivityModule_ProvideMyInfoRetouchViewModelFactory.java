/*
 * Builds a MyInfoRetouchViewModel from the stored ActivityModule and a Repository taken from the
 * provider at each get; the static helper calls the module and rejects null.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.MyInfoRetouchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MyInfoRetouchViewModel through ActivityModule.provideMyInfoRetouchViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideMyInfoRetouchViewModelFactory implements Factory<MyInfoRetouchViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideMyInfoRetouchViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Repeats both the provider lookup and the module call each time; no instance is kept between
   * calls.
   */
  @Override
  public MyInfoRetouchViewModel get() {
    return provideMyInfoRetouchViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideMyInfoRetouchViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideMyInfoRetouchViewModelFactory(module, repositoryProvider);
  }

  /**
   * A null from provideMyInfoRetouchViewModel becomes a NullPointerException carrying the quoted
   * message, so no null reaches the graph.
   */
  public static MyInfoRetouchViewModel provideMyInfoRetouchViewModel(ActivityModule instance,
      Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideMyInfoRetouchViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
