/*
 * Plays a video named by the launching intent and, once it finishes, asks the view model for a
 * mining reward and shows the outcome. onCreate chooses the source from one of three extras:
 * "baseMovie" with a nonzero "miningType", "userMovie", or "tumblerMovie". It then starts playback
 * and observes three LiveData streams on VideoViewModel. The completion listener sets
 * videoCompleted and sends the request that matches those same extras. The results come back
 * through the observers, which show a success dialog, a confirm popup or a jackpot animation.
 */
package com.skt.tmaphot.view.activity

import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.MediaController
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityVideoBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.VideoViewNavigator
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.repository.model.mining.MiningResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerSetMiningResponse
import com.skt.tmaphot.util.DeepLinkUtil
import com.skt.tmaphot.view.dialog.MiningSuccessDF
import com.skt.tmaphot.viewmodel.VideoViewModel

class VideoActivity : BaseMvvmActivity<ActivityVideoBinding, VideoViewModel>(), VideoViewNavigator {
    /**
     * Set only by onVideoCompleted; once true, back closes the screen without asking.
     */
    private var videoCompleted = false
    /**
     * Stays 0 unless the baseMovie branch ran, and on completion it is matched against the soda
     * and dapp mining codes.
     */
    private var miningType: Int = 0
    /**
     * Assigned only in the baseMovie branch, and onVideoCompleted reads it only behind the same
     * extra check, so it is initialized whenever it is read.
     */
    private lateinit var miningItems: MiningListResponse.Result.ListItem

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int {
        return R.layout.activity_video
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) = buildComponent.inject(this)

