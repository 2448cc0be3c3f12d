/*
 * Shows map store results in a RecyclerView as rows with an image, title, address, distance and
 * two icons that depend on the item's zone. The owner fills the list with loadData, which replaces
 * any earlier contents, or empties it with clearData. onCreateViewHolder inflates a row,
 * AdapterLocationInfoHolder caches its views, and onBindViewHolder copies one item into them. Taps
 * on an active icon go to the optional OnMainMapClickListener with the item at the bound position.
 */
package com.skt.tmaphot.view.adapter

import android.annotation.SuppressLint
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
import com.skt.tmaphot.repository.model.map.MainMapListResponse
import com.skt.tmaphot.util.rx.throttleClick

class MapBottomStoreAdapter(
    private val context: Context,
    private val mGlideRequestManager: RequestManager,
    private val listener: OnMainMapClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable, but it is set to a list at construction and again by both loadData and clearData;
     * several members dereference it with !!, so they rely on it staying non-null.
     */
    private var items: MutableList<MainMapListResponse.Result.ListItem>? = ArrayList()

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Uses the item's index field as the row id, so ids come from the data rather than from the
     * position.
     */
    override fun getItemId(position: Int): Long {
        return items!![position].index.toLong()
    }

    @SuppressLint("LogNotTimber", "CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AdapterLocationInfoHolder).apply {
            // The image is loaded through the App singleton's loadImageCCR using the adapter's
            // Glide request manager.
            App.instance.loadImageCCR(
                mGlideRequestManager,
                holder.mImgUrl,
                items!![position].imageUrl
            )
            mTitle.text = items!![position].title
            mAddress.text = items!![position].snippet
            // Distance is shown as the km value followed by "km", so a km of 1.2 shows as "1.2km".
            mDistance.text = "${items!![position].km}km"

            // Icons and click handlers are set from the item's zone. With a null zone, both icons
            // are shown deactivated with no click handler.
            items?.get(position)?.zone?.apply {
                // The AR icon is active only when zone.isG01010 is true; its click handler reads
                // the list at tap time and passes the element at the position captured during this
                // bind.
                if (this.isG01010) {
                    arIv.setImageResource(R.drawable.ic_mining_icon_activate)
                    arIv.throttleClick().subscribe {
                        items?.let { list ->
                            listener?.onARClick(list[position])
                        }
                    }
                } else {
                    arIv.setImageResource(R.drawable.ic_mining_icon_deactivate)
                    arIv.throttleClick().subscribe {
                    }
                }

                // The use icon follows the same pattern, driven by zone.isG01030 and reported
                // through onUseClick.
                if (this.isG01030) {
                    useIv.setImageResource(R.drawable.ic_use_icon_activate)
                    useIv.throttleClick().subscribe {
                        items?.let { list ->
                            listener?.onUseClick(list[position])
                        }
                    }
                } else {
                    useIv.setImageResource(R.drawable.ic_use_icon_deactivate)
                    useIv.throttleClick().subscribe {
                    }
                }
            } ?: run {
                arIv.setImageResource(R.drawable.ic_mining_icon_deactivate)
                arIv.setOnClickListener(null)
                useIv.setImageResource(R.drawable.ic_use_icon_deactivate)
                useIv.setOnClickListener(null)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_locationinfo_layout, parent, false)
        return AdapterLocationInfoHolder(view)
    }

    /**
     * Replaces the contents rather than appending: an existing list is cleared and a full refresh
     * is signalled, and only then are the new items added.
     */
    fun loadData(sodaLocationItems: List<MainMapListResponse.Result.ListItem>) {
        if (items == null) {
            items = arrayListOf()
        } else {
            items?.clear()
            notifyDataSetChanged()
        }

        items!!.apply {
            addAll(sodaLocationItems)
        }
        // The insert starts at size minus the added count, which is 0 after the clear; loading 5
        // items into a list that held 3 reports an insert of 5 items at position 0.
        notifyItemRangeInserted(items!!.size - sodaLocationItems.size, sodaLocationItems.size)
    }

    /**
     * Clears the current list, swaps in a new empty one and then signals a full refresh.
     */
    fun clearData() {
        items?.clear()
        items = arrayListOf()
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only assigns to the
     * cached references.
     */
    class AdapterLocationInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImgUrl: ImageView
        var mTitle: TextView
        var mAddress: TextView
        var mDistance: TextView
        var arIv: ImageView
        var useIv: ImageView

        init {
            mImgUrl = itemView.findViewById(R.id.store_info_main_img)
            mTitle = itemView.findViewById(R.id.store_info_title_txt)
            mAddress = itemView.findViewById(R.id.store_info_address_txt)
            mDistance = itemView.findViewById(R.id.store_info_distance_txt)
            arIv = itemView.findViewById(R.id.ar_iv)
            useIv = itemView.findViewById(R.id.use_iv)
        }
    }

    /**
     * Callbacks for the two row icons; the adapter calls them only with an element taken from its
     * own list.
     */
    interface OnMainMapClickListener {
        fun onARClick(item: MainMapListResponse.Result.ListItem?)
        fun onUseClick(item: MainMapListResponse.Result.ListItem?)
    }
}
