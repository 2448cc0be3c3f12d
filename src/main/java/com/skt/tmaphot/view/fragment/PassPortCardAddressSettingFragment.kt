/*
 * A fragment that collects a passport name, a searched address and a detail address for a card
 * request inside PrepaidCardRequestActivity. All listeners are wired in onViewCreated, and only
 * when that activity is the host. The OK button checks its rules in order: the name is filled,
 * isAddressInsert is true, and the detail address is filled. The first rule that fails shows a
 * confirm popup. On success, the second argument "edit" calls editApplyCard with the first
 * argument as the step. Otherwise a withdraw flow moves to the next fragment, and any other case
 * calls registerApplyCard.
 */
package com.skt.tmaphot.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmFragment
import com.skt.tmaphot.databinding.FragmentPassPortCardAddressSettingBinding
import com.skt.tmaphot.di.component.FragmentComponent
import com.skt.tmaphot.navigator.PassPortCardAddressSettingFragNavigator
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.view.activity.TumblerAddressSearchActivity
import com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel

class PassPortCardAddressSettingFragment : BaseMvvmFragment<FragmentPassPortCardAddressSettingBinding, PassPortCardAddressSettingFragViewModel>() , PassPortCardAddressSettingFragNavigator {

    override fun getBindingVariable() = BR.viewModel

    override fun getLayoutRes() = R.layout.fragment_pass_port_card_address_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavigator(this)

        // This check guards the cast below. If the host is any other activity, nothing is wired
        // and the lateinit activity stays unset, so reading it would throw
        // UninitializedPropertyAccessException.
        if (context is PrepaidCardRequestActivity) {
            activity = context as PrepaidCardRequestActivity
            addressSearchTv = binding.addressSearchTv
            binding.passPortNameEv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            binding.detailAddressEv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            binding.contentTv.text = ObjCommonUtils.spannableString(
                getString(R.string.pass_port_card_address_setting_content_text),
                "• 카드배송은 약 3~4주가 소요됩니다",
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.renewal_light_green)),
                StyleSpan(Typeface.BOLD),
                null)

            // For example, with a name typed but isAddressInsert false, the address popup shows
            // and the detail field is never checked.
            binding.okBtn.throttleClick().subscribe {
                arguments?.let{
                    args ->
                   val type = args.getString(PARAM2_KEY)
                    type?.let {
                        if (binding.passPortNameEv.text.toString().isNotEmpty()) {
                            if (isAddressInsert) {
                                if (binding.detailAddressEv.text.toString().isNotEmpty()) {
                                    // In edit mode, a null step skips editApplyCard, but the
                                    // handler still returns without registering.
                                    if (it == "edit") {
                                        arguments?.let {arg ->
                                            arg.getString(PARAM1_KEY)?.let {step ->
                                                activity.editApplyCard(step)
                                            }
                                        }
                                        // return@subscribe leaves only this click lambda, so the
                                        // later branches are skipped for this tap.
                                        return@subscribe
                                    }
                                    // In a withdraw flow the card is not registered here. The host
                                    // moves on to the fragment at its nextIdx instead.
                                    if (activity.isWithdraw) {
                                        activity.changeFragment(activity.fragments[activity.nextIdx])
                                        return@subscribe
                                    }
                                    activity.registerApplyCard()
                                    return@subscribe
                                }
                                showAppConfirmPopup(getString(R.string.pass_port_card_address_setting_detail_text), false, R.string.ok, {
                                    it.dismissAllowingStateLoss()
                                })
                                return@subscribe
                            }
                            showAppConfirmPopup(getString(R.string.pass_port_card_address_setting_address_text), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                            })
                        } else {
                            showAppConfirmPopup(getString(R.string.pass_port_card_address_setting_name_text), false, R.string.ok, {
                                it.dismissAllowingStateLoss()
                            })
                        }
                    }
                }

            }

            // Cancel closes the whole host activity, not just this step, and then runs the
            // fragment transition animation.
            binding.cancelBtn.throttleClick().subscribe {
                activity.finish()
                fragmentChangedAnim()
            }

            binding.countryLayout.throttleClick().subscribe {
                activity
            }

            binding.passPortNameEv.setOnFocusChangeListener { _, _ ->
                activity
            }

            binding.addressSearchLayout.throttleClick().subscribe {
                // The search result returns to this fragment tagged with ADDRESS_CODE.
                startActivityForResult(TumblerAddressSearchActivity.getIntent(activity), ADDRESS_CODE)
                fragmentChangedAnim()
                // Focus moves to the detail field right after launching the search, so it is ready
                // when the user returns.
                binding.detailAddressEv.requestFocus()
            }

            binding.detailAddressEv.setOnFocusChangeListener { _, _ -> }

        }
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    /**
     * Assigned only in the onViewCreated branch where the host type matches.
     */
    lateinit var activity: PrepaidCardRequestActivity

    var addressSearchTv : TextView? = null
    // request code for the address search screen
    val ADDRESS_CODE = 2023
    /**
     * These getters read the live view text on every call and keep no copy.
     */
    val address: String
        get() = binding.addressSearchTv.text.toString()
    val passPortName: String
        get() = binding.passPortNameEv.text.toString()
    val detailAddress: String
        get() = binding.detailAddressEv.text.toString()

    /**
     * Gates the OK button. This class starts it false and never sets it, so OK keeps reporting a
     * missing address until something outside sets it true.
     */
    var isAddressInsert = false

    companion object {
        private const val PARAM1_KEY = "param1"
        private const val PARAM2_KEY = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        fun newInstance(param1: String?, param2: String?): PassPortCardAddressSettingFragment {
            // The first parameter becomes the step given to editApplyCard, and the second is the
            // mode, where "edit" selects editing.
            val fragment = PassPortCardAddressSettingFragment()
            val args = Bundle()
            args.putString(PARAM1_KEY, param1)
            args.putString(PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
