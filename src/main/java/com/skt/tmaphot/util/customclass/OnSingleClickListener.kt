package com.skt.tmaphot.util.customclass

import android.os.SystemClock
import android.view.View

/**
 * 연속적인 클릭 이벤트 방지 Listener
 * 디폴트로 1500 (1.5초) 내에 연속적인 클릭이 발생한다면
 * 첫 번째 클릭에 대한 동작만 실행한다.
 */
abstract class OnSingleClickListener : View.OnClickListener {
    companion object {
        // 클릭 제한 시간
        private const val clickIntervalMillis : Long = 1500
    }

    // 이전 클릭 시간
    private var lastClickTime : Long = 0

    // 클릭 이벤트가 발생했을 때, 연속적인 클릭인지 판단하여 처리함
    override fun onClick(v : View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - lastClickTime

        // Updated even on suppressed clicks, so tapping more often than every 1.5 s keeps
        // suppressing. A gap of exactly 1500 ms is also suppressed.
        lastClickTime = currentClickTime

        // 연속적으로 발생하더라도, 첫 번째 클릭만 수행된다.
        // 두 번의 클릭 사이 시간이 디폴트로 설정된 1500ms 보다 길 경우에만 수행되도록
        if (elapsedTime > clickIntervalMillis) {
            onSingleClick(v)
        }
    }

    // 연속적인 클릭를 필터링하기 위해 구현한 추상 메소드
    // 해당 메소드가 필터링 되어 추출된 유효한 클릭 이벤트 임
    abstract fun onSingleClick(v : View?)
}
