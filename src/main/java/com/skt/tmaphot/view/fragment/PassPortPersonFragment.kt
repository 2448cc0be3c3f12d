/*
 * Lets the user take a photo of themselves holding their passport, shows a preview and hands the
 * image to the host activity as a multipart part. Click handlers and the Uri observer are wired
 * only when the fragment sits in PrepaidCardRequestActivity. The photo area starts the camera
 * activity through that host. A Uri posted to uriLiveData drives onImageUriReceived, which updates
 * the UI, sets isNextStep and stores the part. The OK button checks isNextStep and then either
 * edits the given step or moves to the host's next fragment.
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
import com.skt.tmaphot.databinding.FragmentPassPortPersonBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.PassPortPersonFragNavigator
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.PassPortCameraActivity
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.viewmodel.PassPortPersonFragViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PassPortPersonFragment : BaseMvvmFragment<FragmentPassPortPersonBinding, PassPortPersonFragViewModel>(), PassPortPersonFragNavigator {
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * param2 set to "edit" switches to edit mode, where param1 is the step to edit.
         */
        fun newInstance(param1: String?, param2: String?): PassPortPersonFragment {
            val fragment = PassPortPersonFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Assigned only in onViewCreated when the context is PrepaidCardRequestActivity; every handler
     * that uses it is subscribed only in that case.
     */
    lateinit var activity : PrepaidCardRequestActivity
    val uriLiveData = MutableLiveData<Uri>()
    /**
     * Passed to the host's startActivityForResult, so the camera result goes to the activity, not
     * to this fragment.
     */
    private val requestCode = 2022
    /**
     * Stays false until an image Uri has been handled; until then OK only shows the insert-image
     * popup.
     */
    var isNextStep : Boolean = false

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.fragment_pass_port_person

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavigator(this)
        binding.previewTv.visibility = View.GONE
        // Under any other host, no clicks or observer are wired, so the screen stays inert.
        if (context is PrepaidCardRequestActivity){
            activity = context as PrepaidCardRequestActivity

            binding.okBtn.throttleClick().subscribe {
                onOkClicked(it)
            }
            binding.cancelBtn.throttleClick().subscribe {
                onCancelClicked(it)
            }
            binding.passPortPersonLayout.throttleClick().subscribe{
                onPhotoLayoutClicked(it)
            }
            binding.contentTv.setText(ObjCommonUtils.spannableString(getString(R.string.pass_port_person_content_text), "본인 여권을 들고,\n증명사진을 촬영", ForegroundColorSpan(ContextCompat.getColor(context as PrepaidCardRequestActivity,R.color.renewal_light_green)),  StyleSpan(Typeface.BOLD), null))

            // Tied to viewLifecycleOwner, so no updates reach the view after it is destroyed.
            uriLiveData.observe(viewLifecycleOwner) { uri ->
                onImageUriReceived(uri)
            }
        }
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    private fun onOkClicked(v: Any) {
        arguments?.let {
            // If ARG_PARAM2 is missing, this returns and the click does nothing. "edit" edits a
            // step; any other value follows the normal forward flow.
            when(it.getString(ARG_PARAM2) ?: return){
                "edit" ->{
                    if (isNextStep){
                        //여권 이미지가 제대로 들어가 있을 때
                        val step = arguments?.getString(ARG_PARAM1) ?: return
                        activity.editApplyCard(step)
                    }else{
                        showAppConfirmPopup(
                            activity.getString(R.string.pass_port_image_insert_message_text),
                            false,
                            R.string.ok,
                            { d: AppConfirmDF -> d.dismissAllowingStateLoss() }
                        )
                    }

                }else ->{
                    if (isNextStep){
                        // Relies on the host keeping nextIdx a valid index into fragments;
                        // otherwise the list lookup throws.
                        val nextFragment = activity.fragments[activity.nextIdx]
                        activity.changeFragment(nextFragment)
                    }else{
                        showAppConfirmPopup(
                            activity.getString(R.string.pass_port_image_insert_message_text),
                            false,
                            R.string.ok,
                            { d: AppConfirmDF -> d.dismissAllowingStateLoss() }
                        )
                    }

                }
            }
        }

    }

    private fun onCancelClicked(v: Any) {
        // Closing the host activity ends the whole request flow, not just this step, before the
        // transition animation runs.
        activity.finish()
        fragmentChangedAnim()
    }

    /**
     * Each tap starts the camera again, so a new Uri replaces the earlier preview and part.
     */
    private fun onPhotoLayoutClicked(v: Any) {
        // camera 실행
        activity.startActivityForResult(
            PassPortCameraActivity.getIntent(
                activity,
                "soda_play_pass_port_person"
            ), requestCode
        )
    }

    private fun onImageUriReceived(uri: Uri){
        val filePath = activity.getImageFilePath(uri)
        val imageFile = File(filePath)

        binding.passPortPersonIv.apply {
            this.setImageURI(uri)
        }
        binding.previewTv.visibility = View.VISIBLE
        binding.contentTv.setText(getString(R.string.pass_port_re_shooting_next_step_text))
        binding.btnTv.setText(getString(R.string.pass_port_re_shooting_text))
        isNextStep = true

        val fileReqBody: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)
        arguments?.let {
            // With no ARG_PARAM2, this returns after the preview is shown and isNextStep is set,
            // so no part is stored.
            when(it.getString(ARG_PARAM2) ?: return){
                "edit" ->{
                    // Edit mode sends the file under the field name "photo" and stores it in
                    // editPhoto, replacing any earlier one.
                    val part = MultipartBody.Part.createFormData(
                        "photo",
                        activity.getImageFileName(uri),
                        fileReqBody
                    )
                    activity.editPhoto = part
                }else -> {
                    // The normal flow uses the array-style field "photos[]" and stores it in
                    // passPortPersonPhoto.
                    val part = MultipartBody.Part.createFormData(
                        "photos[]",
                        activity.getImageFileName(uri),
                        fileReqBody
                    )
                    activity.passPortPersonPhoto = part
                }
            }
        }
    }
}
