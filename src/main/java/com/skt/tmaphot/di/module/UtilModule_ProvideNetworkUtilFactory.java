/*
 * Supplies a NetworkUtils by taking a DeviceUtils from its provider and passing it to
 * UtilModule.provideNetworkUtil, and a null return throws NullPointerException. The DeviceUtils it
 * needs is the type UtilModule_ProvideDeviceUtilFactory produces, and the NetworkUtils it yields
 * is the type AppModule_ProvideRetrofitFactory consumes. The static provideNetworkUtil makes the
 * same checked call with a DeviceUtils supplied directly.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.util.DeviceUtils;
import com.skt.tmaphot.util.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class UtilModule_ProvideNetworkUtilFactory implements Factory<NetworkUtils> {
  private final UtilModule module;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public UtilModule_ProvideNetworkUtilFactory(UtilModule module,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.module = module;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public NetworkUtils get() {
    // Each get() looks up DeviceUtils and calls the module again, and nothing is cached.
    return Preconditions.checkNotNull(
        module.provideNetworkUtil(deviceUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilModule_ProvideNetworkUtilFactory create(UtilModule module,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new UtilModule_ProvideNetworkUtilFactory(module, deviceUtilsProvider);
  }

  /** Proxies {@link UtilModule#provideNetworkUtil(DeviceUtils)}. */
  public static NetworkUtils provideNetworkUtil(UtilModule instance,
      DeviceUtils deviceUtils) {
    return Preconditions.checkNotNull(
        instance.provideNetworkUtil(deviceUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
