/*
 * Provides the app-wide helper singletons. DeviceUtils is built from the app Context and in turn
 * feeds NetworkUtils.
 */
package com.skt.tmaphot.di.module

import android.content.Context

import com.skt.tmaphot.util.AnimationUtil
import com.skt.tmaphot.util.DeviceUtils
import com.skt.tmaphot.util.NetworkUtils

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class UtilModule {

    /**
     * AppModule's Retrofit wrapper depends on this binding.
     */
    @Provides
    @Singleton
    fun provideNetworkUtil(deviceUtil: DeviceUtils) : NetworkUtils = NetworkUtils(deviceUtil)

    @Provides
    @Singleton
    fun provideAnimationUtil() : AnimationUtil = AnimationUtil()

    @Provides
    @Singleton
    fun provideDeviceUtil(context: Context) : DeviceUtils = DeviceUtils(context)
}
