/*
 * Lists tumbler detail rows, each showing a formatted round number, an amount with its currency
 * code, and a created date. loadData appends items to the public list and redraws every row, and
 * nothing here removes items, so repeated calls add up.
 */
package com.skt.tmaphot.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.tumbler.TumblerDetailResultItem

class TumblerDetailRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, but changing it directly does not notify RecyclerView; only
     * loadData does.
     */
    var tumblerDetailList = mutableListOf<TumblerDetailResultItem>()

    override fun getItemCount(): Int = tumblerDetailList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemVHolder = holder as ItemVH
        itemVHolder.setData(tumblerDetailList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_detail_tumbler, parent, false)
        return ItemVH(view)
    }

    fun loadData(items: List<TumblerDetailResultItem>) {
        tumblerDetailList.addAll(items)
        notifyDataSetChanged()
    }

    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: TumblerDetailResultItem?) {
            with(itemView) {
                // The round number goes into the R.string.round_1 format; when data is null, null
                // is passed as the argument.
                findViewById<TextView>(R.id.round_tv).text = context.getString(R.string.round_1, data?.no)
                // Amount and currency code fill the two placeholders of R.string.point, in that
                // order.
                findViewById<TextView>(R.id.point_tv).text = context.getString(R.string.point, data?.amount, data?.currencyCode)
                findViewById<TextView>(R.id.date_tv).text = data?.createdDate
            }
        }
    }
}
