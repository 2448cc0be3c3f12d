package com.skt.tmaphot.view.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * Touches pass to the pager only while paging is enabled. When it is disabled, neither swipes nor
 * taps move the pages.
 */
class CustomViewPager : ViewPager {
    private var pagingEnabled = true

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    /**
     * 스크롤 기능 설정
     *
     * @param enabled true: 스크롤 가능, false: 스크롤 금지
     */
    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // 스크롤 허용 시 기본 이벤트 처리로 분기한다.
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    /**
     * When disabled, returning false leaves the event unconsumed, so the pager never scrolls.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(event)
    }
}
