/*
 * Builds two Retrofit instances, one for the default API host and one for the bank host, each on
 * its own OkHttp client pinned to that host's certificate and using this object as an interceptor.
 * Everything is built in init, so the hooks createGsonBuilder and loggingInterceptor run during
 * superclass construction, before a subclass's own fields are set, and overrides should not depend
 * on them. createDefaultAPI and createBankAPI create service proxies with RxJava2 call adapters on
 * the matching instance. intercept adds an Application-Key header to each request while the token
 * is non-empty.
 */
package com.skt.tmaphot.base

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.config.ApiConst
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class BaseRetrofit : Interceptor {
    private val baseClient: OkHttpClient
    private val bankClient: OkHttpClient
    private val defaultRetrofit: Retrofit
    private val bankRetrofit: Retrofit

    init {
        val gsonBuilder = createGsonBuilder()
        // Connections to this host fail unless the presented certificate chain matches the pin.
        val sslPinningBase = CertificatePinner.Builder().add(
            ApiConst.SSL_PINNING_BASE_HOST,
            ApiConst.SSL_PINNING_CERTIFICATE
        ).build()
        val sslPinningBank = CertificatePinner.Builder().add(
            ApiConst.SSL_PINNING_BANK_HOST,
            ApiConst.SSL_PINNING_CERTIFICATE
        ).build()
        // 300-second connect and read timeouts; retryOnConnectionFailure lets OkHttp retry some
        // failed connections silently.
        val baseHttp = OkHttpClient.Builder()
            .certificatePinner(sslPinningBase)
            .retryOnConnectionFailure(true)
            .addInterceptor(this)
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
        val bankHttp = OkHttpClient.Builder()
            .certificatePinner(sslPinningBank)
            .retryOnConnectionFailure(true)
            .addInterceptor(this)
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
        // Added after this interceptor, so logging sees the request with the Application-Key
        // header already attached; a null return adds no logging.
        loggingInterceptor()?.let {
            baseHttp.addInterceptor(it)
        }
        loggingInterceptor()?.let {
            bankHttp.addInterceptor(it)
        }
        baseClient = baseHttp.build()
        bankClient = bankHttp.build()
        // Each Retrofit gets its own Gson instance built from the same builder.
        defaultRetrofit = Retrofit.Builder()
            .baseUrl(ApiConst.API_SERVER_BASE_HOST)
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(baseClient)
            .build()
        bankRetrofit = Retrofit.Builder()
            .baseUrl(ApiConst.API_SERVER_BANK_HOST)
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(bankClient)
            .build()
    }

    protected open fun authenticator(): Authenticator? {
        return null
    }

    protected open fun createGsonBuilder(): GsonBuilder {
        return GsonBuilder()
    }

    fun <T> createBankAPI(clazz: Class<T>): T {
        return bankRetrofit.create(clazz)
    }

    fun <T> createDefaultAPI(clazz: Class<T>): T {
        return defaultRetrofit.create(clazz)
    }

    protected open fun loggingInterceptor(): HttpLoggingInterceptor? {
        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on every request, so a value set after the clients are built still
        // applies.
        return chain.proceed(
            if (!TextUtils.isEmpty(TokenCode.APPLICATION_KEY_FCM_TOKEN)) {
                chain.request().newBuilder().addHeader(
                    "Application-Key",
                    TokenCode.APPLICATION_KEY_FCM_TOKEN
                )
            } else {
                chain.request().newBuilder()
            }.build()
        )
    }
}
