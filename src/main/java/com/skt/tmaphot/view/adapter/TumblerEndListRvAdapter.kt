/*
 * Lists ended tumblers, each row showing a key, a usage period and four totals, which are set as
 * plain text with no formatting. loadData skips a null list; otherwise it appends the items and
 * redraws every row, so earlier items stay in place.
 */
package com.skt.tmaphot.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.tumbler.TumblerEndListResult

class TumblerEndListRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, but direct changes to it are not announced to RecyclerView.
     */
    var tumblerEndList = mutableListOf<TumblerEndListResult>()

    override fun getItemCount(): Int = tumblerEndList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemVHolder = holder as ItemVH
        itemVHolder.setData(tumblerEndList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_end_tumbler, parent, false)
        return ItemVH(view)
    }

    /**
     * A null list does nothing, with no change and no redraw. An empty list still causes a full
     * redraw.
     */
    fun loadData(items: List<TumblerEndListResult>?) {
        items?.let {
            tumblerEndList.addAll(it)
            notifyDataSetChanged()
        }

    }

    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: TumblerEndListResult?) {
            with(itemView) {
                // Each value is assigned as it comes, so a null field or null data leaves that
                // TextView empty.
                findViewById<TextView>(R.id.end_tumbler_code_value_tv).text = data?.key
                findViewById<TextView>(R.id.end_period_use_value_tv).text = data?.period
                findViewById<TextView>(R.id.sop_value_tv).text = data?.sopTotal
                findViewById<TextView>(R.id.soc_value_tv).text = data?.socTotal
                findViewById<TextView>(R.id.btc_value_tv).text = data?.btcTotal
                findViewById<TextView>(R.id.eth_value_tv).text = data?.ethTotal
            }
        }
    }
}
