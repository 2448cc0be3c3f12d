/*
 * Sets up app-wide services once at process start and exposes the running App through instance,
 * which is assigned in onCreate, so activityStart and anything else reading instance must run
 * after onCreate. onCreate builds the Dagger component, injects into this object, starts Stetho,
 * Joda time and Firebase Analytics, then builds four Glide option sets and one cross-fade
 * transition. The loadImage variants share that transition and differ only in which option set
 * they apply.
 */
package com.skt.tmaphot

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.facebook.stetho.Stetho
import com.google.firebase.analytics.FirebaseAnalytics
import com.skt.tmaphot.di.component.AppComponent
import com.skt.tmaphot.di.component.DaggerAppComponent
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import net.danlew.android.joda.JodaTimeAndroid

class App : MultiDexApplication() {
    companion object {
        lateinit var instance: App
            private set
    }
    /**
     * Root Dagger graph built in onCreate; BaseActivity and BaseFragment read it as the parent of
     * their own components.
     */
    lateinit var appComponent: AppComponent

    private lateinit var requestOptionsDefault: RequestOptions
    private lateinit var requestOptionsCenterCrop: RequestOptions
    private lateinit var requestOptionsCenterCropRound: RequestOptions
    private lateinit var requestOptionsDefaultTest: RequestOptions
    private lateinit var drawableTransitionOptions: DrawableTransitionOptions

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context
     * rather than an Activity; addFlags changes the caller's intent object in place.
     */
    fun activityStart(intent: Intent, bundle: Bundle?) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        instance.startActivity(intent, bundle)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        MultiDex.install(applicationContext)
    }

    /**
     * Every loader loads res, cross-fades, applies one option set and renders into loadView; a
     * null loadView throws NullPointerException before into is reached, so no request starts.
     */
    fun loadImage(requestManagerGlide: RequestManager, loadView: ImageView?, res: Any?) {
        requestManagerGlide.load(res)
            .transition(drawableTransitionOptions)
            .apply(requestOptionsDefault)
            .into(loadView!!)
    }

    fun loadImageCC(requestManagerGlide: RequestManager, loadView: ImageView?, res: Any?) {
        requestManagerGlide.load(res)
            .transition(drawableTransitionOptions)
            .apply(requestOptionsCenterCrop)
            .into(loadView!!)
    }

    fun loadImageCCR(requestManagerGlide: RequestManager, loadView: ImageView?, res: Any?) {
        requestManagerGlide.load(res)
            .transition(drawableTransitionOptions)
            .apply(requestOptionsCenterCropRound)
            .into(loadView!!)
    }


    fun loadImageTest(requestManagerGlide: RequestManager, loadView: ImageView?, res: Any?) {
        requestManagerGlide.load(res)
            .transition(drawableTransitionOptions)
            .apply(requestOptionsDefaultTest)
            .into(loadView!!)
    }

    @SuppressLint("ResourceType")
    override fun onCreate() {
        super.onCreate()
        // The component is built and injected before instance is set, so code that reads
        // App.instance during this injection would hit an uninitialized lateinit and throw.
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .build()
        appComponent.inject(this)

        //앱 on
        instance = this

        Stetho.initializeWithDefaults(this)

        JodaTimeAndroid.init(this)
        FirebaseAnalytics.getInstance(this)

        // The default and center-crop sets keep the memory cache, let Glide choose the disk
        // strategy and show img_no_image_error when a load fails.
        requestOptionsDefault = RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.img_no_image_error)

        requestOptionsCenterCrop = RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerCrop()
            .error(R.drawable.img_no_image_error)

        // Center-crops first and then rounds the corners with radius 20 and margin 0; only error
        // is chained after it, so caching stays at Glide's defaults.
        requestOptionsCenterCropRound = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                    20,
                    0
                )
            )
        ).error(R.drawable.img_no_image_error)

        // Bypasses the memory cache but stores both source and transformed data on disk, and falls
        // back to R.raw.random_box on error.
        requestOptionsDefaultTest = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.raw.random_box)
        drawableTransitionOptions = DrawableTransitionOptions()
            .crossFade()

    }
}
