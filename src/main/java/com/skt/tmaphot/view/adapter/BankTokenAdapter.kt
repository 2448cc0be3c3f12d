/*
 * Lists wallet token entries in a RecyclerView, each row showing the token image, name, balance
 * and KRW value. The list starts empty. loadData appends to it and reports only the new range,
 * while clearData swaps in a fresh empty list and refreshes everything. A row tap opens
 * BankTokenTransactionListActivity with that row's item in the "eti" extra.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.view.activity.BankTokenTransactionListActivity

class BankTokenAdapter(private val mContext: Context, private val mGlideRequestManager: RequestManager) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Only clearData and loadData assign this, and both assign a list, so the !! reads below never
	 * see null.
	 */
	private var items: MutableList<BankWalletInfoResponse.Result.ListItem>? = mutableListOf()

	fun clearData() {
		items?.clear()
		items = mutableListOf()
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return items?.size ?: 0
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.adapter_bank_budget_item, parent, false)
		val tokenHolder = TokenHolder(view)
		// The listener is set once per holder. It reads adapterPosition at click time so it picks
		// the row the holder shows now, not the position it was created for.
		tokenHolder.itemView.setOnClickListener {
			val intent = Intent(mContext, BankTokenTransactionListActivity::class.java)
			intent.putExtra("eti", items!![tokenHolder.adapterPosition])
			mContext.startActivity(intent)
		}

		return tokenHolder
	}

	fun loadData(listItems: List<BankWalletInfoResponse.Result.ListItem>) {
		if(this.items == null) this.items = mutableListOf()
		this.items!!.addAll(listItems)
		// The start index is the old size: with 3 rows and 2 new items the list grows to 5, and
		// rows 3 and 4 are reported as inserted.
		notifyItemRangeInserted(this.items!!.size - listItems.size, listItems.size)
	}


	// 토큰 항목 뷰홀더
	class TokenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		var imgBankToken: ImageView = itemView.findViewById(R.id.img_bank_token)
		var tvBankToken: TextView = itemView.findViewById(R.id.tv_bank_token)
		var tvBankAmount: TextView = itemView.findViewById(R.id.tv_bank_amount)
		var tvBankKrw: TextView = itemView.findViewById(R.id.tv_bank_krw)

	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val tokenHolder = holder as TokenHolder

		App.instance.loadImageCC(
			mGlideRequestManager, tokenHolder.imgBankToken,
			items!![position].imageUrl
		)
		tokenHolder.tvBankToken.text = items!![position].name
		tokenHolder.tvBankAmount.text = items!![position].balance
		// Appends the currency after a space, so a balanceKrw of "1,500" shows as "1,500 KRW".
		tokenHolder.tvBankKrw.text = String.format(
			"%s %s",
			items!![position].balanceKrw,
			"KRW"
		)
	}

}
