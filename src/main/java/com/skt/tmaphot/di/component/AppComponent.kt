/*
 * Defines the app-wide singleton graph from AppModule and UtilModule, built once through the
 * Builder with the Application bound in.
 */
package com.skt.tmaphot.di.component

import android.app.Application

import com.skt.tmaphot.App
import com.skt.tmaphot.di.module.AppModule
import com.skt.tmaphot.di.module.UtilModule
import com.skt.tmaphot.repository.LocalDataManager
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.repository.remote.RemoteDataManager

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, UtilModule::class])
interface AppComponent {

    /**
     * These three properties are all that dependent activity and fragment components can see.
     */
    val localDataManager: LocalDataManager

    val remoteDataManager: RemoteDataManager

    val repository: Repository

    @Component.Builder
    interface Builder {

        fun build(): AppComponent

        /**
         * Must be called before build(), which otherwise throws. It supplies the Application that
         * AppModule turns into the Context binding.
         */
        @BindsInstance
        fun application(application: Application): AppComponent.Builder
    }

    fun inject(app: App)
}
