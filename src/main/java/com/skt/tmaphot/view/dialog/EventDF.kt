/*
 * The dialog's window is stretched to full width with wrap-content height and a custom animation,
 * and the image is loaded from imgUrl through App.instance.loadImage. Each of the three clickable
 * views is throttled, mapped to true and subscribed into its own PublishSubject, which callers
 * observe to decide what happens next.
 */
package com.skt.tmaphot.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.util.rx.throttleClick
import io.reactivex.subjects.PublishSubject

/**
 * Full-width event popup showing the image at imgUrl. Taps on the image (tumbler info), on "don't
 * show today" and on close are only forwarded through the subjects; the dialog never dismisses
 * itself on them.
 */
class EventDF(context: Context, private val imgUrl: String?) : Dialog(context) {
    /**
     * PublishSubject does not replay, so a subscriber must attach before the user taps or it
     * misses the event.
     */
    val clickTodayEventSubject: PublishSubject<Boolean> = PublishSubject.create()
    val clickTumblerInfoSubject: PublishSubject<Boolean> = PublishSubject.create()
    val closeLayoutSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_event_popup)
        // window!! throws if the dialog has no window. The attributes are changed and then set
        // back, which is what applies them to the window.
        val lWindowParams = window!!.attributes
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        lWindowParams.windowAnimations = R.style.DialogAnimation
        window!!.attributes = lWindowParams

        val eventIv: ImageView = findViewById(R.id.event_popup_iv)
        App.instance.loadImage(Glide.with(context), eventIv, imgUrl)
        // Subscribing the subject as the observer also passes any completion or error of the click
        // stream on to the subject.
        eventIv.throttleClick().map { true }.subscribe(clickTumblerInfoSubject)

        val todayNotVisibleTv: TextView = findViewById(R.id.today_not_visible_tv)
        todayNotVisibleTv.text = context.getString(R.string.today_not_open)
        todayNotVisibleTv.throttleClick().map { true }.subscribe(clickTodayEventSubject)

        val closeLayout: RelativeLayout = findViewById(R.id.close_layout)
        closeLayout.throttleClick().map { true }.subscribe(closeLayoutSubject)
    }
}
