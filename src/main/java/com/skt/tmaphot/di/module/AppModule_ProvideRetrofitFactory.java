/*
 * Supplies a BaseRetrofit: get() takes a NetworkUtils from its provider and passes it to
 * AppModule.provideRetrofit, and a null return throws NullPointerException. create() only stores
 * the module and provider. The static provideRetrofit makes the same null-checked call on a
 * NetworkUtils the caller already has.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.base.BaseRetrofit;
import com.skt.tmaphot.util.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class AppModule_ProvideRetrofitFactory implements Factory<BaseRetrofit> {
  private final AppModule module;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public AppModule_ProvideRetrofitFactory(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public BaseRetrofit get() {
    // Nothing is cached between calls, so every get() fetches NetworkUtils again and calls the
    // module again.
    return Preconditions.checkNotNull(
        module.provideRetrofit(networkUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRetrofitFactory create(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new AppModule_ProvideRetrofitFactory(module, networkUtilsProvider);
  }

  /** Proxies {@link AppModule#provideRetrofit(NetworkUtils)}. */
  public static BaseRetrofit provideRetrofit(AppModule instance,
      NetworkUtils networkUtils) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(networkUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
