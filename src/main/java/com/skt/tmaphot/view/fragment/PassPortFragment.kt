/*
 * Lets the user photograph a passport inside PrepaidCardRequestActivity. A camera tap opens
 * PassPortCameraActivity, a Uri posted to uriLiveData updates the preview and builds a multipart
 * part stored on the host activity, and OK then moves on. The second argument picks the mode:
 * "edit" stores the part in editPhoto and OK calls editApplyCard with the first argument, while
 * any other value stores it in passPortPhoto and OK shows the activity's next fragment. Clicks and
 * the observer are wired only when the context is that activity, which also sets the activity
 * field.
 */
package com.skt.tmaphot.view.fragment

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmFragment
import com.skt.tmaphot.databinding.FragmentPassPortBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.PassPortFragNavigator
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.PassPortCameraActivity
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.viewmodel.PassPortFragViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PassPortFragment : BaseMvvmFragment<FragmentPassPortBinding, PassPortFragViewModel>(), PassPortFragNavigator {

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        fun newInstance(param1: String?, param2: String?): PassPortFragment {
            val fragment = PassPortFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in onViewCreated when the context is PrepaidCardRequestActivity. Every handler
     * is subscribed inside that same branch, so they never read it unset.
     */
    lateinit var activity : PrepaidCardRequestActivity

    /**
     * Stays false until onImageUriReceived runs. While false, OK shows the insert-image popup
     * instead of advancing.
     */
    var isNextStep = false
    /**
     * Passed to the activity's startActivityForResult, so the activity receives the result, not
     * this fragment.
     */
    private val cameraRequestCode = 2021
    val uriLiveData = MutableLiveData<Uri>()

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_pass_port
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavigator(this)
        // The preview label stays hidden until an image Uri arrives.
        binding.previewTv.visibility = View.GONE
        if (context is PrepaidCardRequestActivity) {
            activity = context as PrepaidCardRequestActivity

            binding.okBtn.throttleClick().subscribe { onOkClicked(it) }

            binding.cancelBtn.throttleClick().subscribe { onCancelClicked(it) }

            binding.passPortCameraLayout.throttleClick().subscribe { onCameraClicked(it) }
            binding.contentTv.text = ObjCommonUtils.spannableString(getString(R.string.pass_port_content_text),
                "본인 여권을 촬영해주세요",
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.renewal_light_green)),
                StyleSpan(Typeface.BOLD),
                null)

            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume
            // when it is recreated.
            uriLiveData.observe(viewLifecycleOwner,{ uri ->
                onImageUriReceived(uri)
            })
        }
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    private fun onOkClicked(value: Unit) {
        // If ARG_PARAM2 is missing, OK does nothing in either mode.
        val param2 = arguments?.getString(ARG_PARAM2) ?: return
        if (param2 == "edit") {
            if (isNextStep.not()) {
                showAppConfirmPopup(activity.getString(R.string.pass_port_image_insert_message_text), false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                })
            } else {
                val step = arguments?.getString(ARG_PARAM1) ?: return
                activity.editApplyCard(step)
            }
        } else {
            if (isNextStep.not()) {
                showAppConfirmPopup(activity.getString(R.string.pass_port_image_insert_message_text), false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                })
            }else {
                // nextIdx indexes the activity's fragment list. An index outside that list makes
                // get throw.
                val fragment = activity.fragments[activity.nextIdx]
                activity.changeFragment(fragment)
            }
        }

    }

    private fun onCancelClicked(value: Unit) {
        activity.finish()
        fragmentChangedAnim()
    }

    private fun onCameraClicked(value: Unit) {
        // The result is delivered to the activity, which must pass the Uri back through
        // uriLiveData.
        activity.startActivityForResult(PassPortCameraActivity.getIntent(activity, "soda_play_pass_port"),cameraRequestCode)
    }

    private fun onImageUriReceived(imageUri: Uri) {
        val filePath = activity.getImageFilePath(imageUri)
        // The File is not read here. RequestBody reads its bytes only when the request body is
        // written.
        val file = File(filePath)
        binding.passPortIv.setImageURI(imageUri)
        binding.previewTv.visibility = View.VISIBLE
        binding.contentTv.text = getString(R.string.pass_port_re_shooting_next_step_text)
        binding.btnTv.text = getString(R.string.pass_port_re_shooting_text)
        // This flag and the UI are updated before the argument check below. So with ARG_PARAM2
        // missing, no part is stored, although OK still returns early anyway.
        isNextStep = true

        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)

        val param2 = arguments?.getString(ARG_PARAM2)?:return
        if (param2 == "edit") {
            // The edit flow sends a single "photo" field. The new-card flow uses the array-style
            // name "photos[]".
            val body = MultipartBody.Part.createFormData("photo", activity.getImageFileName(imageUri), requestFile)
            activity.editPhoto = body
        }else {
            val body = MultipartBody.Part.createFormData("photos[]", activity.getImageFileName(imageUri), requestFile)
            activity.passPortPhoto = body
        }
    }

}
