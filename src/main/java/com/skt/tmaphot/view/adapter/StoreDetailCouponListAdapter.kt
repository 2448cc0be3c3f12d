/*
 * Lists a store's coupons in the gift best item layout, showing each coupon's image, name and
 * mcCoin3 value, and opens a detail screen for a tapped coupon. Items only grow: loadData appends
 * and notifies the new range, and nothing here removes them.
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

import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.franchise.StoreDetailResponse.Result.Detail.ListItem
import com.skt.tmaphot.view.activity.CouponDetailActivity

/**
 * 가맹점 상세 보기 쿠폰 어댑터
 */
class StoreDetailCouponListAdapter(private val context: Context, private val requestManagerGlide: RequestManager)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Never null and never cleared here, so once an item is inserted its position stays valid.
     */
    private val items: MutableList<ListItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gift_best_item, parent, false)
        return CouponBestHolder(itemView = view).apply {
            itemView.setOnClickListener { openCouponDetail(this@apply, it) }
        }
    }

    private fun openCouponDetail(couponBestHolder: CouponBestHolder, view: View) {
        with(Intent(context, CouponDetailActivity::class.java)) {
            // Uses the holder's adapterPosition at click time as the index into items and sends
            // that ListItem under the key "ecis".
            putExtra("ecis", items[couponBestHolder.adapterPosition])
            context.startActivity(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponBestHolder).let {
            //쿠폰 이미지
            App.instance.loadImage(requestManagerGlide, holder.ivGiftBest, items[position].goodsImage)
            holder.tvGiftBest.text = items[position].nmGoods
            // mcCoin3 is shown as plain text in the second text view.
            holder.tvGiftBestSot.text = items[position].mcCoin3
        }
    }

    fun loadData(menusItems: List<ListItem>) {
        val size = items.size
        items.addAll(menusItems)
        // Insertion starts at the old size: with 3 items and 2 added, rows 3 and 4 are announced.
        notifyItemRangeInserted(size, menusItems.size)
    }

    class CouponBestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivGiftBest: ImageView = itemView.findViewById(R.id.gift_best_iv)
        var tvGiftBest: TextView = itemView.findViewById(R.id.gift_best_tv)
        var ivGiftBestSot: ImageView = itemView.findViewById(R.id.gift_best_sot_iv)
        var tvGiftBestSot: TextView = itemView.findViewById(R.id.gift_best_sot_tv)
    }
}
