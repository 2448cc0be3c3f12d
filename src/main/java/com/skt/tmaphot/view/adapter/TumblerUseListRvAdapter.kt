/*
 * Shows one row per tumbler use record and styles each row by whether it was mined today. A record
 * mined today is drawn in gray. Otherwise it is drawn in green and black, and its QR area calls
 * qrScan on the hosting TumblerMyListActivity. In every row the payment area opens
 * TumblerDetailActivity for the record's key. loadData only appends to the list.
 */
package com.skt.tmaphot.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.tumbler.TumblerUseListResult
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.TumblerDetailActivity
import com.skt.tmaphot.view.activity.TumblerMyListActivity

class TumblerUseListRvAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Grows only through loadData or by direct assignment; nothing here removes entries.
     */
    var tumblerUseList = mutableListOf<TumblerUseListResult>()

    override fun getItemCount(): Int {
        // No footer, so positions map one to one onto list indexes.
        return tumblerUseList.size
    }

    /**
     * onCreateViewHolder builds only ItemVH, so this cast matches every holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemVH).setData(tumblerUseList[position])
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val lastInflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_use_tumbler, parent, false)
        return ItemVH(lastInflatedView)
    }

    /**
     * setData looks up its views again on each bind and sets the texts, colors and click handlers
     * from scratch.
     */
    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun setData(data: TumblerUseListResult?) {
            val tumblerMiningQrIv = itemView.findViewById<AppCompatImageView>(R.id.tumbler_mining_qr_iv)
            val tumblerMiningQrTv = itemView.findViewById<TextView>(R.id.tumbler_mining_qr_tv)
            val tumblerMiningQrLayout = itemView.findViewById<LinearLayout>(R.id.tumbler_mining_qr_layout)
            val tumblerMiningQrBottomLayout = itemView.findViewById<RelativeLayout>(R.id.tumbler_mining_qr_bottom_layout)
            val tumblerMiningPaymentTv = itemView.findViewById<TextView>(R.id.tumbler_mining_payment_tv)
            val tumblerMiningPaymentIv = itemView.findViewById<AppCompatImageView>(R.id.tumbler_mining_payment_iv)
            val tumblerMiningPaymentLayout = itemView.findViewById<LinearLayout>(R.id.tumbler_mining_payment_layout)
            val tumblerMiningPaymentBottomLayout = itemView.findViewById<RelativeLayout>(R.id.tumbler_mining_payment_bottom_layout)
            val numberCountTv = itemView.findViewById<TextView>(R.id.number_count_tv)
            val productCodeTv = itemView.findViewById<TextView>(R.id.product_code_tv)
            val sopTv = itemView.findViewById<TextView>(R.id.sop_tv)
            val socTv = itemView.findViewById<TextView>(R.id.soc_tv)
            val btcTv = itemView.findViewById<TextView>(R.id.btc_tv)
            val ethTv = itemView.findViewById<TextView>(R.id.eth_tv)
            val sopValueTv = itemView.findViewById<TextView>(R.id.sop_value_tv)
            val socValueTv = itemView.findViewById<TextView>(R.id.soc_value_tv)
            val btcValueTv = itemView.findViewById<TextView>(R.id.btc_value_tv)
            val ethValueTv = itemView.findViewById<TextView>(R.id.eth_value_tv)

            //       QR Mining Data 처리
            val todayMining = data?.isTodayMining
            // If data or isTodayMining is null, the whole styling and text block is skipped. The
            // recycled row then keeps the images, colors and texts from its previous bind.
            if (data != null && todayMining != null) {
                // true means mining is done for today: the icons switch to their complete or
                // deactivated images and every label turns gray.
                if (todayMining) {
                    tumblerMiningQrIv.setImageResource(R.drawable.ic_mining_qr_complete)
                    tumblerMiningQrTv.text = itemView.context.getString(R.string.tumbler_mining_success)
                    tumblerMiningQrTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    tumblerMiningQrBottomLayout.setBackgroundResource(R.drawable.bg_stroke_round_gray)
                    tumblerMiningPaymentIv.setImageResource(R.drawable.ic_tumbler_deactivate)
                    tumblerMiningPaymentTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    tumblerMiningPaymentBottomLayout.setBackgroundResource(R.drawable.bg_stroke_round_gray)
                    productCodeTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    numberCountTv.setTextColor(itemView.context.getColor(R.color.gray3))
                    sopTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    socTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    btcTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    ethTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    sopValueTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    socValueTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    btcValueTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))
                    ethValueTv.setTextColor(itemView.context.getColor(R.color.text_gray_aa))

                    tumblerMiningQrLayout.throttleClick().subscribe {

                    }
                } else {
                    // Waiting state: the labels are green or sky blue, and the coin rows turn
                    // black so they read as active.
                    tumblerMiningQrIv.setImageResource(R.drawable.ic_mining_qr_stay)
                    tumblerMiningQrTv.text = itemView.context.getString(R.string.tumbler_mining_waiting)
                    tumblerMiningQrTv.setTextColor(itemView.context.getColor(R.color.renewal_light_green))
                    tumblerMiningQrBottomLayout.setBackgroundResource(R.drawable.bg_stroke_round_light_green)
                    tumblerMiningPaymentIv.setImageResource(R.drawable.ic_tumbler_green_activate)
                    tumblerMiningPaymentTv.setTextColor(itemView.context.getColor(R.color.renewal_light_green))
                    tumblerMiningPaymentBottomLayout.setBackgroundResource(R.drawable.bg_stroke_round_light_green)
                    productCodeTv.setTextColor(itemView.context.getColor(R.color.renewal_light_green))
                    numberCountTv.setTextColor(itemView.context.getColor(R.color.renewal_sky_blue))

                    sopTv.setTextColor(itemView.context.getColor(R.color.colorBlack))
                    socTv.setTextColor(itemView.context.getColor(R.color.colorBlack))
                    btcTv.setTextColor(itemView.context.getColor(R.color.colorBlack))
                    ethTv.setTextColor(itemView.context.getColor(R.color.colorBlack))
                    sopValueTv.setTextColor(itemView.context.getColor(R.color.colorBlack))
                    socValueTv.setTextColor(itemView.context.getColor(R.color.colorBlack))
                    btcValueTv.setTextColor(itemView.context.getColor(R.color.colorBlack))
                    ethValueTv.setTextColor(itemView.context.getColor(R.color.colorBlack))

                    // The row's context must be a TumblerMyListActivity, or this cast throws when
                    // the user clicks.
                    tumblerMiningQrLayout.throttleClick().subscribe {
                        (itemView.context as TumblerMyListActivity).run {
                            qrScan()
                        }
                    }
                }

                // These coin totals are shown as given, and only in the branch above where data is
                // non-null.
                sopValueTv.text = data.sopTotal
                socValueTv.text = data.socTotal
                btcValueTv.text = data.btcTotal
                ethValueTv.text = data.ethTotal
                // The key and count are passed as format arguments into the string resources.
                productCodeTv.text = itemView.context.getString(R.string.tumbler_product_code_txt, data.key)
                numberCountTv.text = itemView.context.getString(R.string.tumbler_mining_count_txt, data.count)
            }

            // This handler is set in every state, including null data. A click does something only
            // when data and its key are both non-null.
            tumblerMiningPaymentLayout.throttleClick().subscribe {
                data?.let {
                    val key = it.key
                    if (key != null) {
                        itemView.context.startActivity(
                            TumblerDetailActivity.getIntent(itemView.context, key)
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadData(items: List<TumblerUseListResult>) {
        // Appends to the list without removing duplicates, then redraws every row.
        tumblerUseList.addAll(items)
        notifyDataSetChanged()
    }

}
