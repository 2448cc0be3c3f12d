/*
 * Supplies a BitBerryConnectViewModel each time get() is called. The Repository comes from
 * repositoryProvider, and the static provideBitBerryConnectViewModel calls the module and refuses
 * a null result.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.viewmodel.BitBerryConnectViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BitBerryConnectViewModel through ActivityModule.provideBitBerryConnectViewModel. Nothing is cached here.
 */
public final class ActivityModule_ProvideBitBerryConnectViewModelFactory implements Factory<BitBerryConnectViewModel> {
  private final ActivityModule module;

  private final Provider<Repository> repositoryProvider;

  public ActivityModule_ProvideBitBerryConnectViewModelFactory(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BitBerryConnectViewModel get() {
    // Each call asks the provider for a Repository before invoking the module method.
    return provideBitBerryConnectViewModel(module, repositoryProvider.get());
  }

  public static ActivityModule_ProvideBitBerryConnectViewModelFactory create(ActivityModule module,
      Provider<Repository> repositoryProvider) {
    return new ActivityModule_ProvideBitBerryConnectViewModelFactory(module, repositoryProvider);
  }

  public static BitBerryConnectViewModel provideBitBerryConnectViewModel(ActivityModule instance,
      Repository repository) {
    // Rejects a null return with NullPointerException and the message shown.
    return Preconditions.checkNotNull(
        instance.provideBitBerryConnectViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
