/*
 * Shows nearby stores as fixed-width cards with an image, title, address, distance, category and
 * three zone icons. loadData appends to the existing list and reports only the inserted range,
 * while clearData drops everything and redraws. Each holder keeps the layout's original icon
 * drawables, so binding can switch each icon between its active image and that default. Tapping a
 * card opens FranchiseStoreDetailInfoActivity with the store's sid under "ess".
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
import com.skt.tmaphot.repository.model.map.MainMapListResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.view.activity.FranchiseStoreDetailInfoActivity

class LocationInfoAdapter(private val context: Context, private val requestManager: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<MainMapListResponse.Result.ListItem>? = mutableListOf()

    fun clearData() {
        items?.clear()
        items = mutableListOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    /**
     * Uses each item's index field as its id, so the id stays with the item rather than with its
     * position.
     */
    override fun getItemId(position: Int): Long {
        return items!![position].index.toLong()
    }

    fun loadData(sodaLocationItems: List<MainMapListResponse.Result.ListItem>) {
        if (items == null) items = mutableListOf()

        // With 10 rows shown and 5 loaded, size becomes 15, so the reported range starts at 15 - 5
        // = 10 and has a count of 5.
        items!!.addAll(sodaLocationItems)
        // New items start right after the ones already shown
        notifyItemRangeInserted(items!!.size - sodaLocationItems.size, sodaLocationItems.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AdapterLocationInfoHolder
        App.instance.loadImageCCR(requestManager, holder.mImgUrl, items!![position].imageUrl)
        holder.mTitle.text = items!![position].title
        holder.mAddress.text = items!![position].snippet
        holder.mDistance.text = "${items!![position].km}km"
        holder.mCategory.text = items!![position].categoryName

        // Each item needs a non-null zone with non-null flags, or the !! throws. The else branch
        // restores the default icon so that a recycled card does not keep another store's active
        // icon.
        if (items!![position].zone?.isG01010!!) {
            holder.mImgAr.setImageResource(R.drawable.img_store_ar_active)
        } else {
            holder.mImgAr.setImageDrawable(holder.mDefaultAr)
        }
        if (items!![position].zone?.isG01020!!) {
            holder.mImgQr.setImageResource(R.drawable.img_store_qr_active)
        } else {
            holder.mImgQr.setImageDrawable(holder.mDefaultQr)
        }
        if (items!![position].zone?.isG01030!!) {
            holder.mImgGift.setImageResource(R.drawable.img_store_gf_active)
        } else {
            holder.mImgGift.setImageDrawable(holder.mDefaultGift)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_locationinfo_layout, parent, false)
        val holder = AdapterLocationInfoHolder(v)

        // Set once per holder: on a 1080-pixel-wide screen the card is 1080 minus DptoPx(context,
        // 40) pixels wide.
        holder.itemView.layoutParams.width =
            context!!.resources.displayMetrics.widthPixels - ObjCommonUtils.DptoPx(context, 40)

        holder.itemView.setOnClickListener {
            val intent = Intent(context, FranchiseStoreDetailInfoActivity::class.java)
            // Reads adapterPosition when the card is tapped, not the position at creation, because
            // the holder is reused for other rows.
            intent.putExtra("ess", items!![holder.adapterPosition].sid)
            context.startActivity(intent);
        }

        return holder
    }

    class AdapterLocationInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImgUrl: ImageView = itemView.findViewById(R.id.store_info_main_img)
        var mTitle: TextView = itemView.findViewById(R.id.store_info_title_txt)
        var mAddress: TextView = itemView.findViewById(R.id.store_info_address_txt)
        var mDistance: TextView = itemView.findViewById(R.id.store_info_distance_txt)
        var mCategory: TextView = itemView.findViewById(R.id.tv_store_detail_cate)
        var mImgAr: ImageView = itemView.findViewById(R.id.store_zone_ar_img)
        var mImgQr: ImageView = itemView.findViewById(R.id.store_zone_qr_img)
        var mImgGift: ImageView = itemView.findViewById(R.id.store_zone_gf_img)
        /**
         * Captured at construction, before any bind replaces the image, so these hold the icons
         * set by the layout.
         */
        val mDefaultAr = mImgAr.drawable
        val mDefaultQr = mImgQr.drawable
        val mDefaultGift = mImgGift.drawable
    }
}
