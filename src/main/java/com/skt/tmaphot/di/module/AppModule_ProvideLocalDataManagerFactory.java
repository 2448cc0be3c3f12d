/*
 * Supplies a LocalDataManager built from two inputs, a DevicePreference and an AccountPreference,
 * each taken from its own provider and passed to the module's provideLocalDataManager. The static
 * create and provide methods take the two dependencies in the same order, device first and then
 * account.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.LocalDataManager;
import com.skt.tmaphot.repository.model.local.AccountPreference;
import com.skt.tmaphot.repository.model.local.DevicePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalDataManagerFactory implements Factory<LocalDataManager> {
  private final AppModule module;

  private final Provider<DevicePreference> devicePreferenceProvider;

  /**
   * A separate provider for each preference lets each be resolved on its own at call time.
   */
  private final Provider<AccountPreference> accountPreferenceProvider;

  public AppModule_ProvideLocalDataManagerFactory(AppModule module,
      Provider<DevicePreference> devicePreferenceProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    this.module = module;
    this.devicePreferenceProvider = devicePreferenceProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  /**
   * Java evaluates arguments from left to right, so the DevicePreference is fetched before the
   * AccountPreference, and the module is called only after both are resolved; nothing is cached
   * between calls.
   */
  @Override
  public LocalDataManager get() {
    return provideLocalDataManager(module, devicePreferenceProvider.get(), accountPreferenceProvider.get());
  }

  public static AppModule_ProvideLocalDataManagerFactory create(AppModule module,
      Provider<DevicePreference> devicePreferenceProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new AppModule_ProvideLocalDataManagerFactory(module, devicePreferenceProvider, accountPreferenceProvider);
  }

  /**
   * The parameter order, device then account, must match the module method, because a swap would
   * not compile given the distinct types.
   */
  public static LocalDataManager provideLocalDataManager(AppModule instance,
      DevicePreference devicePreference, AccountPreference accountPreference) {
    // A null LocalDataManager from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        instance.provideLocalDataManager(devicePreference, accountPreference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
