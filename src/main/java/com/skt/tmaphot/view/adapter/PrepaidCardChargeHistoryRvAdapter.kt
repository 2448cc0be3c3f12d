/*
 * Lists prepaid card charge records in a RecyclerView, one row per
 * PrepaidCardChargeListResultItem. loadData appends to prepaidCardChargeList and triggers a full
 * refresh, so earlier records stay. Each bind hands the item at that position to ItemVH.setData,
 * which fills the row's text and picks the token colour and the status button from the item's
 * fields.
 */
package com.skt.tmaphot.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeListResultItem

class PrepaidCardChargeHistoryRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var prepaidCardChargeList: MutableList<PrepaidCardChargeListResultItem> =
        mutableListOf()
    var orderId: String = ""
    override fun getItemCount(): Int {
        return prepaidCardChargeList.size
    }

    /**
     * Appends instead of replacing, so callers that want a fresh list have to clear
     * prepaidCardChargeList first.
     */
    fun loadData(prepaidCardCharges: List<PrepaidCardChargeListResultItem>) {
        prepaidCardChargeList.addAll(prepaidCardCharges)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_prepaid_card_charge_history, parent, false)
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemVH).setData(prepaidCardChargeList[position])


    }

    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks the views up on every bind instead of caching them in the holder; data is
         * nullable, and with null the reason and time fields receive null.
         */
        fun setData(data: PrepaidCardChargeListResultItem?) {
            val stateNameTv = itemView.findViewById<TextView>(R.id.state_name_tv)
            val createdTimeTv = itemView.findViewById<TextView>(R.id.created_time_tv)
            val tokenTv = itemView.findViewById<TextView>(R.id.token_tv)
            val krwTv = itemView.findViewById<TextView>(R.id.krw_tv)
            val stateBtn = itemView.findViewById<Button>(R.id.state_btn)

            stateNameTv.text = data?.reason
            createdTimeTv.text = data?.createdTime
            // The factor decides sign and colour: "plus" with an amount of 10 shows "+10 SOP" in
            // sky blue, "minus" shows "-10 SOP" in the jackpot colour, and any other factor leaves
            // the token text and colour as the row's previous bind set them.
            if (data?.factor == "plus") {
                tokenTv.text = "+${data?.amount} SOP"
                tokenTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.renewal_sky_blue
                    )
                )
            } else if (data?.factor == "minus") {
                tokenTv.text = "-${data?.amount} SOP"
                tokenTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.jack_pot_main_color
                    )
                )
            }


            // Price is shown as the priceKrw value followed by " KRW", so 5000 becomes "5000 KRW".
            krwTv.text = "${data?.priceKrw} KRW"
            // showBtn selects the status button: 0 hides it; 1 to 4 show it with a two-line label
            // meaning charge pending, completed, unavailable or cancelled, each with a matching
            // background, and 3 and 4 share the grey one; any other value, including null, leaves
            // the button as it was.
            when (data?.showBtn) {
                0 -> stateBtn.visibility = View.GONE
                1 -> {
                    stateBtn.visibility = View.VISIBLE
                    stateBtn.text = "충전\n대기"
                    stateBtn.setBackgroundResource(R.drawable.bg_round_light_green_8)
                }
                2 -> {
                    stateBtn.visibility = View.VISIBLE
                    stateBtn.text = "충전\n완료"
                    stateBtn.setBackgroundResource(R.drawable.bg_round_sky_blue_8)
                }
                3 -> {
                    stateBtn.visibility = View.VISIBLE
                    stateBtn.text = "충전\n불가"
                    stateBtn.setBackgroundResource(R.drawable.bg_round_gray_deep_8)
                }
                4 -> {
                    stateBtn.visibility = View.VISIBLE
                    stateBtn.text = "충전\n취소"
                    stateBtn.setBackgroundResource(R.drawable.bg_round_gray_deep_8)
                }





            }

        }
    }
}
