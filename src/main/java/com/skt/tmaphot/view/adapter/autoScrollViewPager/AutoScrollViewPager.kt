/*
 * A main-looper handler drives the paging. startAutoScroll posts a delayed message, each handled
 * message turns one page and posts the next, and stopAutoScroll or detaching removes the pending
 * message. The ViewPager's private scroller is replaced by reflection with one using a quintic
 * ease-out curve. isStopByTouch records that a touch, not the caller, paused the scrolling, so
 * lifting the finger restarts it only in that case.
 */
package com.skt.tmaphot.view.adapter.autoScrollViewPager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that turns its pages by itself every `interval` ms in `direction`; at the last (or first)
 * page it jumps back to the other end, with the scroll animation when borderAnimation is on.
 * A touch stops the turning and lifting the finger starts it again.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    enum class Direction { LEFT, RIGHT }

    var interval: Long = DEFAULT_INTERVAL
    var direction: Direction = Direction.RIGHT

    private var isBorderAnimation = true
    private var isAutoScroll = false
    private var isStopByTouch = false
    private val scroller = CustomDurationScroller(context, sInterpolator)

    /**
     * Messages are ignored once isAutoScroll is false, which covers one already queued at the
     * moment of stopping.
     */
    private val scrollHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == SCROLL_WHAT && isAutoScroll) {
                scrollOnce()
                sendScrollMessage(interval)
            }
        }
    }

    init {
        try {
            // If the field lookup or the assignment fails, paging still works with the default
            // scroller and its timing.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        } catch (e: Exception) {
            // the default scroller stays
        }
    }

    fun setBorderAnimation(isBorderAnimation: Boolean) {
        this.isBorderAnimation = isBorderAnimation
    }

    fun startAutoScroll() {
        isAutoScroll = true
        sendScrollMessage(interval)
    }

    fun stopAutoScroll() {
        isAutoScroll = false
        scrollHandler.removeMessages(SCROLL_WHAT)
    }

    private fun sendScrollMessage(delayTimeInMills: Long) {
        // Removing first keeps at most one scroll message pending, so repeated starts do not speed
        // up the paging.
        scrollHandler.removeMessages(SCROLL_WHAT)
        scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills)
    }

    private fun scrollOnce() {
        val count = adapter?.count ?: return
        // There is nothing to turn with no adapter or with a single page.
        if (count <= 1) return
        val next = if (direction == Direction.LEFT) currentItem - 1 else currentItem + 1
        when {
            next < 0 -> setCurrentItem(count - 1, isBorderAnimation)
            // For example, with count 5, direction RIGHT and current page 4, next is 5, so the
            // pager goes to page 0.
            next == count -> setCurrentItem(0, isBorderAnimation)
            else -> setCurrentItem(next, true)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (isAutoScroll) {
                isStopByTouch = true
                stopAutoScroll()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isStopByTouch) {
                // ACTION_CANCEL is handled too, so a gesture taken over by a parent still restarts
                // the scrolling.
                isStopByTouch = false
                startAutoScroll()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Drops the pending message so the handler does not page a detached view; isAutoScroll
        // keeps its value.
        scrollHandler.removeMessages(SCROLL_WHAT)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_INTERVAL = 1500L
        private const val SCROLL_WHAT = 0
        private val sInterpolator = Interpolator { t ->
            val x = t - 1.0f
            // Computes (t-1)^5+1: 0 at t=0 and 1 at t=1, fast at first and slow at the end. At
            // t=0.5 it gives 0.96875.
            x * x * x * x * x + 1.0f
        }
    }
}
