/*
 * Shows the first item of the user's wallet and routes to the token list, exchange, receive,
 * QR-scan and external-app screens. Every ViewModel LiveData result and every throttled click is
 * forwarded to a static companion handler that receives the activity explicitly. On each resume,
 * init reads the stored "sbc" boolean: if it is true it requests wallet info, and the response is
 * bound by bindWalletInfo. An empty wallet list clears the flag, and a "connected" response sets
 * it again and re-requests wallet info. The wallet and exchange buttons disable themselves until
 * their ViewModel response opens the next screen and re-enables them.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.zxing.integration.android.IntentIntegrator
import com.skt.tmaphot.App
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityBankBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.BankNavigator
import com.skt.tmaphot.repository.model.auth.AuthUserCheckResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectedResponse
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.EasyAES
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.BankViewModel
import timber.log.Timber
import java.io.Serializable

class BankActivity(): BaseMvvmActivity<ActivityBankBinding, BankViewModel>(), BankNavigator {

    /**
     * Last wallet-info response received; it is kept alongside the bound views.
     */
    private var walletInfo: BankWalletInfoResponse? = null

    /**
     * First list item of the last non-empty wallet response; stays null until one arrives, which
     * gates the receive action.
     */
    private var selectedItem : BankWalletInfoResponse.Result.ListItem? = null


    companion object{
        fun getIntent(context: Context) : Intent{
            return Intent(context, BankActivity::class.java)
        }

        /**
         * Only a non-null status equal to "connected" triggers a refresh, the connected state and
         * the stored flag; any other status or a null result changes nothing, though the log line
         * still runs.
         */
        private fun onConnectedResponse(activity: BankActivity, response:BankWalletConnectedResponse){
            response.result?.status?.let {
                if(it == "connected"){
                    activity.viewModel.walletInfo()
                    activity.viewModel.setIsBitBerryConnected(true)
                    ObjSharedPreferenceUtils.savePreferencesBoolean(activity, "sbc", true)
                }
            }
            Timber.d("connectedLiveData")
        }

        private fun onWalletInfoResponse(activity: BankActivity, walletInfo:BankWalletInfoResponse){
            activity.walletInfo = walletInfo
            activity.bindWalletInfo(walletInfo.result!!)
            Timber.d("walletInfoLiveData")
        }

        /**
         * Disables the button so repeated taps cannot start overlapping token-list requests;
         * openTokenListScreen is what turns it back on.
         */
        private fun onWalletButtonClick(activity: BankActivity, o:Any?){
            activity.binding.tvBankWallet.isEnabled = false
            activity.viewModel.bankTokenList()
        }

        private fun onUserCheckResponse(activity: BankActivity, response:AuthUserCheckResponse){
            // All three result flags must be true; if any is false the response is ignored and no
            // screen opens.
            if(response.result.status && response.result.userStatus && response.result.registerState){
                val intent = Intent(activity, BitBerryConnectActivity::class.java)
                // The phone number arrives encrypted and is decrypted with EasyAES before it is
                // passed on as an extra.
                intent.putExtra("phoneNumber", EasyAES.decryptString(response.result.decPhoneNumber!!))
                activity.startActivity(intent)
                Timber.d("userCheckLiveData")
            }
        }

        private fun openTokenListScreen(activity: BankActivity,response:BankWalletInfoResponse) {
            val newIntent = Intent(activity, BankTokenListActivity::class.java)
            newIntent.putExtra("tokenItem", response)
            activity.binding.tvBankWallet.isEnabled = true
            activity.startActivity(newIntent)
            activity.activityChangedAnim()
        }

        private fun openCurrencyExchangeScreen(activity: BankActivity,response:BankWalletInfoResponse) {
            // The list is cast to Serializable so it can travel as an Intent extra; the exchange
            // button disabled in onExchangeClick is re-enabled here.
            activity.startActivity(BankSOTExchangeActivity.getIntent(activity).putExtra("ewis", response.result?.list as Serializable))
            activity.binding.tvBankExchange.isEnabled = true
            activity.activityChangedAnim()
        }

        private fun onWithdrawClick(activity:BankActivity, o:Any?){
            // The launch intent comes from another installed package, and any exception thrown
            // while starting it is caught and printed rather than crashing this screen.
            try {
                val intent = activity.packageManager?.getLaunchIntentForPackage("com.rootone.wallet")
                activity.startActivity(intent)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }

        private fun onBackClick(activity: BankActivity, o:Any?){
            activity.finish()
        }

        private fun onReceiveClick(activity: BankActivity, o:Any?){
            // Before a non-empty wallet response has been bound there is no item to pass, so the
            // tap does nothing.
            activity.selectedItem ?: return
            val newIntent = Intent(activity, BankTokenReceiveActivity::class.java)
            newIntent.putExtra("eti", activity.selectedItem)
            activity.startActivity(newIntent)
        }

        private fun onQrScanClick(activity: BankActivity, o:Any?){
            IntentIntegrator(activity).initiateScan()
        }

        private fun onExchangeClick(activity:BankActivity, o:Any?){
            activity.binding.tvBankExchange.isEnabled = false
            activity.viewModel.currencyExchangeOn()
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_bank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is registered before any observer is attached.
        viewModel.setNavigator(this)
        viewModel.connectedLiveData.observe(
            this, Observer {
                onConnectedResponse(this, it)
            }
        )
        viewModel.walletInfoLiveData.observe(
            this, Observer {
                onWalletInfoResponse(this, it)
            }
        )
        viewModel.userCheckLiveData.observe(this, Observer {
            onUserCheckResponse(this, it)
        })
        viewModel.bankTokenListLiveData.observe(this, Observer {
            openTokenListScreen(this, it)
        })
        viewModel.currencyExchangeOnLiveData.observe(this, Observer {
            openCurrencyExchangeScreen(this, it)
        })


        throttleClick(binding.bankWithdrawLayout).subscribe{
            onWithdrawClick(this, it)
        }

        throttleClick(binding.backBtn).subscribe{
            onBackClick(this, it)
        }
        throttleClick(binding.bankReceiveLayout).subscribe{
            onReceiveClick(this, it)
        }
        throttleClick(binding.bankQrLayout).subscribe{
            onQrScanClick(this, it)
        }
        throttleClick(binding.tvBankExchange).subscribe{
            onExchangeClick(this, it)
        }

        throttleClick(binding.tvBankWallet).subscribe{
            onWalletButtonClick(this, it)
        }

    }

    /**
     * When the stored flag is false, the wallet button and main scroll view are hidden and no
     * request is made.
     */
    private fun init(){
        if(ObjSharedPreferenceUtils.getPreferencesBoolean(this, "sbc")){
            viewModel.walletInfo()
        }else{
            binding.tvBankWallet.visibility = View.GONE
            binding.svMain.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Runs on every resume, before super, so wallet data is requested again each time the user
        // comes back from a child screen.
        init()
        super.onResume()
    }

    private fun bindWalletInfo(result:BankWalletInfoResponse.Result){
        // For example, a list of three items shows only item 0; a null or empty list takes the
        // else branch.
        if(result.list != null && result.list!!.size > 0){
            binding.svMain.visibility = View.VISIBLE
            binding.tvBankWallet.visibility = View.VISIBLE
            selectedItem = result.list!![0]
            binding.tvBankAmount.text = selectedItem?.balance
            binding.tvBankUnit.text = selectedItem?.currencyCode
            // For example, balanceKrw "12000", currencyCode "ABC" and krw "100" give "12000 KRW
            // (1ABC=100KRW)".
            binding.tvBankKrw.text = String.format("%s KRW (1%s=%sKRW)",selectedItem?.balanceKrw, selectedItem?.currencyCode, selectedItem?.krw)
            binding.tvBankName.text = String.format("%s %s",selectedItem?.currencyCode, selectedItem?.name)
            // An image-loading failure is printed and skipped, so the barcode text below is still
            // filled in.
            try {
                App.instance.loadImage(Glide.with(this), binding.ivBankBarcode, selectedItem?.qrImageUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvBankBarcode.text = ObjCommonUtils.FormatBarcord(selectedItem?.barCode)
        }else{
            // An empty wallet marks the account as not connected and clears the stored flag, so
            // the next init hides the wallet views.
            viewModel.setIsBitBerryConnected(false)
            ObjSharedPreferenceUtils.savePreferencesBoolean(this, "sbc", false)
        }
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }
}
