/*
 * Scroller that scales the duration of every startScroll call by an adjustable factor, so whoever
 * drives it can slow down or speed up its animated scrolls.
 */
package com.skt.tmaphot.view.adapter.autoScrollViewPager

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class CustomDurationScroller : Scroller {

    private var scrollDurationFactor: Double = 1.0
    constructor(context: Context) : this(context, null)

    constructor(context: Context, interpolator: Interpolator?) : super(context, interpolator)

    fun setScrollDurationFactor(scrollFactor: Double) {
        scrollDurationFactor = scrollFactor
    }

    // Stretches or shortens every scroll by the configured factor.
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // For example, a factor of 2.0 turns a 250 ms scroll into 500 ms, and because toInt
        // truncates, a factor of 0.5 on 251 ms gives 125.
        super.startScroll(startX, startY, dx, dy, (duration * scrollDurationFactor).toInt())
    }
}
