/*
 * Supplies a DevicePreference by resolving a Context through its provider and forwarding it to the
 * module's provideDevicePreference. The factory keeps only the module and the Context provider,
 * both set once in the constructor.
 */
package com.skt.tmaphot.di.module;

import android.content.Context;

import com.skt.tmaphot.repository.model.local.DevicePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDevicePreferenceFactory implements Factory<DevicePreference> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDevicePreferenceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is stored, so every call resolves the Context again and asks the module again.
   */
  @Override
  public DevicePreference get() {
    return provideDevicePreference(module, contextProvider.get());
  }

  public static AppModule_ProvideDevicePreferenceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDevicePreferenceFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module yields null.
   */
  public static DevicePreference provideDevicePreference(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDevicePreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
