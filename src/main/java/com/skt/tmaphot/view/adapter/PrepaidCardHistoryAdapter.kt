/*
 * Lists prepaid card application states in a RecyclerView, one row per
 * PrepaidCardStateListResultItem. loadData appends to prepaidCardStateList and refreshes every
 * row. Each bind passes the shared editOrderId and the item to ItemVH.setData. Rows whose
 * editArticle names an editable field show a reject button that opens PrepaidCardRequestActivity
 * for that order.
 */
package com.skt.tmaphot.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardStateListResultItem
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity

class PrepaidCardHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var prepaidCardStateList: MutableList<PrepaidCardStateListResultItem> =
        mutableListOf()
    /**
     * The order id handed to every row's reject button; it is captured when a row is bound, so
     * rows already bound keep the old value until they are rebound.
     */
    var editOrderId: String = ""
    override fun getItemCount(): Int {
        return prepaidCardStateList.size
    }

    /**
     * Appends to the existing list rather than replacing it, then refreshes all rows.
     */
    fun loadData(itemPrepaids: List<PrepaidCardStateListResultItem>) {
        prepaidCardStateList.addAll(itemPrepaids)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemVH(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_prepaid_card_history, parent, false)
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemVH).setData(editOrderId, prepaidCardStateList[position])


    }

    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Created time and state name take null directly when data is null; the reason, guide and
         * button are set only for non-null data, so with null they keep what the previous bind
         * left.
         */
        fun setData(editOrderId:String,data: PrepaidCardStateListResultItem?) {
            val createdTimeTv = itemView.findViewById<TextView>(R.id.created_time_tv)
            val reasonTv = itemView.findViewById<TextView>(R.id.reason_tv)
            val stateNameTv = itemView.findViewById<TextView>(R.id.state_name_tv)
            val activeGuideTv = itemView.findViewById<TextView>(R.id.active_guide)
            val rejectBtn = itemView.findViewById<Button>(R.id.reject_btn)


            createdTimeTv.text = data?.createdTime
            stateNameTv.text = data?.stateName
            data?.apply {
                // A null reason clears the text from the row's last bind.
                reasonTv.text = null
                reason?.let {
                    reasonTv.text = this@apply.reason
                }

                // The guide text is visible only while activeGuide is true.
                if (activeGuide) {
                    activeGuideTv.visibility = View.VISIBLE
                } else {
                    activeGuideTv.visibility = View.GONE
                }

                // With a null editArticle, the reject button is hidden.
                rejectBtn.visibility = View.GONE
                editArticle?.let {
                    // The button is shown when any element names an editable field.
                    it.map {

                        // For ["address", "nickname"] the button becomes visible because "address"
                        // matches, while a list holding none of the three names keeps it hidden.
                        when (it) {
                            "proof_photo", "passport_photo", "address" -> {
                                rejectBtn.visibility = View.VISIBLE
                            }
                            else -> {
                            }
                        }
                    }

                    // The click subscription is made whenever editArticle is non-null, even if the
                    // button stays hidden; a tap opens PrepaidCardRequestActivity with
                    // editOrderId, the editArticle list cast to java.util.ArrayList, and false.
                    rejectBtn.throttleClick().subscribe {
                        itemView.context.startActivity(
                            PrepaidCardRequestActivity.getIntent(itemView.context,editOrderId,
                                editArticle as java.util.ArrayList<String>,false
                            )
                        )
                    }

                }



            }

        }
    }
}
