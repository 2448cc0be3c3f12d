/*
 * Lists mining tokens, with each row showing an icon, a currency code, an amount and a KRW price
 * taken from the first sisae entry. Tapping a row chooses that token for withdrawal. The tap
 * pushes the token's image, name, comma-formatted amount, unit and KRW price into views and
 * setters of the host DappMiningWithdrawActivity, then hides the token list card. The adapter
 * works only when the context passed in is that activity. The list is set once at construction and
 * not replaced by this class.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.dapp.DappMiningResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.view.activity.DappMiningWithdrawActivity

class DappBankTokenAdapter(
    private val context: Context,
    private val mGlideRequestManager: RequestManager, listItems: List<DappMiningResponse.Result.Data>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in must be non-null, or !! throws during construction. The reference is kept
     * without copying.
     */
    private var dataItems: List<DappMiningResponse.Result.Data> = listItems!!

    override fun getItemCount(): Int = dataItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bank_token_item, parent, false)
        return DappBankTokenHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataHolder = holder as DappBankTokenHolder
        App.instance.loadImageCC(mGlideRequestManager, dataHolder.imgBankToken, dataItems[position].imageUrl)
        dataHolder.tvBankToken.text = (dataItems[position].currencyCode)
        dataHolder.tvBankAmount.text = (dataItems[position].amount)
        dataHolder.tvBankKrw.text =
            String.format("%s %s", dataItems[position].sisae!![0].toPriceKrw!!, "KRW")
        // The listener is reset on every bind and captures the bind-time position. Rebinding
        // replaces it, so it matches the shown item while the list stays unchanged.
        dataHolder.bankCardView.setOnClickListener { selectToken(position) }
    }

    class DappBankTokenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgBankToken:ImageView = itemView.findViewById(R.id.img_bank_token)
        var tvBankToken :TextView= itemView.findViewById(R.id.tv_bank_token)
        var tvBankAmount :TextView= itemView.findViewById(R.id.tv_bank_amount)
        var tvBankKrw :TextView= itemView.findViewById(R.id.tv_bank_krw)
        val bankCardView: CardView = itemView.findViewById(R.id.bank_item_card_view)
    }

    // 토큰 선택이벤트
    private fun selectToken(position: Int) {
        // The cast throws ClassCastException for any other context. After the cast, the private
        // val context is smart-cast, so the calls below reach the activity without casting again.
        App.instance.loadImageCC(
            mGlideRequestManager,
            (context as DappMiningWithdrawActivity).getSelectTokenImgView(),
            dataItems[position].imageUrl
        )
        context.getSelectTokenNameTv().text = (dataItems[position].currencyCode)
        context.getSelectTokenValueTv().text =
            ObjCommonUtils.stringNumberCommaFormat(dataItems[position].amount!!)
        context.getSelectTokenUnitTv().text = (dataItems[position].currencyCode)
        context.getBankTokenRecyclerCardView().visibility = View.GONE
        context.setDialogClose(false)
        // The KRW value handed to the activity is the same first-sisae price shown in the row's
        // text.
        context.setDappBankTokenAdapterKrw(dataItems[position].sisae!![0].toPriceKrw!!)
    }
}
