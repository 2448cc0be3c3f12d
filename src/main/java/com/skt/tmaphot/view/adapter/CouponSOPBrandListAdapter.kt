/*
 * Lists coupon brands as rows with a logo and a company name. The list is nullable, and loadData
 * may set it to null. Binding and counting both force it non-null, so it must hold a list whenever
 * RecyclerView lays out. A throttled row click opens CouponSOPListActivity through its getIntent
 * factory, passing the brand's goodsCompany and nmGoodsCompany.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.gift.CouponSOPBrandCategoryResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.CouponSOPListActivity

class CouponSOPBrandListAdapter(
    private val context: Context,
    private val requestManager: RequestManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an empty list, so the adapter can be attached before any data arrives.
     */
    var menusItemList: List<CouponSOPBrandCategoryResponse.Result.ListItem>? = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_brand_coupon_item, parent, false)
        val couponBestHolder = CouponBestHolder(view)
        couponBestHolder.itemView.throttleClick().subscribe {
            // Skips taps on a holder that no longer maps to a row. Without this check, indexing
            // with -1 would throw.
            if (couponBestHolder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
            // goodsCompany and nmGoodsCompany are read at tap time from the current list, at the
            // holder's current position.
            context.startActivity(
                CouponSOPListActivity.getIntent(
                    context,
                    menusItemList!![couponBestHolder.adapterPosition].goodsCompany,
                    menusItemList!![couponBestHolder.adapterPosition].nmGoodsCompany
                )
            )
        }
        return couponBestHolder
    }

    /**
     * The !! makes a null list throw here, so the owner must not leave the list null while the
     * view is laid out.
     */
    override fun getItemCount() = menusItemList?.size!!

    /**
     * Whatever is passed, including null, becomes the new list before all rows are redrawn.
     */
    fun loadData(menusItems: List<CouponSOPBrandCategoryResponse.Result.ListItem>?) {
        this.menusItemList?.size
        this.menusItemList = menusItems
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CouponBestHolder
        // imageUrl goes through the shared loader with the owner's RequestManager.
        App.instance.loadImage(requestManager, holder.ivGiftBest, menusItemList!![position].imageUrl)
        holder.tvGiftBest.text = menusItemList!![position].nmGoodsCompany
    }

    /**
     * Holds this layout's two views. Only the class name is shared with CouponListAdapter's
     * holder, not the type.
     */
    class CouponBestHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        var ivGiftBest: ImageView = itemView.findViewById(R.id.gift_best_iv)
        var tvGiftBest: TextView = itemView.findViewById(R.id.gift_best_tv)
    }
}
