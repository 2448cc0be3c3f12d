/*
 * Runs a fee-payment screen as a chain of four view-model requests: wallet info, commission info,
 * a transfer when OK is tapped, and a transfer status check. Each response arrives through a
 * LiveData observer registered in onViewCreated, and each observer starts the next step. The
 * walletId, transferRequestId and deep-link fields carry values from one step to later ones. A
 * "preparing" check flags the host activity as paying, so onResume repeats the check on return. A
 * "success" check hands control to the host's registerApplyCard.
 */
package com.skt.tmaphot.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmFragment
import com.skt.tmaphot.databinding.FragmentVisaPaymentBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.VisaPaymentFragNavigator
import com.skt.tmaphot.util.rx.throttleLongClick
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.viewmodel.VisaPaymentFragViewModel
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection

class VisaPaymentFragment : BaseMvvmFragment<FragmentVisaPaymentBinding, VisaPaymentFragViewModel>(),
    VisaPaymentFragNavigator {
    /**
     * Assigned in onViewCreated only when the host is a PrepaidCardRequestActivity; reading it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var activity: PrepaidCardRequestActivity
    private var walletId = ""
    private var transferRequestId = ""
    /**
     * Stays empty when the transfer response carries no deep link.
     */
    private var deepLinkUrl = ""
    /**
     * Keeps the current OK-button subscription so that each new commission response can replace
     * it.
     */
    private var okBtnClick: Disposable? = null
    override fun getLayoutRes(): Int {
        return R.layout.fragment_visa_payment
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-check the transfer when returning from the external payment app
        if (activity.isOnGoingPayment) {
            viewModel.commissionTransferCheckFC(transferRequestId, activity.orderId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigator = this
        // The request starts before the observers are registered, but LiveData delivers its latest
        // value when observation begins, so an early response is still handled.
        viewModel.walletInfo()
        if (context is PrepaidCardRequestActivity) {
            activity = context as PrepaidCardRequestActivity
            viewModel.walletInfoLiveData.observe(viewLifecycleOwner, Observer { response ->
                val wallet = response.result?.list?.firstOrNull()
                // Only the first wallet is used, and a missing or empty list leaves walletId
                // empty. That blocks the commission request below, so the OK button is never
                // wired.
                walletId = wallet?.walletId?.toString() ?: ""
                binding.myAmountTv.text =
                    "${wallet?.currencyCode} ${wallet?.balance}"
                binding.myKrwTv.text =
                    "KRW ${wallet?.balanceKrw} (1 ${wallet?.currencyCode} = 50 KRW)"

                // Commission info is requested only once a wallet has arrived, so walletId is
                // already set when the OK button sends the transfer.
                if (walletId.isNotEmpty()) viewModel.commissionInfo()

            })
            viewModel.commissionInfoLiveData.observe(viewLifecycleOwner, Observer { response ->
                binding.feeCurrencyTv.text = response.result.currencyCode
                binding.feeKrwTv.text = response.result.priceKrw
                binding.feeAmountTv.text = response.result.amount
                binding.totalResultTv.text =
                    "${response.result.amount} ${response.result.currencyCode}"

                // Disposing first keeps a single click handler, so repeated commission responses
                // do not send several transfers per tap.
                okBtnClick?.dispose()
                okBtnClick = binding.okBtn.throttleLongClick().subscribe {
                    // Thousands separators are removed before sending, so "1,250.00" becomes
                    // "1250.00".
                    val amount = response.result.amount.replace(",", "")
                    viewModel.commissionTransferFC(
                        walletId,
                        amount,
                        response.result.currencyCode
                    )
                }
            })
            viewModel.commissionTransferFCLiveData.observe(viewLifecycleOwner, Observer { response ->
                if (response.code == HttpURLConnection.HTTP_OK) {
                    response.result?.let { result ->
                        transferRequestId = result.transferRequestId
                        // Stored on the activity so that onResume can pass the same order id to
                        // the status check.
                        activity.orderId = result.orderId
                        // Only a "preparing" transfer moves on to the status check, with the deep
                        // link saved for the confirm popup.
                        if (result.status == "preparing") {
                            result.deepLinkUrl?.let { deepLinkUrl = it }
                            viewModel.commissionTransferCheckFC(transferRequestId, activity.orderId)
                        }
                    }
                } else {
                    // A non-200 code shows the server message in a dismiss-only popup, and shows
                    // nothing when the message is null.
                    response.message?.let {
                        showAppConfirmPopup(
                            it, false,
                            R.string.ok, { popup ->
                                popup.dismissAllowingStateLoss()
                            })
                    }
                }
            })
            viewModel.commissionTransferCheckFCLiveData.observe(viewLifecycleOwner, Observer { response ->
                if (response.result.status == "success") {
                    activity.registerApplyCard()
                } else if (response.result.status == "preparing") {
                    // When isStatus is false, the server message is shown instead of the payment
                    // prompt.
                    if (response.isStatus) {
                        // The flag is set before the user leaves for the external app, so onResume
                        // re-runs the status check on return.
                        activity.isOnGoingPayment = true
                        showAppConfirmPopup(
                            getString(R.string.wallet_move_sop_bitberry), false,
                            R.string.ok, { popup ->
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)))
                                popup.dismissAllowingStateLoss()
                            }, R.string.cancel, { popup ->
                                popup.dismissAllowingStateLoss()
                            })
                    } else {
                        response.message?.let {
                            showAppConfirmPopup(it, false, R.string.ok, { popup ->
                                popup.dismissAllowingStateLoss()
                            })
                        }
                    }

                }
            })
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment VisaPaymentFragment.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Puts both strings, which may be null, into the arguments Bundle so they survive fragment
         * recreation.
         */
        fun newInstance(param1: String?, param2: String?) =
            VisaPaymentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
