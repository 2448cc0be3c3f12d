/*
 * Shows coupon search results in a RecyclerView, with each row showing an image, a name and a coin
 * value, and opens the coupon detail screen when a row is tapped. The adapter holds one list of
 * items. loadData and setMenusItemList replace that list, and clearData empties it. Only loadData
 * and clearData notify the view, so a caller of setMenusItemList must refresh the view itself. A
 * click listener is set once per holder and reads the row's current position at tap time, so a
 * recycled holder acts on the item it now shows.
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
import com.skt.tmaphot.repository.model.gift.CouponCategorySearchResponse
import com.skt.tmaphot.view.activity.CouponDetailActivity

class CouponSearchListAdapter(private val context: Context, private val requestManagerGlide: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * init fills this with an empty list. getItemCount and onBindViewHolder dereference it with
     * !!, so it must not be left null while the view is attached.
     */
    private var menusItems: MutableList<CouponCategorySearchResponse.Result.ListItem>? = null

    init {
        menusItems = ArrayList()
    }

    fun getMenusItemList(): MutableList<CouponCategorySearchResponse.Result.ListItem>? {
        return menusItems
    }

    fun setMenusItemList(menusItems: MutableList<CouponCategorySearchResponse.Result.ListItem>?) {
        this.menusItems = menusItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gift_best_item, parent, false)
        val holder = CouponBestHolder(view)
        // The listener is set once, when the holder is created, not on every bind. It therefore
        // reads the position at click time instead of capturing a stale bind position.
        holder.itemView.setOnClickListener { openCouponDetail(holder) }
        return holder
    }

    private fun openCouponDetail(holder: CouponBestHolder) {
        // NO_POSITION appears while a row is being removed or before a data change is laid out.
        // Returning here keeps the list from being indexed with -1.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val intent = Intent(context, CouponDetailActivity::class.java)
        // The whole list item goes into the extra under the key "ecisc". FranchiseEventAdapter
        // sends only an idx.
        intent.putExtra("ecisc", getMenusItemList()!![holder.adapterPosition])
        context.startActivity(intent)
    }

    fun clearData() {
        // The old list is cleared before it is replaced. Any caller still holding it from
        // getMenusItemList will see it empty.
        menusItems?.clear()
        menusItems = ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = menusItems!!.size

    fun loadData(menusItems: MutableList<CouponCategorySearchResponse.Result.ListItem>) {
        // Fails when the current list is missing
        this.menusItems?.size!!
        // The caller's list is stored by reference without copying, so later changes the caller
        // makes show up here.
        this.menusItems = menusItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponHolder = holder as CouponBestHolder
        App.instance.loadImage(requestManagerGlide, couponHolder.ivGiftBest, menusItems!![position].goodsImage)
        couponHolder.tvGiftBest!!.text = menusItems!![position].nmGoods
        couponHolder.tvGiftBestSot!!.text = menusItems!![position].mcCoin3
    }

    class CouponBestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivGiftBest: ImageView = itemView.findViewById(R.id.gift_best_iv)
        var tvGiftBest: TextView? = null
        var tvGiftBestSot: TextView = itemView.findViewById(R.id.gift_best_sot_tv)

        init {
            // tvGiftBest is declared nullable and only set here, which is why onBindViewHolder
            // reaches it with !!.
            tvGiftBest = itemView.findViewById(R.id.gift_best_tv)
        }
    }
}
