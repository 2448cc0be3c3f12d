/*
 * Subclasses the platform AnimationUtils so both methods load the animation resource given by id
 * through the inherited loadAnimation and return nothing.
 */
package com.skt.tmaphot.util

import android.content.Context
import android.view.animation.AnimationUtils

import javax.inject.Singleton

@Singleton
class AnimationUtil : AnimationUtils() {

    fun startFadeIn(context: Context, animation: Int) {
        loadAnimation(context, animation)
    }

    fun startFadeOut(context: Context, animation: Int) {
        loadAnimation(context, animation)
    }
}
