/*
 * Configures the app's Retrofit client. Gson learns DateTime through DateTimeConverter, every
 * request gets fixed headers plus the FCM token, and HTTP logging is switched off. Each
 * intercepted call also asks Firebase for the token again, and the reply reaches fcmKey and
 * TokenCode only later.
 */
package com.skt.tmaphot.repository.remote.newretrofit

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.skt.tmaphot.base.BaseRetrofit
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.util.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import javax.inject.Singleton

@Singleton
class RestApiRetrofit(
    private val networkUtil: NetworkUtils):
    BaseRetrofit() {

    /**
     * Volatile because the Firebase listener writes it while OkHttp request threads read it. It
     * stays empty until the first token arrives.
     */
    @Volatile
    var fcmKey = ""

    override fun createGsonBuilder(): GsonBuilder {
        return GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeConverter())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is fetched asynchronously; the header below uses the last known value
        FirebaseMessaging.getInstance().token.addOnCompleteListener{
            if (it.isSuccessful){

                // Stores the token globally as well, and a null result becomes an empty string.
                TokenCode.APPLICATION_KEY_FCM_TOKEN = it.result ?: ""
                fcmKey = it.result ?: ""

            }
        }
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Content-Type", "text/plain")
                .addHeader("charset", "UTF-8")
                .addHeader("Client-Type", "C01030")
                .addHeader("Application-Key", fcmKey)
                .build()
        )
    }

    override fun loggingInterceptor(): HttpLoggingInterceptor? {
        return null
    }
}
