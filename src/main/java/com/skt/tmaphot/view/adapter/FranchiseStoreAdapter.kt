/*
 * Shows franchise stores as rows with an image, a name and a line combining distance and category.
 * loadData and clearData both swap in a new backing list and redraw every row. Each holder gets
 * its click handler once; on a tap the handler reads the holder's current position and opens one
 * of two detail screens, chosen by zoneCode, passing the store's sid as "ess".
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.franchise.FranchiseStoreListResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.CommonStoreDetailActivity
import com.skt.tmaphot.view.activity.FranchiseStoreDetailInfoActivity

class FranchiseStoreAdapter(private val context: Context?, private val requestManager: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the rows; every method dereferences it with !!, and the class only ever
     * assigns non-null lists to it.
     */
    private var items: MutableList<FranchiseStoreListResponse.Result.ListItem>? = mutableListOf()
    var zoneCode: String? = null

    /**
     * Computed once from the screen width: on a 1080-pixel-wide screen this is 540 minus
     * DptoPx(context, 70). The !! makes a null context throw during construction.
     */
    private val imageHeight: Int = context!!.resources.displayMetrics.widthPixels / 2 - ObjCommonUtils.DptoPx(context, 70)

    fun clearData() {
        items?.clear()
        items = mutableListOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    fun loadData(listItems: List<FranchiseStoreListResponse.Result.ListItem>) {
        if (items == null) {
            items = mutableListOf()
        } else {
            // Replaces the list rather than appending to it, and copies it so that later changes
            // to listItems do not reach the adapter.
            items = listItems.toMutableList()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AdapterLocationInfoHolder
        App.instance.loadImage(requestManager, holder.imgUrl, items!![position].imageUrl)
        holder.title.text = items!![position].name
        holder.cateDistanceKm.text = "거리 ${items!![position].km}km ・ ${items!![position].category}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_franchise_store_layout, parent, false)
        val holder = AdapterLocationInfoHolder(v)

        holder.imgUrl.layoutParams.height = imageHeight
        holder.imgUrl.scaleType = ImageView.ScaleType.FIT_XY

        holder.itemView.throttleClick().subscribe {
            // A click can arrive after the row is removed or while it is laid out again; the
            // position is then NO_POSITION, and indexing items with it would fail.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
            // Only the zone code G01030 opens FranchiseStoreDetailInfoActivity through the
            // adapter's context; any other value, including null or empty, goes to
            // CommonStoreDetailActivity through App.instance.activityStart.
            if (!TextUtils.isEmpty(zoneCode) && zoneCode == "G01030") {
                val intent = Intent(context, FranchiseStoreDetailInfoActivity::class.java)
                intent.putExtra("ess", items!![holder.adapterPosition].sid)
                context?.startActivity(intent);

            } else {
                val intent = Intent(context, CommonStoreDetailActivity::class.java)
                intent.putExtra("ess", items!![holder.adapterPosition].sid)
                App.instance.activityStart(intent, null)
            }
        }

        return holder
    }

    class AdapterLocationInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgUrl: ImageView = itemView.findViewById(R.id.img_frans_store)
        var title: TextView = itemView.findViewById(R.id.txt_frans_title)
        var cateDistanceKm: TextView = itemView.findViewById(R.id.txt_frans_cate_distance)
    }
}
