/*
 * Lists best-selling coupon goods, each row showing a product image, its name, and its mcCoin3
 * value. loadData replaces the list and redraws every row. Tapping a row opens
 * CouponDetailActivity and puts the tapped ListItem itself into the Intent under "eci". The detail
 * screen therefore gets the full item rather than an id.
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
import com.skt.tmaphot.repository.model.gift.CouponBestResponse
import com.skt.tmaphot.view.activity.CouponDetailActivity

class CouponListAdapter(
    private val context: Context,
    private val requestManager: RequestManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only loadData replaces this list. Both binding and clicks index into it.
     */
    var menusItemList: List<CouponBestResponse.Result.ListItem> =
        mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gift_best_item, parent, false)
        val holder = CouponBestHolder(view)
        // Set once per holder. The position is resolved only when a tap happens.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            // adapterPosition is NO_POSITION while the holder is detached or after a data change
            // that has not been laid out yet. Indexing the list with that -1 would throw.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val intent = Intent(context, CouponDetailActivity::class.java)
            // Passing a ListItem as an extra requires its type to be Serializable or Parcelable.
            intent.putExtra(
                "eci",
                menusItemList[position]
            )
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount() = menusItemList.size

    fun loadData(menusItems: List<CouponBestResponse.Result.ListItem>) {
        this.menusItemList.size
        this.menusItemList = menusItems
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CouponBestHolder
        // Image loading goes through App.instance.loadImage with the Glide RequestManager supplied
        // by the owner, so requests follow that owner's lifecycle.
        App.instance.loadImage(
            requestManager,
            holder.ivGiftBest,
            menusItemList[position].goodsImage
        )

        holder.tvGiftBest.text = menusItemList[position].nmGoods
        // mcCoin3 is shown as stored, with no formatting.
        holder.tvGiftBestSot.text = menusItemList[position].mcCoin3
    }

    class CouponBestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivGiftBest: ImageView = itemView.findViewById(R.id.gift_best_iv)
        var tvGiftBest: TextView = itemView.findViewById(R.id.gift_best_tv)
        var tvGiftBestSot: TextView = itemView.findViewById(R.id.gift_best_sot_tv)
    }
}
