/*
 * Builds the application-wide object graph. The builder takes the Application and creates fresh
 * AppModule and UtilModule instances. initialize then chains providers so that the context feeds
 * the preference and utility providers, which in turn feed the local and remote data managers and
 * finally the Repository. Every provider except the Application one is wrapped in DoubleCheck, so
 * each object is created on its first get and reused for the life of this component.
 */
package com.skt.tmaphot.di.component;

import android.app.Application;
import android.content.Context;

import com.skt.tmaphot.App;
import com.skt.tmaphot.base.BaseRetrofit;
import com.skt.tmaphot.di.module.AppModule;
import com.skt.tmaphot.di.module.AppModule_ProvideAccountPreferenceFactory;
import com.skt.tmaphot.di.module.AppModule_ProvideContextFactory;
import com.skt.tmaphot.di.module.AppModule_ProvideDevicePreferenceFactory;
import com.skt.tmaphot.di.module.AppModule_ProvideLocalDataManagerFactory;
import com.skt.tmaphot.di.module.AppModule_ProvideRemoteDataManagerFactory;
import com.skt.tmaphot.di.module.AppModule_ProvideRepositoryFactory;
import com.skt.tmaphot.di.module.AppModule_ProvideRetrofitFactory;
import com.skt.tmaphot.di.module.UtilModule;
import com.skt.tmaphot.di.module.UtilModule_ProvideDeviceUtilFactory;
import com.skt.tmaphot.di.module.UtilModule_ProvideNetworkUtilFactory;
import com.skt.tmaphot.repository.LocalDataManager;
import com.skt.tmaphot.repository.Repository;
import com.skt.tmaphot.repository.model.local.AccountPreference;
import com.skt.tmaphot.repository.model.local.DevicePreference;
import com.skt.tmaphot.repository.remote.RemoteDataManager;
import com.skt.tmaphot.util.DeviceUtils;
import com.skt.tmaphot.util.NetworkUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountPreference> accountPreferenceProvider;

  private Provider<Application> applicationProvider;

  private Provider<BaseRetrofit> retrofitProvider;

  private Provider<Context> contextProvider;

  private Provider<DeviceUtils> deviceUtilProvider;

  private Provider<DevicePreference> devicePreferenceProvider;

  private Provider<LocalDataManager> localDataManagerProvider;

  private Provider<NetworkUtils> networkUtilProvider;

  private Provider<Repository> repositoryProvider;

  private Provider<RemoteDataManager> remoteDataManagerProvider;

  private DaggerAppComponent(AppModule appModuleParam, UtilModule utilModuleParam,
      Application applicationParam) {

    initialize(appModuleParam, utilModuleParam, applicationParam);

  }

  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.AppBuilder();
  }

  private void initialize(final AppModule appModuleParam, final UtilModule utilModuleParam,
      final Application applicationParam) {
    // InstanceFactory hands back the Application passed to the builder; it is the root that every
    // other provider depends on.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Order matters: each provider is created only after the providers it is given, since a field
    // that is still null would be passed in and fail when get is called. For example,
    // localDataManagerProvider needs the two preference providers built just before it.
    this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    this.devicePreferenceProvider = DoubleCheck.provider(AppModule_ProvideDevicePreferenceFactory.create(appModuleParam, contextProvider));
    this.accountPreferenceProvider = DoubleCheck.provider(AppModule_ProvideAccountPreferenceFactory.create(appModuleParam, contextProvider));
    this.localDataManagerProvider = DoubleCheck.provider(AppModule_ProvideLocalDataManagerFactory.create(appModuleParam, devicePreferenceProvider, accountPreferenceProvider));
    this.deviceUtilProvider = DoubleCheck.provider(UtilModule_ProvideDeviceUtilFactory.create(utilModuleParam, contextProvider));
    // The remote side runs context, device utils, network utils, Retrofit wrapper, remote data
    // manager, each step depending on the one before.
    this.networkUtilProvider = DoubleCheck.provider(UtilModule_ProvideNetworkUtilFactory.create(utilModuleParam, deviceUtilProvider));
    this.retrofitProvider = DoubleCheck.provider(AppModule_ProvideRetrofitFactory.create(appModuleParam, networkUtilProvider));
    this.remoteDataManagerProvider = DoubleCheck.provider(AppModule_ProvideRemoteDataManagerFactory.create(appModuleParam, retrofitProvider));
    this.repositoryProvider = DoubleCheck.provider(AppModule_ProvideRepositoryFactory.create(appModuleParam, localDataManagerProvider, remoteDataManagerProvider));
  }

  @Override
  public void inject(App target) {
  }

  @Override
  public LocalDataManager getLocalDataManager() {
    // The first call builds the LocalDataManager with its two preferences; later calls return that
    // same object.
    return localDataManagerProvider.get();
  }

  @Override
  public RemoteDataManager getRemoteDataManager() {
    return remoteDataManagerProvider.get();
  }

  @Override
  public Repository getRepository() {
    return repositoryProvider.get();
  }

  private static final class AppBuilder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppBuilder application(Application arg) {
      // A null argument throws here immediately rather than at build time.
      this.application = Preconditions.checkNotNull(arg);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application was never called on this builder.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppModule(), new UtilModule(), application);
    }
  }
}
