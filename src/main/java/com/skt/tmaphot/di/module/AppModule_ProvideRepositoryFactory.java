/*
 * Supplies a Repository built from a LocalDataManager and a RemoteDataManager: get() draws one of
 * each from its provider and hands both to AppModule.provideRepository, and a null result throws
 * NullPointerException. The constructor and create() only store the module and the two providers,
 * so nothing is built until get() runs. The static provideRepository makes the same null-checked
 * call for a caller that already holds both managers.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.repository.LocalDataManager;
import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.repository.remote.RemoteDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class AppModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final AppModule module;

  private final Provider<LocalDataManager> localDataManagerProvider;

  private final Provider<RemoteDataManager> remoteDataManagerProvider;

  public AppModule_ProvideRepositoryFactory(AppModule module,
      Provider<LocalDataManager> localDataManagerProvider,
      Provider<RemoteDataManager> remoteDataManagerProvider) {
    this.module = module;
    this.localDataManagerProvider = localDataManagerProvider;
    this.remoteDataManagerProvider = remoteDataManagerProvider;
  }

  @Override
  public Repository get() {
    // No result is kept, so each call asks both providers and the module again. Java evaluates
    // arguments left to right, so the local manager is fetched before the remote one.
    return Preconditions.checkNotNull(
        module.provideRepository(
            localDataManagerProvider.get(), remoteDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRepositoryFactory create(AppModule module,
      Provider<LocalDataManager> localDataManagerProvider,
      Provider<RemoteDataManager> remoteDataManagerProvider) {
    return new AppModule_ProvideRepositoryFactory(module, localDataManagerProvider, remoteDataManagerProvider);
  }

  /** Proxies {@link AppModule#provideRepository(LocalDataManager, RemoteDataManager)}. */
  public static Repository provideRepository(AppModule instance,
      LocalDataManager localDataManager, RemoteDataManager remoteDataManager) {
    return Preconditions.checkNotNull(
        instance.provideRepository(localDataManager, remoteDataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
