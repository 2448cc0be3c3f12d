/*
 * Lists tumbler jackpot detail rows, each showing a key, an amount with its currency code, and a
 * created date. It follows the same pattern as TumblerDetailRvAdapter, where loadData appends to
 * the public list and redraws every row without clearing earlier items.
 */
package com.skt.tmaphot.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotDetailResultItem

class TumblerJackPotDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, and only loadData notifies RecyclerView of changes.
     */
    var tumblerJackPotDetailList = mutableListOf<TumblerJackpotDetailResultItem>()

    override fun getItemCount(): Int = tumblerJackPotDetailList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemVHolder = holder as ItemVH
        itemVHolder.setData(tumblerJackPotDetailList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_jackpot_detail_tumbler, parent, false)
        return ItemVH(view)
    }

    fun loadData(items: List<TumblerJackpotDetailResultItem>) {
        tumblerJackPotDetailList.addAll(items)
        notifyDataSetChanged()
    }

    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: TumblerJackpotDetailResultItem?) {
            with(itemView) {
                // round_tv receives the raw key, not a round number formatted through a string
                // resource.
                findViewById<TextView>(R.id.round_tv).text = data?.key
                // This uses the same R.string.point format as TumblerDetailRvAdapter: the amount
                // comes first, then the currency code.
                findViewById<TextView>(R.id.point_tv).text = context.getString(R.string.point, data?.amount, data?.currencyCode)
                findViewById<TextView>(R.id.date_tv).text = data?.createdDate
            }
        }
    }
}
