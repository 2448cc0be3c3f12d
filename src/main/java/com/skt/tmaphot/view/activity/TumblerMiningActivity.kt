/*
 * Plays a full-screen animation for a tumbler mining outcome and hands the outcome back to the
 * caller when it ends. Callers build the launch intent with one of the two companion factories,
 * which store the response under "miningData" or "megaJackpot". onCreate reads whichever extra is
 * present, shows one of the three animation views and hides the other two. Each animation's end
 * listener sets a result code carrying the same response object and then calls
 * activityChangedFinishAnim, so the caller receives the data only once the animation has finished.
 */
package com.skt.tmaphot.view.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityTumblerMiningBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TumblerMiningNavigator
import com.skt.tmaphot.repository.model.tumbler.TumblerMegaJackpotCheckResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerSetMiningResponse
import com.skt.tmaphot.viewmodel.TumblerMiningViewModel

class TumblerMiningActivity : BaseMvvmActivity<ActivityTumblerMiningBinding, TumblerMiningViewModel>(), TumblerMiningNavigator {

    override fun getBindingVariable() = BR.viewModel

    override fun getLayoutRes() = R.layout.activity_tumbler_mining

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    companion object {
        /**
         * The key "miningData" must match the one onCreate reads back, and the response goes in as
         * a Serializable extra.
         */
        fun getMiningIntent(context: Context, data: TumblerSetMiningResponse): Intent {
            val intent = Intent(context, TumblerMiningActivity::class.java)
            intent.putExtra("miningData", data)
            return intent
        }

        /**
         * Same pattern under "megaJackpot". A launch built here skips the kind switch below and
         * goes straight to the third animation view.
         */
        fun getMegaJackpotIntent(context: Context, data: TumblerMegaJackpotCheckResponse): Intent {
            val intent = Intent(context, TumblerMiningActivity::class.java)
            intent.putExtra("megaJackpot", data)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

        // The extra is looked up twice, once for the null check and once for the cast. The cast
        // throws ClassCastException if some other Serializable was stored under this key.
        if (intent != null && intent?.getSerializableExtra("miningData") != null) {
            val data = intent?.getSerializableExtra("miningData") as TumblerSetMiningResponse
            // 채굴 성공
            when (data.result.kind) {
                "N" -> {
                    // QR
                    binding.qrAnimView.visibility = View.VISIBLE
                    // Hiding the other two views leaves only the QR animation on screen. Kind "E"
                    // mirrors this with the regular jackpot view, and kinds other than "N" and "E"
                    // match no branch here.
                    binding.jackpotAnimView.visibility = View.GONE
                    binding.jackpotMegaAnimView.visibility = View.GONE
                    binding.qrAnimView.playAnimation()
                    binding.qrAnimView.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(p0: Animator) {}
                        override fun onAnimationEnd(p0: Animator) {
                            // Result code 1376 and the same response are set before
                            // activityChangedFinishAnim runs, so they are in place when the caller
                            // reads the result.
                            setResult(1376, Intent().putExtra("miningData", data))
                            activityChangedFinishAnim()
                        }

                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationStart(p0: Animator) {}
                    })
                }
                "E" -> {
                    // 일반 잭팟
                    binding.jackpotAnimView.visibility = View.VISIBLE
                    binding.qrAnimView.visibility = View.GONE
                    binding.jackpotMegaAnimView.visibility = View.GONE
                    binding.jackpotAnimView.playAnimation()
                    binding.jackpotAnimView.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(p0: Animator) {}
                        override fun onAnimationEnd(p0: Animator) {
                            // Same code and extra key as the "N" branch, so the caller tells QR
                            // and regular jackpot apart only through data.result.kind.
                            setResult(1376, Intent().putExtra("miningData", data))
                            activityChangedFinishAnim()
                        }

                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationStart(p0: Animator) {}
                    })
                }
            }
        }

        // This check does not depend on the one above. If both extras were present, both blocks
        // would run, and this one runs last, so only the mega view would stay visible.
        if (intent != null && intent?.getSerializableExtra("megaJackpot") != null) {
            val data = intent?.getSerializableExtra("megaJackpot") as TumblerMegaJackpotCheckResponse
            // 메가 잭팟
            binding.jackpotMegaAnimView.visibility = View.VISIBLE
            binding.qrAnimView.visibility = View.GONE
            binding.jackpotAnimView.visibility = View.GONE
            binding.jackpotMegaAnimView.playAnimation()
            binding.jackpotMegaAnimView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // Mega jackpot returns code 1380 instead of 1376 under its own extra key,
                    // which lets the caller read back the matching response type.
                    setResult(1380, Intent().putExtra("megaJackpot", data))
                    activityChangedFinishAnim()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationStart(p0: Animator) {}
            })
        }
    }
}
