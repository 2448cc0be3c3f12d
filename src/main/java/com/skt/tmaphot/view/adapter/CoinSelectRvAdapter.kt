/*
 * Fills the coin picker list inside the SelectCoinRvDF dialog. loadData appends items to coinList
 * and redraws every row. Each bind looks up the row's views, loads the coin image with Picasso and
 * sets the name. It also wires a throttled click on the row layout that hands the chosen item back
 * through df.dismissData.
 */
package com.skt.tmaphot.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.dialog.SelectCoinRvDF
import com.squareup.picasso.Picasso

class CoinSelectRvAdapter(
    private val df: SelectCoinRvDF
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and loadData never clears it, so two calls show both batches one after
     * the other.
     */
    var coinList = arrayListOf<BankWalletInfoResponse.Result.ListItem>()

    override fun getItemCount(): Int {
        return coinList.size
    }

    fun loadData(items: List<BankWalletInfoResponse.Result.ListItem>) {
        coinList.addAll(items)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemVH = holder as ItemVH
        val data = coinList[position]
        itemVH.setData(data)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_coin_select, parent, false)
        return ItemVH(view, df)
    }
    class ItemVH(itemView: View, private val df: SelectCoinRvDF) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * Runs on every bind: the views are looked up again each time, and the click subscription
         * is created with the data for this position.
         */
        fun setData(data: BankWalletInfoResponse.Result.ListItem) {
            val coinIv = itemView.findViewById<AppCompatImageView>(R.id.coin_iv)
            val coinName = itemView.findViewById<TextView>(R.id.coin_name)
            val coinLayout: RelativeLayout = itemView.findViewById(R.id.coin_layout)

            Picasso.get().load(data.imageUrl).into(coinIv)
            coinName.text = data.name
            coinLayout.throttleClick().subscribe {
                df.dismissData(data)
            }
        }
    }
}
