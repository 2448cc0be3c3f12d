/*
 * Shows a paged list of tumbler purchase records followed by one footer row that asks for the next
 * page. The hosting activity fills the list through loadData or resets it through clearData. Each
 * footer click passes adapterPageCount to tumblerBuyList on the TumblerBuyActivity captured in
 * onCreateViewHolder, then moves the counter on, until the counter passes totalPage and the footer
 * hides itself. The caller must set totalPage.
 */
package com.skt.tmaphot.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.tumbler.TumblerBuyListResultItem
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.TumblerBuyActivity

class TumblerPaymentRvAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_Footer = 1
    }

    var mContext: Context? = null
    var tumblerPaymentList = mutableListOf<TumblerBuyListResultItem>()
    /**
     * Next page the footer will request; it starts at 2 and rises by one per request. With
     * totalPage 3, clicks request pages 2 and 3, and the third click hides the footer.
     */
    var adapterPageCount = 2
    /**
     * With the default 0, the first footer click fails the check 2 <= 0, so it only hides the
     * footer.
     */
    var totalPage = 0
    private var itemViewHolder: ItemVH? = null
    private var footerViewHolder: FooterVH? = null
    private var lastInflatedView: View? = null

    override fun getItemCount(): Int {
        // The extra position is the footer, so an empty list still shows one row.
        return tumblerPaymentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits at index size, just past the last item.
        return if (position == tumblerPaymentList.size) VIEW_TYPE_Footer else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemVH -> holder.setData(tumblerPaymentList[position])
            is FooterVH -> {
                // The footer reads adapterPageCount and totalPage at click time, not at bind time.
                holder.tumblerMoveNextLayout.throttleClick().subscribe {
                    if (adapterPageCount <= totalPage) {
                        (mContext as TumblerBuyActivity).run {
                            tumblerBuyList(adapterPageCount)
                        }
                        // Incremented after the request so the next click asks for the following
                        // page.
                        adapterPageCount += 1
                        holder.tumblerMoveNextLayout.visibility = View.VISIBLE
                    } else {
                        // Reached once adapterPageCount exceeds totalPage; no page is requested on
                        // this click.
                        holder.tumblerMoveNextLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept so the footer click can reach the hosting activity.
        mContext = parent.context
        return if (viewType == VIEW_TYPE_ITEM) {
            lastInflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_payment_tumbler, parent, false)
            itemViewHolder = ItemVH(lastInflatedView!!)
            itemViewHolder!!
        } else {
            lastInflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.tumbler_move_next_page, parent, false)
            footerViewHolder = FooterVH(lastInflatedView!!)
            footerViewHolder!!
        }
    }

    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun setData(data: TumblerBuyListResultItem?) {
            val paymentLayout = itemView.findViewById<LinearLayout>(R.id.payment_layout)
            val tumblerQuantityTv = itemView.findViewById<TextView>(R.id.tumbler_quantity_tv)
            val tumblerCoinPriceTv = itemView.findViewById<TextView>(R.id.tumbler_coin_price_tv)
            val tumblerDateTv = itemView.findViewById<TextView>(R.id.tumbler_date_tv)

            // A null field is written as "null" in the template; item "A" with quantity 2 shows "A
            // 2" followed by the 개 counter suffix.
            tumblerQuantityTv.text = "${data?.itemName} ${data?.quantity}개"
            tumblerCoinPriceTv.text = "${data?.amount} ${data?.currencyCode}"
            tumblerDateTv.text = data?.createdDate

            paymentLayout.throttleClick().subscribe {
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")

    fun clearData ()  {
        // Swaps in a new empty list rather than clearing the old one, then redraws every row.
        tumblerPaymentList = mutableListOf()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadData(items: List<TumblerBuyListResultItem>?) {
        // A null list leaves the data unchanged and triggers no redraw.
        items?.let {
            tumblerPaymentList.addAll(it)
            notifyDataSetChanged()
        }
    }

    class FooterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tumblerMoveNextLayout: RelativeLayout = itemView.findViewById(R.id.tumbler_move_next_layout)
    }


}
