/*
 * Shows a dialog that lists the coins of a wallet response in a RecyclerView and reports the
 * user's choice. newInstance puts the title, wallet data, button labels and cancelability into the
 * fragment arguments, and stores the selection callback in a companion field. onViewCreated reads
 * the arguments back, fills the list through CoinSelectRvAdapter and routes the confirm and cancel
 * buttons into clickEventSubject. dismissData passes a chosen item to the stored callback and
 * closes the dialog.
 */
package com.skt.tmaphot.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseDF
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.CoinSelectRvAdapter

import io.reactivex.subjects.PublishSubject

class SelectCoinRvDF: BaseDF() {
    companion object {
        /**
         * Lives in the companion object, so every instance shares it. Each newInstance call
         * replaces it, with null when no callback is passed.
         */
        private var dismissAction: ((BankWalletInfoResponse.Result.ListItem) -> Unit)? = null
        fun newInstance(
            title: String? = null,
            walletResponse: BankWalletInfoResponse,
            cancelable: Boolean = false,
            @StringRes positiveStrRes: Int,
            @StringRes negativeStrRes: Int? = null,
            dismissAction: ((BankWalletInfoResponse.Result.ListItem) -> Unit)? = null
        ): SelectCoinRvDF {
            val df = SelectCoinRvDF()
            val bundle = Bundle()
            SelectCoinRvDF.dismissAction = dismissAction
            bundle.putString("title", title)
            bundle.putSerializable("walletResponse", walletResponse)
            bundle.putInt("positiveStrRes", positiveStrRes)
            bundle.putBoolean("cancelable", cancelable)
            // The key is written only when a negative label is given, and onViewCreated checks for
            // that key to decide whether the cancel button is shown.
            negativeStrRes?.let { bundle.putInt("negativeStrRes", it) }
            df.arguments = bundle
            return df
        }
    }

    fun dismissData(item: BankWalletInfoResponse.Result.ListItem) {
        // Calls the callback from the latest newInstance call, or skips it when that was null,
        // before dismissing.
        item.let { dismissAction?.invoke(it) }
        dismiss()
    }

    override fun getWidthMarginDp(): Float = 36f

    /**
     * Emits true for taps on the confirm button and false for taps on the cancel button; each tap
     * passes through throttleClick first.
     */
    val clickEventSubject: PublishSubject<Boolean> = PublishSubject.create()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_coin_select_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = context
        val args = arguments

        val titleTv = view.findViewById<TextView>(R.id.alert_title_tv)
        val okTv = view.findViewById<TextView>(R.id.alert_ok_tv)
        val cancelTv = view.findViewById<TextView>(R.id.alert_cancel_tv)
        val coinSelectRv = view.findViewById<RecyclerView>(R.id.coin_select_rv)

        // Without a context or arguments, the views stay as inflated and no list, labels or click
        // handling are set up.
        if(ctx != null && args != null) {
            val title: String? = args.getString("title")
            val walletResponse: BankWalletInfoResponse = args.getSerializable("walletResponse") as BankWalletInfoResponse
            // newInstance always stores this key, so R.string.ok applies only when the arguments
            // lack it.
            val positiveStrRes: Int = args.getInt("positiveStrRes", R.string.ok)
            
            if (title != null) {
                titleTv.visibility = View.VISIBLE
                titleTv.text = title
            } else {
                titleTv.visibility = View.GONE
            }

            okTv.text = getString(positiveStrRes)

            coinSelectRv.layoutManager = LinearLayoutManager(activity)
            val adapter = CoinSelectRvAdapter(this)
            coinSelectRv.adapter = adapter

            // Requires both result and its list to be non-null, because the !! throws otherwise.
            adapter.loadData(walletResponse.result?.list!!)

            okTv.throttleClick()
                    .map { true }
                    .subscribe(clickEventSubject)

            if(args.containsKey("negativeStrRes")) {
                val negativeStrRes: Int = args.getInt("negativeStrRes")
                cancelTv.visibility = View.VISIBLE
                cancelTv.text = getString(negativeStrRes)
                cancelTv.throttleClick()
                        .map { false }
                        .subscribe(clickEventSubject)
            } else {
                cancelTv.visibility = View.GONE
            }

            // Defaults to false, as newInstance does, so back presses and outside taps close the
            // dialog only when it was asked to be cancelable.
            val cancelable: Boolean = args.getBoolean("cancelable", false)
            this.setCancelable(cancelable)
        }
    }
}