    override fun onBackPressed() {
        if (videoCompleted) {
            // 광고 재생 완료 후 채굴 API 조회 이후에는 그대로 화면 닫기
            finish()
        } else {
            // The video is paused while the popup is open: cancel resumes it, and confirm stops
            // playback and closes the screen without a reward.
            binding.videoView.pause()
            val confirmMessage = getString(R.string.stop_watching_no_reward)
            showAppConfirmPopup(
                confirmMessage, false, R.string.ok,
                positiveAction = {
                    // 광고 재생 종료
                    binding.videoView.stopPlayback()
                    it.dismissAllowingStateLoss()

                    // 화면 닫기
                    finish()
                },
                negativeStrRes = R.string.cancel,
                negativeAction = {
                    binding.videoView.start()
                    it.dismissAllowingStateLoss()
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        if (intent != null) {
            // Both extras are required, so a baseMovie without a nonzero miningType falls through
            // to the userMovie and tumblerMovie checks.
            if (intent.getSerializableExtra("baseMovie") != null && intent.getIntExtra(
                    "miningType",
                    0
                ) != 0
            ) {
                miningItems = intent.getSerializableExtra("baseMovie") as MiningListResponse.Result.ListItem
                miningType = intent.getIntExtra("miningType", 0)

                playVideo(miningItems.movieUrl!!)
            } else if (intent.getStringExtra("userMovie") != null) {
                // userMovie holds a path relative to the API host and is appended to
                // API_SERVER_BASE_HOST.
                playVideo(ApiConst.API_SERVER_BASE_HOST + (intent.getStringExtra("userMovie") as String))
            } else if (intent.getSerializableExtra("tumblerMovie") != null) {
                // Presence is tested through getSerializableExtra but the value is read as a
                // String, so the extra is expected to carry a full URL string.
                playVideo(intent.getStringExtra("tumblerMovie") as String)
            }

        } else {
            finish()
        }

        // The observers are registered whichever branch ran and are tied to this activity's
        // lifecycle.
        viewModel.sodaMiningLiveData.observe(this) {
            onSodaMiningResult(it)
        }
        viewModel.dappMiningLiveData.observe(this) {
            onDappMiningResult(it)
        }
        viewModel.setMiningLiveData.observe(this) {
            onTumblerMiningResult(it)
        }
    }

    private fun playVideo(videoPath: String) {
        binding.videoView.setVideoPath(videoPath)

        val mediaController = MediaController(this, false)
        // With a null controller the VideoView shows no on-screen playback controls.
        binding.videoView.setMediaController(null)
        mediaController.setAnchorView(binding.videoView)

        binding.videoView.setOnPreparedListener(this::onVideoPrepared)
        binding.videoView.setOnCompletionListener(this::onVideoCompleted)

        binding.videoView.requestFocus()
        binding.videoView.start()

        binding.videoView.postDelayed({
            onDelayedStart()
        }, 1000)
    }

    private fun onVideoPrepared(player: MediaPlayer) {
        // The spinner stays visible until the player reports it is prepared.
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Branching repeats the onCreate extra checks. For example, a SODA_MINING_CODE movie calls
     * mining, while a miningType matching neither code sends nothing and leaves the screen open. A
     * userMovie reaches the else branch and closes at once.
     */
    private fun onVideoCompleted(player: MediaPlayer) {
        videoCompleted = true

        if (intent.getSerializableExtra("baseMovie") != null && intent.getIntExtra("miningType", 0) != 0) {
            when (miningType) {
                Constant.SODA_MINING_CODE -> {
                    viewModel.mining(miningItems)
                }
                Constant.DAPP_MINING_CODE -> {
                    viewModel.miningDapp(miningItems)
                }
            }
        } else if (intent.getSerializableExtra("tumblerMovie") != null) {
            // 텀블러 QR 코드 ->무비 재생 완료 -> 채굴 요청 -> 적립 표시
            viewModel.setMining(DeepLinkUtil.productKey)
        }else{
            // 그 외에는 바로 화면 닫기
            finish()
        }
    }

    private fun onDelayedStart() {

    }

    /**
     * Each emission of the dialog's click subject is forwarded to onSuccessDialogResult, and the
     * dialog is shown under the tag "MiningSuccessDF".
     */
    private fun showMiningSuccess(
        preferDialog: Boolean = false,
        callback: ((MiningSuccessDF) -> Unit)? = null,
        response: MiningResponse
    ) {
        val miningDialog = MiningSuccessDF.newInstance(preferDialog, response)
        miningDialog.clickEventSubject.subscribe {
            onSuccessDialogResult(callback, miningDialog, it)
        }
        miningDialog.show(supportFragmentManager, "MiningSuccessDF")
    }

    private fun onSuccessDialogResult(
        callback: ((MiningSuccessDF) -> Unit)?,
        miningSuccessDF: MiningSuccessDF,
        it: Boolean
    ) {
        // The emitted Boolean is ignored, and with no callback a click does nothing.
        callback?.let {
            callback.invoke(miningSuccessDF)
        }
    }

    /**
     * On success, the dialog's callback dismisses it and closes the screen. On failure, the server
     * message is shown in a popup whose OK closes the screen. If the message is null, nothing is
     * shown and the screen stays open.
     */
    private fun onSodaMiningResult(it: MiningResponse) {
        if (it.isStatus) {
            showMiningSuccess(
                callback = {
                    it.dismissAllowingStateLoss()
                    finish()
                }, response = it
            )
        } else {
            //팝업닫기
            it.message?.let { message ->
                showAppConfirmPopup(
                    message, false, R.string.ok,
                    positiveAction = {
                        it.dismissAllowingStateLoss()
                        finish()
                    })
            }
        }
    }

    /**
     * Same handling as the soda result, applied to the dapp mining response.
     */
    private fun onDappMiningResult(it: MiningResponse) {
        if (it.isStatus) {
            showMiningSuccess(
                callback = {
                    it.dismissAllowingStateLoss()
                    finish()
                }, response = it
            )

        } else {
            //팝업닫기
            it.message?.let { message ->
                showAppConfirmPopup(
                    message, false, R.string.ok,
                    positiveAction = {
                        it.dismissAllowingStateLoss()
                        finish()
                    })
            }
        }
    }

    /**
     * Kind "N" plays the QR jackpot animation and "E" plays the other one. Both hide the video and
     * show text such as "+ 10 CODE" followed by the message. Any other kind leaves the screen
     * unchanged.
     */
    private fun onTumblerMiningResult(it: TumblerSetMiningResponse) {
        if (it.result.kind == "N") {
            binding.jackpotTv.setText("+ ${it.result.amount} ${it.result.currencyCode} \n\n ${it.result.message}")
            binding.jackpotAnimViewLayout.visibility = View.VISIBLE
            binding.jackpotQrAnimView.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.jackpotQrAnimView.playAnimation()
        } else if (it.result.kind == "E") {
            binding.jackpotTv.setText("+ ${it.result.amount} ${it.result.currencyCode} \n\n ${it.result.message}")
            binding.jackpotAnimViewLayout.visibility = View.VISIBLE
            binding.jackpotAnimView.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.jackpotAnimView.playAnimation()
        }
    }
}
