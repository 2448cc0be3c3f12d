/*
 * Runs a withdrawal screen where the user picks a token, enters an amount, requests a KRW
 * quotation and then sends an exchange request through the view model. Setting up the list starts
 * the mining-list request, and its LiveData result fills the header texts and the token adapter.
 * The public setter and getters let other code write the selected token's price and views into
 * this screen. A valid quotation sets exchangeReady, any edit of the amount clears it, and sending
 * checks it first. The dialogClose flag makes Back hide the token card before it leaves the
 * screen.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityDappMiningWithdrawBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.DappMiningWithdrawNavigator
import com.skt.tmaphot.repository.model.dapp.DappExchangeResponse
import com.skt.tmaphot.repository.model.dapp.DappMiningResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.DappBankTokenAdapter
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.viewmodel.DappMiningWithdrawViewModel

class DappMiningWithdrawActivity : BaseMvvmActivity<ActivityDappMiningWithdrawBinding, DappMiningWithdrawViewModel>(),
	DappMiningWithdrawNavigator {

	/**
	 * Holds the response list only between loading and adapter creation; bindMiningResponse reads
	 * its first element, then the field is set back to null.
	 */
	private var miningDataList: List<DappMiningResponse.Result.Data>? = null
	private var bankTokenAdapter: DappBankTokenAdapter? = null

	/**
	 * True while the token card overlay is shown; onBackPressed then hides the card instead of
	 * closing the activity.
	 */
	private var dialogClose = false

	// Exchange
	private var exchangeReady = false
	/**
	 * Per-unit KRW price as text; updatePriceDisplay parses it on the next quotation, and a blank
	 * value falls back to DEFAULT_PRICE.
	 */
	private var dappBankTokenAdapterKrw: String? = null

	/**
	 * Filled from the mining response in bindMiningResponse and formatted into the header and
	 * content texts.
	 */
	private var limitCount = 0
	private var maxPointKrw = 0
	private var limitPointKrw = 0

	/**
	 * Amount captured at the last quotation; the send click passes this value, not the live text.
	 */
	private var inputAmount = 0.0
	private var unitPrice = 0.0
	private var tokenRate = 0.0

	companion object {
		private const val DEFAULT_PRICE = 50
		/**
		 * Token amount bounds checked by isInputValid: the minimum is inclusive and the maximum
		 * exclusive, so "100000" fails while "99999.5" passes.
		 */
		private const val MIN_INPUT_VALUE = 1e-9
		private const val MAX_INPUT_VALUE = 100_000

		fun getIntent(context: Context): Intent = Intent(context, DappMiningWithdrawActivity::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		init()
	}

	private fun init() {
		// Registers the navigator before any request is made, so callbacks from the view model
		// have a target.
		viewModel.setNavigator(this)

		// Toolbar
		binding.includeToolbar.toolbarTitleTv.text = getString(R.string.dapp_wallet_withdraw_title)
		binding.includeToolbar.toolbarBackIv.setOnClickListener { onToolbarBackClick(this, it) }

		// Placeholder zero texts stay visible until the mining response arrives.
		setInitialTexts()
		setupListeners()
		setupRecyclerView()

		// These observers are registered after setupRecyclerView has started the request; LiveData
		// hands over its latest value once the activity is active, so an early result is still
		// delivered.
		viewModel.dappMiningListLiveData.observe(this) { onMiningListLoaded(this, it) }
		viewModel.dappExchangeLiveData.observe(this) { onExchangeResult(this, it) }
	}

	private fun setupListeners() {
		binding.dappTopSelectCardView.throttleClick().subscribe { onTopSelectClick(this, it) }
		binding.dappQuotationShowBtn.throttleClick().subscribe { onQuotationClick(this, it) }
		binding.dappRequestWithdrawSend.throttleClick().subscribe { onSendWithdrawClick(this, it) }
		binding.dappMiningLookupBtn.throttleClick().subscribe { onLookupClick(this, it) }


		// 입력 금액 변경 시 상태 초기화
		binding.dappInputPriceText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Any edit invalidates the quotation, so a new amount must be quoted before it can
				// be sent.
				exchangeReady = false
			}

			override fun afterTextChanged(s: Editable) {}
		})
	}

	// --- 클릭 / 이벤트 핸들러 ---
	private fun onToolbarBackClick(activity: DappMiningWithdrawActivity, view: View) {
		activity.onBackPressed()
	}

	private fun onTopSelectClick(activity: DappMiningWithdrawActivity, o: Any) {
		// Marks the overlay as open so the next Back press closes it through onBackPressed.
		activity.dialogClose = true
		activity.binding.dappBankTokenRecyclerCardView.setVisibility(View.VISIBLE)
		activity.playCardAnimation()
	}

	private fun onQuotationClick(activity: DappMiningWithdrawActivity, o: Any) {
		activity.updatePriceDisplay()
	}

	private fun onSendWithdrawClick(activity: DappMiningWithdrawActivity, o: Any) {
		// Sends only after a valid quotation, together with the unit text shown at send time;
		// otherwise a popup asks the user to request a quotation first.
		if (activity.exchangeReady) activity.viewModel.dappExchange(activity.inputAmount, activity.binding.dappSelectTokenUnitText.text.toString())
		else activity.showAppConfirmPopup(
			activity.getString(R.string.quotation_reqeust_show),
			false,
			R.string.ok,
			{ appConfirmDF: AppConfirmDF -> appConfirmDF.dismissAllowingStateLoss() }
		)
	}

	private fun onLookupClick(activity: DappMiningWithdrawActivity, o: Any) {
		activity.startActivity(Intent(activity, DappLookUpWebViewActivity::class.java))
	}

	// --- ViewModel 콜백 처리 ---
	private fun onMiningListLoaded(
		activity: DappMiningWithdrawActivity,
		dappMiningList: DappMiningResponse
	) {
		// An empty list shows the server message and finishes on OK; with a null message no popup
		// appears and the progress bar stays visible.
		val miningCount = dappMiningList.result?.data!!.size
		if (miningCount <= 0) {
			val msg = dappMiningList.message
			if (msg != null) activity.showAppConfirmPopup(msg, false, R.string.ok, { appConfirmDF: AppConfirmDF ->
				activity.finish()
				appConfirmDF.dismissAllowingStateLoss()
			})
		} else {
			// Must be assigned before bindMiningResponse, which reads element 0 of this list.
			activity.miningDataList = dappMiningList.result?.data!!
			activity.bindMiningResponse(dappMiningList)

			activity.bankTokenAdapter = DappBankTokenAdapter(
				activity,
				Glide.with(activity),
				activity.miningDataList
			)
			activity.binding.dappBankRecyclerView.setAdapter(activity.bankTokenAdapter)
			activity.binding.progressBar.setVisibility(View.GONE)
			activity.miningDataList = null
		}
	}

	private fun onExchangeResult(activity: DappMiningWithdrawActivity, dappExchangeObject: DappExchangeResponse) {
		// A null result shows nothing. The confirm button launches a fixed external wallet package
		// if it is installed and closes this screen, otherwise it shows a download prompt; cancel
		// just finishes.
		val result = dappExchangeObject.result
		if (result != null) {
			val message = result.message!!
			activity.showAppConfirmPopup(message, false, R.string.dapp_samsung_move, { appConfirmDF: AppConfirmDF ->
				if (ObjCommonUtils.isInstalledApp(activity, "com.samsung.android.scryptowallet")) {
					try {
						val intent = activity.packageManager.getLaunchIntentForPackage("com.samsung.android.scryptowallet")!!

						intent.addCategory(Intent.CATEGORY_LAUNCHER)
						activity.startActivity(intent)
						activity.finish()
					} catch (e: PackageManager.NameNotFoundException) {
					}
				} else {
					val message = activity.getString(R.string.dapp_request_download)
					activity.showAppConfirmPopup(message, false, R.string.ok, { d: AppConfirmDF ->
						d.dismissAllowingStateLoss()
					})
				}
				appConfirmDF.dismissAllowingStateLoss()
			}, R.string.cancel, { appConfirmDF: AppConfirmDF ->
				activity.finish()
				appConfirmDF.dismissAllowingStateLoss()
			})
		}
	}


	private fun setupRecyclerView() {
		binding.dappBankRecyclerView.setLayoutManager(LinearLayoutManager(this))
		binding.dappBankRecyclerView.setNestedScrollingEnabled(false)
		// Starts loading the list that onMiningListLoaded later receives.
		viewModel.dappMiningList()
	}

	private fun updatePriceDisplay() {
		inputAmount = if (binding.dappInputPriceText.text.toString().isNotBlank()) {
			// Non-numeric text becomes 0.0, which then fails validation.
			binding.dappInputPriceText.text.toString().toDoubleOrNull() ?: 0.0
		} else {
			0.0
		}
		unitPrice = if (dappBankTokenAdapterKrw?.isNotBlank()!!) {
			dappBankTokenAdapterKrw!!.toDouble()
		} else {
			DEFAULT_PRICE.toDouble()
		}

		// Example: amount 3 at price "1200" gives 3600; empty text at the default price 50 gives
		// 0.
		val totalKrwAmount = inputAmount * unitPrice

		binding.dappRequestPriceKrwText.setTextColor(resources.getColor(R.color.text_green))
		binding.dappRequestPriceKrwText.text = ObjCommonUtils.doubleNumberCommaFormat(totalKrwAmount) + " KRW"

		if (isInputValid()) {
			exchangeReady = true
			binding.view2.visibility = View.VISIBLE
			binding.dappRequestPriceKrwTokenText.visibility = View.VISIBLE
			binding.dappRequestPriceKrwTokenText.text =
				ObjCommonUtils.doubleNumberCommaFormat(inputAmount).toString() +
						binding.dappSelectTokenUnitText.text.toString() + " = " +
						ObjCommonUtils.doubleNumberCommaFormat(totalKrwAmount) + " KRW"
		} else {
			// Reached only when the token amount is invalid; the message is chosen by the KRW
			// total. Input 0 gives total 0 and the input prompt; 200000 at price 50 gives
			// 10,000,000 and the maximum warning.
			if (totalKrwAmount < 100_000)
				binding.dappRequestPriceKrwText.text = getString(R.string.dapp_request_input_value)
			else if (totalKrwAmount >= 100_000)
				binding.dappRequestPriceKrwText.text = getString(R.string.dapp_max_value_warring_text)
			binding.dappRequestPriceKrwText.setTextColor(Color.RED)

			binding.view2.visibility = View.GONE
			binding.dappRequestPriceKrwTokenText.visibility = View.GONE
		}
	}

	private fun isInputValid(): Boolean {
		// Parses the field text again instead of using inputAmount, so it checks exactly what is
		// on screen.
		return !binding.dappInputPriceText.text.toString().isBlank() && (binding.dappInputPriceText.text.toString()
			.toDoubleOrNull() ?: 0.0) >= MIN_INPUT_VALUE && (binding.dappInputPriceText.text.toString()
			.toDoubleOrNull() ?: 0.0) < MAX_INPUT_VALUE
	}

	private fun bindMiningResponse(dappMiningList: DappMiningResponse) {
		val result = dappMiningList.result
		// Throws if any limit is missing from a non-empty response.
		limitCount = result!!.limitCount!!
		limitPointKrw = result.limitPointKrw!!
		maxPointKrw = result.maxPointKrw!!

		binding.dappTopTitleContentText.text = getString(
            R.string.dapp_wallet_withdraw_top_content,
            ObjCommonUtils.intNumberCommaFormat(limitPointKrw)
        )

        // Shows the first token's amount as the initially selected value.
        binding.dappSelectTokenValueText.text = ObjCommonUtils.stringNumberCommaFormat(miningDataList!![0].amount!!)
        binding.dappWalletWithdrawContentText.text = getString(
            R.string.dapp_wallet_withdraw_content,
            "$limitCount",
            ObjCommonUtils.intNumberCommaFormat(limitPointKrw)
        )
    }

    private fun playCardAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale_down)
        binding.dappBankTokenRecyclerCardView.startAnimation(animation)
    }

    private fun setInitialTexts() {
        binding.dappWalletWithdrawContentText.text = getString(R.string.dapp_wallet_withdraw_content, "0", "0")
        binding.dappTopTitleContentText.text = getString(R.string.dapp_wallet_withdraw_top_content, "0")
    }

	override fun getBindingVariable(): Int = BR.viewModel

	override fun getLayoutRes(): Int = R.layout.activity_dapp_mining_withdraw

	override fun onBackPressed() {
		// First press closes the token card and clears the flag; only a second press leaves the
		// screen.
		if (!dialogClose) super.onBackPressed()
		else {
			dialogClose = false
			binding.dappBankTokenRecyclerCardView.visibility = View.GONE
		}
	}

	override fun performDependencyInjection(buildComponent: ActivityComponent) {
		buildComponent.inject(this)
	}

	/**
	 * Takes effect only on the next quotation click.
	 */
	fun setDappBankTokenAdapterKrw(dappBankTokenAdapterKrw: String?) {
		this.dappBankTokenAdapterKrw = dappBankTokenAdapterKrw
	}

	fun setDialogClose(dialogClose: Boolean) {
		this.dialogClose = dialogClose
	}

	/**
	 * Let code outside this activity write the selected token's image, name, unit and value, and
	 * reach the card it hides.
	 */
	fun getSelectTokenImgView(): ImageView = binding.dappSelectTokenImg
	fun getSelectTokenNameTv(): TextView = binding.dappSelectTokenText
	fun getSelectTokenUnitTv(): TextView = binding.dappSelectTokenUnitText
	fun getSelectTokenValueTv(): TextView = binding.dappSelectTokenValueText
	fun getBankTokenRecyclerCardView(): CardView = binding.dappBankTokenRecyclerCardView
}
