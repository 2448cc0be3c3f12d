/*
 * Supplies ViewPager pages for rolling notices, one TextView per item showing its subject in 12sp
 * black text. Each page view is added to the container and returned as its own key, which matches
 * isViewFromObject and destroyItem. Tapping a notice with a non-empty subject opens
 * MyToContractWebViewActivity on a fixed notice page and passes the item's pid.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.skt.tmaphot.R
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.repository.model.event.MainRollingNoticeResultItem
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.MyToContractWebViewActivity

class AutoScrollNoticeAdapter(private val context: Context, private val noticeList: List<MainRollingNoticeResultItem>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return noticeList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val textView = TextView(context)
        textView.text = noticeList[position].subject
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        textView.textSize = 12f
        textView.gravity = Gravity.CENTER_VERTICAL

        container.addView(textView)

        // A notice with an empty subject gets no click handler. Otherwise the throttled click
        // stream is subscribed once each time this page is instantiated.
        if (noticeList[position].subject.isNotEmpty()) {
            textView.throttleClick().subscribe {
                val intent = Intent(context, MyToContractWebViewActivity::class.java)
                // The URL is the same for every notice; only the "mainNoticeNo" extra differs
                // between items.
                intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/view/notice")
                intent.putExtra("mainNoticeNo", noticeList[position].pid)
                context.startActivity(intent)
            }
        }

        return textView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
