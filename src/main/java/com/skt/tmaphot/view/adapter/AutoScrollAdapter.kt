/*
 * Supplies ViewPager banner pages, one per banner response. instantiateItem builds an ImageView,
 * loads the item's imageUrl into it, adds it to the container and returns that same view as the
 * page key. That is why isViewFromObject compares the view with the key and destroyItem casts the
 * key back to a View to remove it.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.skt.tmaphot.App
import com.skt.tmaphot.repository.model.banner.BannerItemResponse
import com.skt.tmaphot.util.customclass.OnSingleClickListener

class AutoScrollAdapter(private val context:Context, private val images: List<BannerItemResponse>):PagerAdapter() {

    private val fallbackCode = 2047

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.adjustViewBounds = true
        App.instance.loadImage(Glide.with(context),imageView, images[position].imageUrl)

        container.addView(imageView)

        // Items with a null or empty linkUrl get no click listener, so tapping them does nothing.
        if (images[position].linkUrl.isNullOrEmpty()) {

        } else {
            imageView.setOnClickListener(object: OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Only type "WEB" acts, handing linkUrl to ACTION_VIEW; any other type,
                    // "TUMBLER" included, does nothing on tap.
                    if (images[position].type.equals("WEB")) {
                        val moreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(images[position].linkUrl))
                        context.startActivity(moreIntent)
                    } else if (images[position].type.equals("TUMBLER")) {
                        // 추가예정
                    }
                }
            })
        }

        return imageView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
