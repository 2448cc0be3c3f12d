/*
 * Wires the app-wide singletons in a chain. The Application yields a Context, which feeds the two
 * preference stores. NetworkUtils from UtilModule feeds the Retrofit wrapper. The local and remote
 * managers then combine into the Repository.
 */
package com.skt.tmaphot.di.module

import android.app.Application
import android.content.Context

import com.skt.tmaphot.base.BaseRetrofit
import com.skt.tmaphot.repository.LocalDataManager
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.model.local.AccountPreference
import com.skt.tmaphot.repository.model.local.DevicePreference
import com.skt.tmaphot.repository.remote.RemoteDataManager
import com.skt.tmaphot.repository.remote.newretrofit.RestApiRetrofit
import com.skt.tmaphot.util.NetworkUtils

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Binding the application context means the singletons that keep a Context never hold an
     * activity.
     */
    @Provides
    @Singleton
    fun provideContext(application: Application) : Context = application.applicationContext

    /**
     * Declared as the BaseRetrofit type, so RemoteDataManager depends on the base type while
     * RestApiRetrofit is the single concrete choice.
     */
    @Provides
    @Singleton
    fun provideRetrofit(networkUtil: NetworkUtils) : BaseRetrofit = RestApiRetrofit(networkUtil)

    @Provides
    @Singleton
    fun provideAccountPreference(context: Context) : AccountPreference = AccountPreference(context)

    @Provides
    @Singleton
    fun provideDevicePreference(context: Context) : DevicePreference = DevicePreference(context)

    @Provides
    @Singleton
    fun provideLocalDataManager(
        devicePreference: DevicePreference, accountPreference: AccountPreference
    ) : LocalDataManager = LocalDataManager(devicePreference, accountPreference)

    @Provides
    @Singleton
    fun provideRemoteDataManager(
        retrofit: BaseRetrofit
    ) : RemoteDataManager = RemoteDataManager(retrofit)

    @Provides
    @Singleton
    fun provideRepository(
        localDataManager: LocalDataManager, remoteDataManager: RemoteDataManager
    ) : Repository = Repository(localDataManager, remoteDataManager)
}
