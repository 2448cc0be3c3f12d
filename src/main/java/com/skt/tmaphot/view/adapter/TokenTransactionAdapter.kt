/*
 * Shows a list of bank transaction entries in a RecyclerView and opens a detail screen for the
 * entry the user taps. Each row gets its created time, item name, status, currency code and
 * amount. Pages of entries are appended with loadData, which tells RecyclerView only about the
 * inserted range, and clearData empties the list. The click handler reads the backing list at the
 * holder's current position and pairs that entry's entrieId with the walletId given at
 * construction to build the detail intent.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.bank.BankTransactionListResponse
import com.skt.tmaphot.view.activity.BankTokenTransactionDetailActivity

class TokenTransactionAdapter(
        private val mContext: Context,
        private val walletId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared nullable, but it starts as an empty list and clearData puts a new list in place, so
     * the shown code never leaves it null; getItemCount still falls back to 0.
     */
    private var transactionItems: MutableList<BankTransactionListResponse.Result.ListItem>? = ArrayList()

    fun clearData() {
        transactionItems?.clear()
        // A new list object replaces the cleared one, and the whole view is then redrawn because
        // every row is gone.
        transactionItems = ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return transactionItems?.size ?: 0
    }


    fun loadData(listItems: List<BankTransactionListResponse.Result.ListItem>) {
        if (transactionItems == null) transactionItems = ArrayList()
        // The insert range starts at the old size. For example, with 10 rows and 5 new items the
        // size becomes 15, so the range starts at 15 - 5 = 10 with a count of 5.
        transactionItems!!.addAll(listItems)
        // new items were appended at the end of the list
        notifyItemRangeInserted(transactionItems!!.size - listItems.size, listItems.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transactionHolder = holder as TransactionHolder
        // createdAt must not be null, or the !! throws while binding. Every space becomes a line
        // break, so a value that has a space between its date and time shows on two lines.
        transactionHolder.entryItemDateTv.text = transactionItems!![position].createdAt!!.replace(" ", "\n")
        transactionHolder.entryDescriptionTv.text = transactionItems!![position].itemName
        transactionHolder.entryStatusTv.text = transactionItems!![position].statusText
        transactionHolder.entryItemCurrencyCodeTv.text = transactionItems!![position].currencyCode
        transactionHolder.entryItemAmountTv.text = transactionItems!![position].amount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bank_transaction_item, parent, false)
        val viewHolder = TransactionHolder(view)
        // The listener is set once per holder, not on each bind, so it finds the item when the
        // click happens instead of keeping a position from creation time.
        viewHolder.itemView.setOnClickListener { openTransactionDetail(view, this, viewHolder, it) }
        return viewHolder
    }

    private fun openTransactionDetail(itemView: View, transactionListAdapter: TokenTransactionAdapter, viewHolder: TransactionHolder, view: View) {
        // The tapped row's entrieId and this adapter's walletId go to the detail activity's intent
        // factory, and the intent is started from the row's own context.
        itemView.context.startActivity(BankTokenTransactionDetailActivity.getIntent(itemView.context, transactionListAdapter.transactionItems!![viewHolder.adapterPosition].entrieId, transactionListAdapter.walletId))
    }

    class TransactionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var entryItemDateTv: TextView = itemView.findViewById(R.id.entry_item_date_tv)
        var entryDescriptionTv: TextView = itemView.findViewById(R.id.entry_description_tv)
        var entryStatusTv: TextView = itemView.findViewById(R.id.entry_status_tv)
        var entryItemCurrencyCodeTv: TextView = itemView.findViewById(R.id.entry_item_currency_code_tv)
        var entryItemAmountTv: TextView = itemView.findViewById(R.id.entry_item_amount_tv)
        var entryItemFiatAmountTv: TextView = itemView.findViewById(R.id.entry_item_fiat_amount_tv)
    }
}
