/*
 * Supplies a RemoteDataManager by taking a BaseRetrofit from its provider and handing it to the
 * module's provideRemoteDataManager. The static create builds the factory, and the static provide
 * method holds the null-checked module call that get uses.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.base.BaseRetrofit;
import com.skt.tmaphot.repository.remote.RemoteDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRemoteDataManagerFactory implements Factory<RemoteDataManager> {
  private final AppModule module;

  private final Provider<BaseRetrofit> baseRetrofitProvider;

  public AppModule_ProvideRemoteDataManagerFactory(AppModule module,
      Provider<BaseRetrofit> baseRetrofitProvider) {
    this.module = module;
    this.baseRetrofitProvider = baseRetrofitProvider;
  }

  /**
   * Each call fetches the BaseRetrofit again and asks the module again, with no caching in this
   * class.
   */
  @Override
  public RemoteDataManager get() {
    return provideRemoteDataManager(module, baseRetrofitProvider.get());
  }

  public static AppModule_ProvideRemoteDataManagerFactory create(AppModule module,
      Provider<BaseRetrofit> baseRetrofitProvider) {
    return new AppModule_ProvideRemoteDataManagerFactory(module, baseRetrofitProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below instead of
   * returning null.
   */
  public static RemoteDataManager provideRemoteDataManager(AppModule instance,
      BaseRetrofit baseRetrofit) {
    return Preconditions.checkNotNull(
        instance.provideRemoteDataManager(baseRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
