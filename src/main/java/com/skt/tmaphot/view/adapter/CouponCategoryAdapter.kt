/*
 * Shows coupon categories as a grid or list of rows, each with a category name and an icon. The
 * owner calls loadData to swap in a new list, and every row is then redrawn from it. Binding picks
 * the icon by the item's categoryCode. A throttled click on any row opens
 * CouponCategoryTabsActivity and passes it the tapped position together with the whole current
 * list, so the next screen can show every category and start on the chosen one.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.gift.CouponCategoryResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.CouponCategoryTabsActivity
import java.io.Serializable

/**
 * 쿠폰함 > 카테고리 (메뉴 서브) RecyclerView adapter
 */
class CouponCategoryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by loadData. Binding and the click handler both read this field, so a
     * click sends whatever list is current when the tap happens.
     */
    var items: List<CouponCategoryResponse.Result.ListItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gift_category_item, parent, false)
        val holder = Holder(view)
        // Subscribed once per holder when it is created, not on each bind. The row's position is
        // therefore read from adapterPosition at click time, which follows rebinding.
        holder.itemView.throttleClick().subscribe {
            // 카테고리 (메뉴 서브) 상세 페이지 진입
            val intent = Intent(context, CouponCategoryTabsActivity::class.java)
            // Under "eccp", the index of the tapped row within the list sent as "ecc".
            intent.putExtra("eccp", holder.adapterPosition)
            // The list goes into the Intent as a Serializable, so its runtime type has to
            // implement Serializable.
            intent.putExtra("ecc", items as Serializable)
            // The launch goes through App.instance rather than through the adapter's context.
            App.instance.activityStart(intent, null)
        }
        return holder
    }

    override fun getItemCount() = items.size

    fun loadData(menusItems: List<CouponCategoryResponse.Result.ListItem>) {
        this.items.size
        this.items = menusItems
        // This redraws every row, with no diffing. For example, replacing 8 items with 9 rebinds
        // all 9.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder

        // categoryName is the default label. The C10010 branch below overwrites it.
        holder.tvGiftCate.text = this.items[position]!!.categoryName

        // Only these eight codes set an icon, and any other code clears the image.
        when (this.items[position]!!.categoryCode) {
            "C10010" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_beuty_activate)
                // For this code only, a string resource replaces the server-provided name.
                holder.tvGiftCate.text = context.getString(R.string.category_beauty)
            }
            "C10020" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_chicken_activate)
            }
            "C10030" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_pizza_activate)
            }
            "C10040" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_cafe_activate)
            }
            "C10050" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_bakery_activate)
            }
            "C10060" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_restrant_activate)
            }
            "C10070" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_movie_activate)
            }
            "C10080" -> {
                holder.aivGiftCate.setImageResource(R.drawable.ic_store_activate)
            }
            else -> {
                // Holders are recycled, so clearing the image keeps a previous row's icon from
                // showing on an unknown code.
                holder.aivGiftCate.setImageDrawable(null)
            }
        }
    }

    /**
     * Looks up both views once at creation, so binding does no findViewById calls.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var aivGiftCate: AppCompatImageView = itemView.findViewById(R.id.aiv_gift_cate)
        var tvGiftCate: TextView = itemView.findViewById(R.id.tv_gift_cate)
    }
}
