/*
 * Shows franchise events as image-only rows and opens the coupon detail screen when the tapped
 * event is a coupon. Items arrive in batches: loadData appends to the current list and notifies
 * only the inserted range, while clearData empties the list and redraws everything. Each row's
 * click listener is attached once, in onCreateViewHolder, and looks up the item at the holder's
 * current position when tapped.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.franchise.FranchiseEventListResponse
import com.skt.tmaphot.view.activity.CouponDetailActivity

class FranchiseEventAdapter(private val mContext: Context, private val mGlideRequestManager: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listItems: MutableList<FranchiseEventListResponse.Result.ListItem>? = null

    init {
        listItems = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_franchise_event_layout, parent, false)
        val holder = AdapterLocationInfoHolder(view)
        holder.itemView.setOnClickListener { openCouponDetail(holder) }
        return holder
    }

    private fun openCouponDetail(holder: AdapterLocationInfoHolder) {
        // Only items whose dataType equals "coupon" open the detail screen. Taps on any other type
        // do nothing.
        if (listItems?.get(holder.adapterPosition)!!.dataType == "coupon") {
            val intent = Intent(mContext, CouponDetailActivity::class.java)
            // Only the item's idx is sent, under the key "ecii", not the whole item.
            intent.putExtra("ecii", listItems?.get(holder.adapterPosition)!!.idx)
            mContext.startActivity(intent)
        }
    }

    fun clearData() {
        // The old list is emptied before it is replaced, so anyone still holding that list sees it
        // cleared.
        listItems?.clear()
        listItems = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Returns 0 while the list is null, unlike the !! used in onBindViewHolder.
     */
    override fun getItemCount(): Int = listItems?.size ?: 0

    fun loadData(listItems: MutableList<FranchiseEventListResponse.Result.ListItem>) {
        // The list is rebuilt if it is null, so appending can go ahead.
        if (this.listItems == null) {
            this.listItems = ArrayList()
        }
        this.listItems!!.addAll(listItems)
        // The start index is the size before appending. For example, with 10 rows and 5 new items
        // the size becomes 15, and positions 10 to 14 are reported as inserted.
        notifyItemRangeInserted(this.listItems!!.size - listItems.size, listItems.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val eventHolder = holder as AdapterLocationInfoHolder
        App.instance.loadImageCC(mGlideRequestManager,eventHolder.imgUrl, listItems!![position].imageUrl)
    }

    class AdapterLocationInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgUrl: ImageView = itemView.findViewById(R.id.img_frans_event)
    }
}
