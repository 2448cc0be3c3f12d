/*
 * Starts fade-in animations on image views, in a fast and a usual variant taken from animation
 * resources. Each call loads a new Animation through AnimationUtils and starts it on the view at
 * once. The ImageButton overloads behave like the ImageView ones and are chosen by the argument's
 * declared type.
 */
package com.skt.tmaphot.util

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView

import com.skt.tmaphot.R

object ObjAnimationUtils {

    fun startAnimationFadeInFast(context: Context, imageButton: ImageButton) {
        imageButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_fast))
    }

    fun startAnimationFadeInFast(context: Context, imageView: ImageView) {
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_fast))
    }

    fun startAnimationFadeInUsually(context: Context, imageButton: ImageButton) {
        imageButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_usually))
    }

    fun startAnimationFadeInUsually(context: Context, imageView: ImageView) {
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_usually))
    }
}
