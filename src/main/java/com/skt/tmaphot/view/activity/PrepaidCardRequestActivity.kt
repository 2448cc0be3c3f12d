/*
 * Runs a multi-step prepaid card application inside one activity, either registering a new card or
 * editing chosen parts of an existing application. onCreate builds an ordered list of step
 * fragments from the intent extras, and changeFragment shows them one at a time while nextIdx
 * moves forward. The step fragments call registerApplyCard or editApplyCard. The view model
 * answers through two LiveData observers and the registerApplyCardError navigator callback.
 * onActivityResult passes picked image URIs and address search results to the matching fragment
 * and keeps the zip code for later requests.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPrepaidCardRequestBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PrepaidCardRequestNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.repository.model.prepaidcard.EditApplyCardResponse
import com.skt.tmaphot.repository.model.prepaidcard.RegisterApplyCardResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.fragment.PassPortCardAddressSettingFragment
import com.skt.tmaphot.view.fragment.PassPortFragment
import com.skt.tmaphot.view.fragment.PassPortPersonFragment
import com.skt.tmaphot.view.fragment.VisaPaymentFragment
import com.skt.tmaphot.viewmodel.PrepaidCardRequestViewModel

import java.io.File

import okhttp3.MultipartBody

class PrepaidCardRequestActivity : BaseMvvmActivity<ActivityPrepaidCardRequestBinding, PrepaidCardRequestViewModel>(), PrepaidCardRequestNavigator {
    private lateinit var passPortFragment: PassPortFragment
    private lateinit var passPortPersonFragment: PassPortPersonFragment
    private lateinit var passPortCardAddressSettingFragment: PassPortCardAddressSettingFragment
    private lateinit var visaPaymentFragment: VisaPaymentFragment

    /**
     * Ordered steps for this session; the position of a fragment in this list is its step order.
     */
    lateinit var fragments: ArrayList<Fragment>

    private var allStepsDone = false
    /**
     * Index of the fragment to show next, not the one on screen: after the first fragment is shown
     * it is 1.
     */
    var nextIdx = 0

    /**
     * Stays empty unless the intent supplies it; sent with every edit request.
     */
    var editOrderId = ""
    var orderId = ""

    /**
     * Filled only from an address search result and sent by both registerApplyCard and
     * editApplyCard.
     */
    private var zipCode = ""

    var isWithdraw = false
    var isOnGoingPayment = false

    /**
     * Being lateinit, both photo parts must be assigned before registerApplyCard runs, or reading
     * them throws.
     */
    lateinit var passPortPhoto: MultipartBody.Part
    lateinit var passPortPersonPhoto: MultipartBody.Part

    lateinit var editPhoto: MultipartBody.Part

    private var editArticle: ArrayList<String> = arrayListOf()

    /**
     * onActivityResult picks its branch by matching resultCode against these three constants.
     */
    private val passPortRequestCode = 2021
    private val passPortPersonRequestCode = 2022
    private val addressRequestCode = 2023

    override fun getLayoutRes(): Int {
        return R.layout.activity_prepaid_card_request
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        fragments = arrayListOf()

        isWithdraw = intent.getBooleanExtra("isWithdraw", false)

        // A missing extra leaves editOrderId as the empty string.
        intent?.getStringExtra("editOrderId")?.run {
            editOrderId = this
        }

        // Edit mode: each known article adds one fragment in the order it was given, and unknown
        // strings are skipped. Fragment fields for articles not listed stay uninitialized, so code
        // that touches them must only run when that step exists. The block ends with the for loop,
        // which yields Unit, never null, so the elvis branch runs only when the extra is absent.
        intent?.getSerializableExtra("editArticle")?.run {
            editArticle = this as ArrayList<String>

            for (data in editArticle) {
                when (data) {
                    "passport_photo" -> {
                        passPortFragment = PassPortFragment.newInstance("passport_photo", "edit")
                        fragments.add(passPortFragment)
                    }
                    "proof_photo" -> {
                        passPortPersonFragment = PassPortPersonFragment.newInstance("proof_photo", "edit")
                        fragments.add(passPortPersonFragment)
                    }
                    "address" -> {
                        passPortCardAddressSettingFragment = PassPortCardAddressSettingFragment.newInstance("address", "edit")
                        fragments.add(passPortCardAddressSettingFragment)
                    }
                }
            }

        }?:run {
            // Register mode: three steps, with the payment step added as a fourth only when
            // isWithdraw is set. visaPaymentFragment is created in both cases.
            passPortFragment = PassPortFragment.newInstance("PassPort", "register")
            passPortPersonFragment = PassPortPersonFragment.newInstance("PassPortPerson", "register")
            passPortCardAddressSettingFragment =  PassPortCardAddressSettingFragment.newInstance("PassPortCardAddressSetting", "register")
            visaPaymentFragment = VisaPaymentFragment.newInstance("VisaPayment", "register")

            fragments.add(passPortFragment)
            fragments.add(passPortPersonFragment)
            fragments.add(passPortCardAddressSettingFragment)

            if(isWithdraw)
                fragments.add(visaPaymentFragment)
        }

        // Shows the first step and moves nextIdx from 0 to 1.
        val nextFragment = fragments[nextIdx]
        changeFragment(nextFragment)

        // Throttled so rapid repeated taps do not each trigger finish.
        binding.backBtn.throttleClick()
                .subscribe {
                    onBackButtonClicked()
                }

        viewModel.registerApplyCardLiveData.observe(this) {
            onRegisterApplyCardResult(it)
        }

        viewModel.editApplyCardLiveData.observe(this) {
            onEditApplyCardResult(it)
        }
    }

    private fun onBackButtonClicked() {
        finish()
    }

    /**
     * When the popup is confirmed, the success screen opens only if the result is not a close
     * result. The activity finishes with its animation either way.
     */
    private fun onRegisterApplyCardResult(response: RegisterApplyCardResponse) {
        showAppConfirmPopup(response.message, false, R.string.ok, {
            if(!response.result.isClose()) {
                startActivity(PrepaidCardSuccessActivity.getIntent(this))
                isOnGoingPayment = false
            }
            activityChangedFinishAnim()
            it.dismissAllowingStateLoss()
        })
    }

    /**
     * Each successful edit moves to the next edit step. The server message is shown only after the
     * last one.
     */
    private fun onEditApplyCardResult(response: EditApplyCardResponse) {

        // Example with two edit steps: the first is shown and nextIdx becomes 1. The first result
        // gives 1 > 1, false, so fragments[1] is shown and nextIdx becomes 2. The second result
        // gives 2 > 1, true, so the popup appears.
        allStepsDone = nextIdx > fragments.size - 1

        if(!allStepsDone) {
            val nextFragment = fragments[nextIdx]
            changeFragment(nextFragment)
        } else {
            showAppConfirmPopup(response.message, false, R.string.ok, {
                activityChangedFinishAnim()
                it.dismissAllowingStateLoss()
            })
        }

    }

    /**
     * The step icon reflects the flow length: 4_x icons for the four-step withdraw flow, 3_x for
     * three steps. The payment icon is set only when withdrawing.
     */
    fun changeFragment(fragment: Fragment) {

        if(fragment is PassPortFragment) {
            if(isWithdraw) {
                binding.stepIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prepaid_step_4_1_icon))
            } else {
                binding.stepIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prepaid_step_3_1_icon))
            }
        } else if(fragment is PassPortPersonFragment) {
            if(isWithdraw) {
                binding.stepIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prepaid_step_4_2_icon))
            } else {
                binding.stepIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prepaid_step_3_2_icon))
            }
        } else if (fragment is PassPortCardAddressSettingFragment) {
            if(isWithdraw) {
                binding.stepIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prepaid_step_4_3_icon))
            } else {
                binding.stepIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prepaid_step_3_3_icon))
            }
        } else if(fragment is VisaPaymentFragment && isWithdraw) {
            binding.stepIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prepaid_step_4_4_icon))
        }

        // replace swaps out whatever step is in the frame, so only one step fragment is attached
        // at a time.
        supportFragmentManager.beginTransaction()
                .replace(R.id.prepaid_card_request_frame_layout, fragment)
                .commit()

        // nextIdx goes up on every call, whichever fragment was passed, but stops at
        // fragments.size. With three steps it goes 0→1→2→3 and then stays at 3.
        if(nextIdx <= fragments.size - 1)
            nextIdx += 1

    }

    /**
     * Reads DISPLAY_NAME from the first row. The !! throws if the resolver returns a null cursor.
     */
    fun getImageFileName(uri: Uri): String {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        val columnIndex: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
        cursor.moveToFirst()
        val name = cursor.getString(columnIndex)

        cursor.close()

        return name
    }

    fun getImageFileSize(file: File): Double {
        // Integer division runs before the conversion, so the fraction is lost: 1536 bytes gives
        // 1.0, not 1.5.
        return (file.length()/1024).toDouble()
    }

    fun getImageFilePath(uri: Uri) : String {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)

        // On a fresh cursor moveToNext lands on the first row, the same as moveToFirst.
        cursor!!.moveToNext()

        // getColumnIndex returns -1 when the column is absent, and getString then fails.
        val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        val path = cursor.getString(index)

        cursor.close()

        return path
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == passPortRequestCode) {
            data?.run {
                // Pushes the picked image into the fragment's LiveData so the passport step can
                // react to it.
                passPortFragment.uriLiveData.value = getParcelableExtra<Uri>("imageUri")
            }
        } else if (resultCode == passPortPersonRequestCode) {
            data?.run {
                passPortPersonFragment.uriLiveData.value = getParcelableExtra<Uri>("imageUri")
            }
        }

        else if (resultCode == addressRequestCode) {
            data?.run {
                val locationNumber = getStringExtra("locationNumber")
                val roadName = getStringExtra("roadName")
                val resultZipCode = getStringExtra("zipCode")

                // A zip code in the result is what marks the address as entered; the text fields
                // alone do not.
                resultZipCode?.let {
                    passPortCardAddressSettingFragment.isAddressInsert = true
                    zipCode = it
                }

                // The lot-number address takes precedence over the road name
                if (!locationNumber.isNullOrEmpty()) {
                    passPortCardAddressSettingFragment.addressSearchTv?.text = locationNumber

                    passPortCardAddressSettingFragment.let {
                        it.addressSearchTv?.setTextColor(ContextCompat.getColor(this@PrepaidCardRequestActivity, R.color.colorBlack))
                    }
                } else if (!roadName.isNullOrEmpty()) {
                    passPortCardAddressSettingFragment.addressSearchTv?.text = roadName

                    passPortCardAddressSettingFragment.let {
                        it.addressSearchTv?.setTextColor(ContextCompat.getColor(this@PrepaidCardRequestActivity, R.color.colorBlack))
                    }
                }
            }
        }
    }

    /**
     * Sends the request only when passport name, address and detail address are all non-empty.
     * Otherwise it returns silently with no message.
     */
    fun registerApplyCard() {
        val multiPartList: ArrayList<MultipartBody.Part> = arrayListOf()

        multiPartList.add(passPortPhoto)

        multiPartList.add(passPortPersonPhoto)

        //여권 사진, 사람 사진 실행
        if(multiPartList.size == 2) {
            if(passPortCardAddressSettingFragment.passPortName.length > 0) {
                if(passPortCardAddressSettingFragment.address.length > 0) {
                    if(passPortCardAddressSettingFragment.detailAddress.length > 0) {
                        // orderId goes out as the withdraw id only in the withdraw flow; otherwise
                        // null is sent.
                        var withdrawId: String? = null
                        if(isWithdraw) {
                            withdrawId = orderId
                        }
                        // Address and detail are joined with one space, for example "A" + " " +
                        // "B" gives "A B". The country is fixed to "KR".
                        viewModel.registerApplyCard(passPortCardAddressSettingFragment.passPortName, zipCode, withdrawId, passPortCardAddressSettingFragment.address + " " + passPortCardAddressSettingFragment.detailAddress
                                , "KR", multiPartList)
                    }
                }
            }
        }

    }

    /**
     * The address step sends the name, zip code and joined address with no photo. Any other step
     * sends empty text fields and editPhoto, which must already be assigned.
     */
    fun editApplyCard(step: String) {
        if(step == "address") {
            viewModel.editApplyCard(
                    step,
                    editOrderId,
                    passPortCardAddressSettingFragment.passPortName,
                    zipCode,
                    passPortCardAddressSettingFragment.address + " " + passPortCardAddressSettingFragment.detailAddress,
                    "KR", null)
        } else {
            viewModel.editApplyCard(step,
                    editOrderId,
                    "",
                    "",
                    "",
                    "KR",
                    editPhoto)
        }
    }

    /**
     * A null error response shows nothing and leaves the activity open.
     */
    override fun registerApplyCardError(errorResponse: ErrorResponse?) {
        errorResponse?.run {
            showAppConfirmPopup(errorResponse.message, false, R.string.ok, {
                it.dismissAllowingStateLoss()
                activityChangedFinishAnim()
            })
        }
    }

    companion object {
        /**
         * editArticle selects the mode: null stores a null extra, getSerializableExtra returns
         * null, and onCreate builds the register steps.
         */
        fun getIntent(context: Context, editOrderId: String?, editArticle: ArrayList<String>?, isWithdraw: Boolean): Intent {
            return Intent(context, PrepaidCardRequestActivity::class.java).apply {
                putExtra("editArticle", editArticle)
                putExtra("editOrderId", editOrderId)
                putExtra("isWithdraw", isWithdraw)
            }
        }
    }
}
