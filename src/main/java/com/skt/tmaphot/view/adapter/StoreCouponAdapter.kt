/*
 * Shows up to nine coupons of a store as square images with titles, and opens a detail screen for
 * a tapped coupon. loadData appends items and clearData empties them. getItemCount caps what is
 * bound or clickable at nine, but every added item stays in the list.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse.Result.Detail.ListItem
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.view.activity.CouponDetailActivity

/**
 * 가맹점 상세 보기 쿠폰 어댑터
 */
class StoreCouponAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var coupons: MutableList<ListItem>? = ArrayList()
    /**
     * Side of each square image is a third of the screen width minus
     * ObjCommonUtils.DptoPx(mContext, 20). On a 1080-pixel-wide screen that is 360 minus that
     * value.
     */
    private val imageHeight: Int = (mContext.resources.displayMetrics.widthPixels / 3) - ObjCommonUtils.DptoPx(mContext, 20)
    private val imageWidth: Int = imageHeight
    private val maxItemCount = 9

    /**
     * Caps the count at maxItemCount: 12 stored coupons give 9, 4 give 4, and a null list gives 0.
     */
    override fun getItemCount(): Int {
        coupons?.let { list ->
            return if (list.size > maxItemCount) maxItemCount else list.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_store_coupon_item, parent, false)
        return MarketHolder(view).apply {
            ivCoupon.layoutParams.height = imageHeight
            ivCoupon.layoutParams.width = imageWidth
            // The listener is set once per holder, so it reads the position when the click
            // happens, not when the holder is created.
            itemView.setOnClickListener { openCouponDetail(this@apply, it) }
        }
    }

    private fun openCouponDetail(holder: MarketHolder, view: View) {
        val position = holder.adapterPosition
        // A holder that is not bound to a current row reports NO_POSITION, which cannot be used as
        // an index into coupons.
        if (position == RecyclerView.NO_POSITION) return
        with(Intent(mContext, CouponDetailActivity::class.java)) {
            putExtra("ecis", coupons!![position])
            mContext.startActivity(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MarketHolder).let {
            App.instance.loadImage(Glide.with(mContext), holder.ivCoupon, coupons!![position].goodsImage)
            holder.tvTitle.text = coupons!![position].nmGoods
        }
    }

    fun loadData(listItems: List<ListItem>) {
        if (coupons == null) {
            coupons = ArrayList()
        }
        // Start and count both come from the capped itemCount. With 5 shown and 7 added, rows 5 to
        // 8 are inserted (count 4). With 9 already shown, the count is 0.
        val start = itemCount
        coupons!!.addAll(listItems)
        notifyItemRangeInserted(start, itemCount - start)
    }

    fun clearData() {
        coupons?.clear()
        notifyDataSetChanged()
    }

    class MarketHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCoupon: ImageView = itemView.findViewById(R.id.iv_coupon)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }
}
