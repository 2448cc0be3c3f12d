/*
 * Supplies a DeviceUtils by taking an Android Context from its provider and passing it to
 * UtilModule.provideDeviceUtil, and a null result ends in NullPointerException. create() and the
 * constructor only store the module and the Context provider. The static provideDeviceUtil makes
 * the same checked call with a Context the caller supplies.
 */
package com.skt.tmaphot.di.module;

import android.content.Context;

import com.skt.tmaphot.util.DeviceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class UtilModule_ProvideDeviceUtilFactory implements Factory<DeviceUtils> {
  private final UtilModule module;

  private final Provider<Context> contextProvider;

  public UtilModule_ProvideDeviceUtilFactory(UtilModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtils get() {
    // The Context is fetched at each get(), not when the factory is created, and no DeviceUtils is
    // kept between calls.
    return Preconditions.checkNotNull(
        module.provideDeviceUtil(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilModule_ProvideDeviceUtilFactory create(UtilModule module, Provider<Context> contextProvider) {
    return new UtilModule_ProvideDeviceUtilFactory(module, contextProvider);
  }

  /** Proxies {@link UtilModule#provideDeviceUtil(Context)}. */
  public static DeviceUtils provideDeviceUtil(UtilModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeviceUtil(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
