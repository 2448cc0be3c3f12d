/*
 * Runs one video ad inside this FrameLayout. initAd reads a JSON config, fills the UrlBuilder and
 * requests ad info (id 1700). When that response arrives, VastParser turns it into AdInfos, the
 * overlay buttons are built and onAdLoaded fires. startAd then prepares the VideoPlayerView; once
 * playback progresses, a 100 ms Timer task compares the position with stored thresholds to send
 * charge and quartile pings, reveal the skip button and show or hide timed buttons. Every ping
 * goes through RequestManager2 under a numeric id, and requestListener turns each id's success or
 * failure into a listener callback or an error ping; resetState is the shared path back to the
 * not-ready state.
 */
package com.bratanor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanor.config.NetConfig;
import com.bratanor.config.VideoPlayerView;
import com.bratanor.http.RequestManager2;
import com.bratanor.http.parser.VastParser;
import com.bratanor.objects.AdInfos;
import com.bratanor.objects.AdOverlayView;
import com.bratanor.objects.ExtensionButtonInfo;
import com.bratanor.objects.TimerImageCache;
import com.bratanor.util.CommonUtils;
import com.bratanor.util.BratanorLog;
import com.bratanor.util.UrlBuilder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view tree is a black vertical LinearLayout holding a top filler, a horizontal row (left
 * filler, video container, right filler) and a bottom filler. setVideoLayoutParam sizes the four
 * fillers so the video sits centred, and the overlay buttons live inside the video container on
 * top of the video.
 */
public class BratanorVideoAd extends FrameLayout {


    /**
     * Each callback passes sessionKey, which is "" until an ad response with a usable ad id has
     * been parsed and holds that ad's session key after that.
     */
    public interface BratanorVideoAdListener {
        /**
         * Fires only after a 1700 response parses cleanly with an ad id that is neither null,
         * empty nor "-1"; startAd does nothing until this point has been reached.
         */
        void onAdLoaded(String sessionKey);
        /**
         * The message is one of the fixed texts in this class. Every call site here also runs
         * resetState, so the ad is back in the not-ready state when this returns.
         */
        void onAdError(String msg, String sessionKey);
        /**
         * Fires on a successful impression ping (id 900), not on the start tag (id 1000); if the
         * ad has no impression tag, this callback never fires.
         */
        void onAdVideoStarted(String sessionKey);
        /**
         * Fires when the first-quartile ping (id 1100) succeeds; a failed ping sends an error ping
         * instead and skips this callback.
         */
        void onAdVideoFirstQuartile(String sessionKey);
        /**
         * Fires when the midpoint ping (id 1200) succeeds.
         */
        void onAdVideoMidpoint(String sessionKey);
        /**
         * Fires when the third-quartile ping (id 1300) succeeds.
         */
        void onAdVideoThirdQuartile(String sessionKey);
        /**
         * Fires when the end-tag ping (id 1400) either succeeds or fails, or straight from
         * onPlayCompleted when the ad has no end tag, so completion is reported whatever the
         * ping's outcome.
         */
        void onAdVideoComplete(String sessionKey);
        /**
         * type is "Brand" for an action-20000 button and "Action" for any other. For web links it
         * fires before the browser opens; for phone numbers it fires only after the user confirms
         * the call.
         */
        void onAdClickThru(String type, String sessionKey);
        /**
         * Fires on success or failure of the skip ping (id 1500), or at once when the ad has no
         * skip tag.
         */
        void onAdSkiped(String sessionKey);
        /**
         * Fires when message 100 is handled, that is when the position first passes the
         * extension's skip show time.
         */
        void onAdSkippableStateChange(String sessionKey);
        /**
         * Fires when the charge ping (id 1900) succeeds, right after charged is set.
         */
        void onAdVideoProgress(String sessionKey);
        /**
         * Fires from onResume when a paused ad must not continue, either because resumeToPlay is
         * off or because skipDisplayStop is on and the skip button was already shown.
         */
        void onAdStoped(String sessionKey);
    }

    //////////////////////////////////////////////////////////////////////////
    //광고 상태 상수
    private static final int AD_STATE_NOT_READY = 1;    // 사용자가 광고 사용가능 상태가 아님 - 슬롯아이디 입력 필요
    /**
     * Set by initAd just before the ad-info request; while in this state or READY, initAd refuses
     * a second call.
     */
    private static final int AD_STATE_IS_REQUESTED = 2; // 서버로 부터 광고정보 가져오는중
    /**
     * Set once ad info parses with a usable ad id; startAd only acts in this state, and resetState
     * moves back to NOT_READY.
     */
    private static final int AD_STATE_IS_READY = 0;     // 광고 요청 가능
    //////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////
    //메세지 처리와 관련된 상수
    //광고 정보 요청 시작
    private static final int AD_START_AD_REQUEST = 3000;

    //동영상 수신 타임아웃 / 뷰 초기화
    private static final int AD_START_AD_REQUEST_TIMEOUT = 103;


    //모든 뷰 제거
    private static final int AD_NEED_INITIALIZE = 2000;

    //로딩 표시
    private static final int AD_VIDEO_START = 1000;
    //////////////////////////////////////////////////////////////////////////

    //모든 요청 URL 에 붙는 파라미터
    private static final String ONLY_BRATANOR = "&bratanor=A01";

    //Ad 상태 변수
    private int adState = AD_STATE_NOT_READY;

    //Context
    private Context context = null;

    //광고 데이터
    private AdInfos adInfo = null;

    //대기 시간
    private int videoTimeout = 10000;
    /**
     * Cleared before every ad-info request and set from the parsed AdInfos, so error callbacks
     * sent before parsing carry "".
     */
    private String sessionKey = "";
    //광고 요청 관련 객체
    private UrlBuilder adUrlBuilder;
    /**
     * Each request carries an id, and the response comes back through requestListener with the
     * same id. onDestroy sets this to null, which onError checks before sending any error ping.
     */
    private RequestManager2 adRequester;

    //리스너
    private BratanorVideoAdListener listener = null;

    //진행 타이머
    private Timer timer;
    /**
     * Rebuilt by initProgressTask whenever it is null. stopTimer cancels and nulls it because a
     * cancelled TimerTask cannot be scheduled again, and java.util.Timer throws
     * IllegalStateException if you try.
     */
    private TimerTask progressTask;
    //UI
    private MediaController mediaController;
    /**
     * Created once in buildInterface and set to null by onDestroy. Nearly every path checks it for
     * null because callbacks can arrive after destroy.
     */
    private VideoPlayerView videoView;

    /**
     * The four containers are empty fillers. setVideoLayoutParam gives them the leftover width and
     * height so the video sits in the middle.
     */
    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private LinearLayout bottomLayout;
    /**
     * Holds the video, the loading spinner and every overlay button; onDraw sizes the overlays
     * relative to this container's width and height.
     */
    private RelativeLayout videoContainer;

    /**
     * Created in addExtensionButtons from extension action 30000; it stays hidden until message
     * 100 makes it visible.
     */
    private AdOverlayView skipButton;
    /**
     * The action button (extension actions 10001 to 10003); made visible in onProgress.
     */
    private AdOverlayView exActionButton;
    /**
     * Brand (20000) and banner (99999) overlays. The timer task shows each one from showAtMs and
     * hides it from hideAtMs, then drops it once it is marked expired.
     */
    private ArrayList<AdOverlayView> timedButtons;
    /**
     * The skip-notice overlay (action 40000); shown at playback start, fed the position on each
     * tick, and hidden when the skip button appears.
     */
    private AdOverlayView extraButton;
    /**
     * The progress overlay (action 50000); each timer tick passes it the current position and
     * duration for its countdown.
     */
    private AdOverlayView progressButton;

    /**
     * Starts at 0. setVideoLayoutParam treats any value other than ORIENTATION_LANDSCAPE as
     * portrait, so the initial 0 picks the portrait sizes.
     */
    private int orientation = 0;

    //동영상 관련 각 Qutartile 의 시간을 저장
    private int quartileIndex = 0;
    /**
     * Quartile thresholds from AdInfos, in the same units as the player position and
     * MediaPlayer.getDuration (milliseconds). The timer task uses them to step quartileIndex
     * forward.
     */
    private int quartile1Time;
    /**
     * Second threshold; it bounds the window for the first quartile and starts the window for the
     * second.
     */
    private int quartile2Time;
    /**
     * Third threshold; once the position is past it, the third quartile is reached and no upper
     * bound applies.
     */
    private int quartile3Time;

    //특정 태그가 발송되었는가의 여부를 판단하는 변수
    private boolean startTagSent = false;
    /**
     * Ensures one impression ping per playback even though onProgress can be called many times;
     * resetState clears it.
     */
    private boolean impressionTagSent = false;
    /**
     * True from the first onProgress until completion, an error, resetState or onDestroy. onDraw,
     * onPause and onResume branch on it.
     */
    private boolean playing = false;
    private boolean paused = false;
    /**
     * True only after the charge ping succeeded; it is sent as pay=1 in click-tracking parameters.
     * resetState leaves it alone; it is cleared when new ad info arrives.
     */
    private boolean charged = false;
    /**
     * Set before the charge ping is sent, even when the charge tag is empty, so the check runs at
     * most once per ad; cleared on a new 1700 response.
     */
    private boolean chargeRequested = false;
    /**
     * Set by message 100 so the timer stops posting 100; onResume also reads it together with
     * skipDisplayStop.
     */
    private boolean skipEnabled = false;
    /**
     * Position after which the charge ping goes out; computed in the prepared callback from the
     * ad's charge time and the real duration.
     */
    private int chargeTime = 0;
    /**
     * Read from the initAd config, but resetState sets it back to false, so it only holds until
     * the next reset.
     */
    private boolean resumeToPlay = false;
    /**
     * Also from the config and also cleared by resetState. When true, a resume after the skip
     * button has appeared stops the ad instead of continuing.
     */
    private boolean skipDisplayStop =false;
    /**
     * The -1 values mean "not yet known". onSizeChanged records the first size seen in each
     * orientation and never overwrites it afterward.
     */
    private int portraitWidth = -1;
    private int portraitHeight = -1;
    private int landscapeWidth = -1;
    private int landscapeHeight = -1;

    /**
     * Guards startTimer against scheduling a second Timer and stopTimer against cancelling twice.
     */
    private boolean timerRunning = false;

    //전화 상태
    private int telephonyState = ServiceState.STATE_OUT_OF_SERVICE;  //ServiceState.STATE_* 값
    /**
     * The previous call state, kept so callStateListener can act on transitions rather than on
     * single states.
     */
    private int callState = TelephonyManager.CALL_STATE_IDLE;       //0 : CALL_STATE_IDLE,  1: CALL_STATE_RINGING, 2: CALL_STATE_OFFHOOK

    /**
     * Shown by the AD_VIDEO_START message and hidden by hideLoading; sized from the screen
     * density.
     */
    private ProgressBar loadingProgress;

    /**
     * Every constructor runs init before buildInterface. requestListener and both Handlers are
     * field initializers, so they already exist when init passes requestListener to
     * RequestManager2 and when buildInterface uses eventHandler.
     */
    public BratanorVideoAd(Context context) {
        super(context);
        this.context = context;
        init();
        buildInterface();
    }

    public BratanorVideoAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        buildInterface();
    }

    public BratanorVideoAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        init();
        buildInterface();
    }



    private void init() {
        Log.i("BratanorSDK", "Bratanor 3.0 SDK Ver : 1.1.0 | Date : 20191210");
        this.adState = AD_STATE_NOT_READY;
        // ViewGroups skip onDraw by default. Clearing that flag lets onDraw run, and onDraw
        // re-lays out the overlay buttons while the video plays.
        this.setWillNotDraw(false);


        //광고 요청 URL 생성 객체
        this.adUrlBuilder = new UrlBuilder(this.context.getApplicationContext());

        //기타 설정
        CommonUtils.loadAnrSetting(this.context);

        //TelephonyManager Listener 초기화
        this.initTelephony();

        //광고 요청 처리 객체
        this.adRequester = new RequestManager2(this.context, this.requestListener);

        //시간별 표시 버튼 판단 관련
        this.timedButtons = new ArrayList<AdOverlayView>();
    }


    //내부 UI 빌드
    private void buildInterface() {

        // The top and bottom fillers get weight 1 with zero height and share whatever height the
        // video row leaves free. The video row itself uses weight 0 so it keeps its own height.
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setBackgroundColor(Color.BLACK);
        // FILL_PARENT is the older name for MATCH_PARENT; the main layout fills this view.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        mainParams.setMargins(0, 0, 0, 0);


        //BratanorVideo 를 담는  Container
        this.videoContainer = new RelativeLayout(this.context);
        LinearLayout.LayoutParams videoContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 0 keeps the video container at its measured size instead of letting it take a
        // share of the spare space.
        videoContainerParams.weight = 0;
        videoContainerParams.gravity = Gravity.CENTER;

        //종횡비 보정을 위한 View 들
        topContainer = new RelativeLayout(context);
        bottomContainer = new RelativeLayout(context);
        leftContainer = new RelativeLayout(context);
        rightContainer = new RelativeLayout(context);

        //위, 아래 View 가 같은 LayoutParams 를 사용
        LinearLayout.LayoutParams topBottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                0);
        // Zero height plus weight 1 means the top and bottom fillers split the leftover height
        // equally until setVideoLayoutParam gives them exact heights.
        topBottomParams.weight = 1;

        //왼쪽, 오른쪽 View 가 같은 LayoutParams 를 사용
        LinearLayout.LayoutParams leftRightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
        // The left and right fillers also share one params object, which is why
        // setVideoLayoutParam copies one side's params before changing widths.
        leftRightParams.weight = 1;

        ////////////////////////////////////////////////////////////////////

        if (this.videoView == null) {
            this.videoView = new VideoPlayerView(this.context);
        }

        // These callbacks from VideoPlayerView drive the start, sizing, error and completion steps
        // of a playback.
        this.videoView.setOnVideoPlayerListener(new VideoPlayerView.VideoPlayerListener() {
            @Override
            public void onProgress() {
                BratanorLog.logInfo("onVideoStarted =============>");
                // Once the video is progressing, the videoTimeout message must not fire, or it
                // would report a loading delay and reset a playing ad.
                requestTimeoutHandler.removeMessages(AD_START_AD_REQUEST_TIMEOUT);
                playing = true;

                try {
                    if (adInfo != null) {
                        // Does nothing if initProgressTask has not built a task yet, so the
                        // prepared callback must run before this takes effect.
                        startTimer();
                        if (!impressionTagSent) {
                            impressionTagSent = true;

                            // Sent as id 900; its success is what triggers onAdVideoStarted.
                            if (adInfo.getImpressionTag() != null && !adInfo.getImpressionTag().equals("")) {
                                //노출 태그
                                adRequester.request(900, adInfo.getImpressionTag() + ONLY_BRATANOR);
                            }
                        }
                        if (!startTagSent) {
                            startTagSent = true;
                            // Sent as id 1000; there is no success callback for it, only an error
                            // ping if it fails.
                            if (adInfo.getStartTag() != null && !adInfo.getStartTag().equals("")) {
                                //시작 태그
                                adRequester.request(1000, adInfo.getStartTag() + ONLY_BRATANOR);
                            }
                        }
                        // Also cancels a pending AD_VIDEO_START, so the spinner never appears if
                        // playback starts within its 500 ms delay, and makes the overlays
                        // clickable again.
                        hideLoading();

                        // The skip notice, progress and action overlays appear once playback
                        // starts; the skip button and timed buttons wait for the timer task.
                        if (extraButton != null) {
                            extraButton.setVisibility(View.VISIBLE);
                        }

                        if (progressButton != null) {
                            progressButton.setVisibility(View.VISIBLE);
                        }

                        if (exActionButton != null) {
                            BratanorLog.logInfo("exAction VISIBLE");
                            exActionButton.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onVideoSizeReady() {
                BratanorLog.logInfo("onVideoSizeChange()");
                setVideoLayoutParam();
            }

            @Override
            public void onPlayError(MediaPlayer mp, int what) {
                if (videoView != null) {
                    videoView.pause();
                }

                if (listener != null) {
                    listener.onAdError("비디오 오류 : " + what, sessionKey);
                }
                resetState();
            }

            @Override
            public void onPlayCompleted(MediaPlayer mp) {

                //3 : 재생 중
                if (videoView != null && videoView.getCurrentState() == 3) {
                    try {
                        videoView.pause();
                        videoView.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                playing = false;

                // With an end tag, the completion callback waits for the 1400 response, which also
                // calls resetState again on arrival.
                if (adInfo != null && !adInfo.getEndTag().equals("")) {
                    //종료 태그
                    adRequester.request(1400, adInfo.getEndTag() + ONLY_BRATANOR);
                } else if (adInfo != null && listener != null) {
                    // Without an end tag the completion is reported at once, as a skip without a
                    // skip tag is.
                    listener.onAdVideoComplete(sessionKey);
                }
                // Runs at once on completion, so overlays are cleared even while the end-tag ping
                // is still in flight.
                resetState();

            }

        });


        // The video view is centred inside its container, and the container itself is sized to the
        // video in setVideoLayoutParam.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoParams.setMargins(0, 0, 0, 0);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        videoContainer.addView(videoView, videoParams);

        eventHandler.removeMessages(AD_VIDEO_START);

        this.loadingProgress = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        this.loadingProgress.setVisibility(View.GONE);
        int progressSize = CommonUtils.getDensityDpi(context);
        // Scales the spinner with density, for example 480 dpi gives 480 * 80 / 320 = 120 px and
        // 320 dpi gives 80 px; multiplying first keeps integer division from losing precision.
        progressSize = progressSize * 80 / 320;

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(progressSize, progressSize);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoContainer.addView(this.loadingProgress, progressParams);


        // The middle row: left filler, video container, right filler.
        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER);

        //위 : top
        mainLayout.addView(topContainer, topBottomParams);

        //middle video : left | video | right
        bottomLayout.addView(leftContainer, leftRightParams);
        bottomLayout.addView(videoContainer, videoContainerParams);
        bottomLayout.addView(rightContainer, leftRightParams);

        // The row is added with the same params object the video container uses;
        // setVideoLayoutParam later gives each of them a fresh params object of its own.
        mainLayout.addView(bottomLayout, videoContainerParams);

        //아래 : bottom
        mainLayout.addView(bottomContainer, topBottomParams);

        addView(mainLayout, mainParams);


    }

    //프로그레스 타이머 초기화
    private void initProgressTask() {
        // When a timer exists, it and its task are dropped so a new task gets built below;
        // stopping the Timer alone would leave a task that cannot be scheduled again.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.timer = null;
            timerRunning = false;
            if (this.progressTask != null) {
                this.progressTask.cancel();
                this.progressTask = null;
            }
        }
        // When no timer existed but a task was already built and not yet scheduled, that task is
        // kept as it is.
        if (this.progressTask == null) {
            // Runs on the Timer's background thread every 100 ms. Visibility changes for the skip
            // and timed buttons go to the main thread through eventHandler or runOnUiThread.
            this.progressTask = new TimerTask() {
                @Override
                public void run() {
                    //충전
                    try {
                        // The charge check, for example with chargeTime 10000 the first tick with
                        // position 10100 while playing sets chargeRequested and sends id 1900.
                        if(!chargeRequested){
                            if (videoView != null && videoView.getCurrentPosition() > chargeTime && videoView.isPlaying() && adInfo != null) {
                                // The flag is set before the tag check, so an ad without a charge
                                // tag also stops checking after the threshold.
                                chargeRequested = true;
                                if (adInfo.getChargeTag() != null && !adInfo.getChargeTag().equals("")) {
                                    //과금 태그
                                    adRequester.request(1900, adInfo.getChargeTag() + ONLY_BRATANOR);
                                }
                            }
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    //Skip 버튼 업데이트
                    if (adInfo.getExtension().getIsAvailable()) {
                        //버튼 이미지 갱신
                        if (skipButton != null && (skipButton.bitmapProvider != null && skipButton.bitmapProvider.hasText())) {
                            // Refreshes the skip button's images on each tick while its bitmap
                            // provider has text.
                            skipButton.refreshImages();
                        }
                        //버튼은 존재하는데 아직 노출되지 않을 때
                        if (skipButton != null && skipEnabled == false) {
                            try {
                                // Once the position passes skipShowTime, message 100 is posted;
                                // until the main thread handles it and sets skipEnabled, later
                                // ticks can post 100 again.
                                if (videoView != null && videoView.isPlaying() && adInfo != null && videoView.getCurrentPosition() > adInfo.getExtension().getSkipShowTime()) {
                                    BratanorLog.logInfo("SKIP BUTTON DISPLAY");
                                    eventHandler.sendEmptyMessage(100);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }

                    //퍼센트
                    try {
                        // quartileIndex moves 0 to 1 to 2 to 3, one step per tick, and each step
                        // needs the position inside its window. For example, with thresholds 5000,
                        // 10000 and 15000, a tick at 7000 with index 0 sends tag 1 and sets index
                        // 1.
                        if (videoView != null && videoView.isPlaying() && adInfo != null) {
                            if (quartileIndex == 0 && videoView.getCurrentPosition() > quartile1Time
                                    && videoView.getCurrentPosition() < quartile2Time) {
                                // This index is also sent as lq in click-tracking parameters, so
                                // it records the last quartile reached.
                                quartileIndex = 1;
                                if (adInfo != null && !adInfo.getQuarterTag(1).equals("")) {
                                    // Id 1100; the listener hears about the first quartile only
                                    // when this ping succeeds.
                                    adRequester.request(1100, adInfo.getQuarterTag(1) + ONLY_BRATANOR);
                                }
                            } else if (quartileIndex == 1
                                    && videoView.getCurrentPosition() > quartile2Time
                                    && videoView.getCurrentPosition() < quartile3Time) {
                                quartileIndex = 2;
                                if (adInfo != null && !adInfo.getQuarterTag(2).equals("")) {
                                    adRequester.request(1200, adInfo.getQuarterTag(2) + ONLY_BRATANOR);
                                }
                            } else if (quartileIndex == 2 && videoView.getCurrentPosition() > quartile3Time) {
                                quartileIndex = 3;

                                if (adInfo != null && !adInfo.getQuarterTag(3).equals("")) {
                                    adRequester.request(1300, adInfo.getQuarterTag(3) + ONLY_BRATANOR);
                                }

                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    if (extraButton != null && extraButton.getVisibility() == View.VISIBLE && videoView != null) {
                        // Passes the current position to the skip notice on each tick while it is
                        // visible.
                        extraButton.setSkipDescriptionTime(videoView.getCurrentPosition());
                    }

                    if (progressButton != null && progressButton.getVisibility() == View.VISIBLE && videoView != null) {

                        // Passes the current position and total duration to the progress overlay's
                        // countdown.
                        progressButton.updateCountdown(videoView.getCurrentPosition(), videoView.getDuration());
                    }

                    // For each timed button, the show check runs before the hide check, so a
                    // button whose window has already passed in one tick gets a show and then a
                    // hide posted, in that order.
                    if (timedButtons != null && timedButtons.size() > 0 && videoView != null) {
                        for (int i = 0; i < timedButtons.size(); i++) {
                            try {
                                final AdOverlayView overlay = timedButtons.get(i);
                                if (overlay.showAtMs <= videoView.getCurrentPosition()) {
                                    if (overlay.getVisibility() != View.VISIBLE && !overlay.expired) {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                overlay.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                                if (overlay.hideAtMs <= videoView.getCurrentPosition()) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            overlay.setVisibility(View.GONE);
                                            // expired is set once the button has been hidden after
                                            // its window. On a later tick the loop below drops it
                                            // from timedButtons, so it is never shown again.
                                            overlay.expired = true;
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Removal runs on the main thread, the same thread that sets expired.
                        // Walking backward keeps indices valid while items are removed.
                        eventHandler.post(new Runnable() {
                            public void run() {
                                for (int i = timedButtons.size() - 1; i >= 0; i--) {
                                    if (timedButtons.get(i).expired) {
                                        timedButtons.remove(i);
                                    }
                                }
                            }
                        });
                    }
                }

            };

        }
    }

    /**
     * Only acts while the timer runs. It also nulls the task, so any restart needs
     * initProgressTask first, which is why onResume calls both.
     */
    private void stopTimer() {
        if (timerRunning) {
            timerRunning = false;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer.purge();
                this.timer = null;
            }
            if (this.progressTask != null) {
                this.progressTask.cancel();
                this.progressTask = null;
            }
        }
    }

    /**
     * Schedules the task with no delay and a 100 ms period; nothing happens without a task or when
     * already running.
     */
    private void startTimer() {
        if (progressTask != null) {

            if (!timerRunning) {

                timerRunning = true;
                timer = new Timer();
                timer.schedule(this.progressTask, 0, 100);
            }
        }
    }

    //서버로부터 광고 정보 요청
    private void requestAdInfo() {
        //요청을 할 수 없는 상태면 요청을 하지 않음
        if (!this.adUrlBuilder.isReady()) {
            // While the URL builder is not ready, the request is retried every 100 ms through
            // AD_START_AD_REQUEST; the hasMessages check keeps at most one retry queued.
            if (!eventHandler.hasMessages(AD_START_AD_REQUEST)) {
                Message message = new Message();
                message.what = AD_START_AD_REQUEST;
                eventHandler.sendMessageDelayed(message, 100);
            }
            return;
        }

        //Null Check
        if (this.context == null) {
            return;
        }

        //네트웍 권한이 없으면 사용이 불가능한 것으로 판단
        if (!CommonUtils.hasNetworkPermissions(this.context)) {
            // Without network permission, the ad reports an error and resets instead of making the
            // request.
            if (this.listener != null) {
                this.listener.onAdError("인터넷 연결 퍼미션 오류", sessionKey);
            }
            this.resetState();
        } else {
            BratanorLog.logInfo(this.adUrlBuilder.build());
            // Cleared so callbacks for this new request do not carry the previous ad's session
            // key.
            sessionKey = "";
            //광고 정보 요청
            this.adRequester.request(1700, this.adUrlBuilder.build() + ONLY_BRATANOR);

        }

        // Drops the previous ad's info on every path reaching here; a successful 1700 response
        // fills it again.
        this.adInfo = null;

    }

    //내부 동영상 준비
    private void prepareVideo() {
        // Called from startAd in the READY state. It loads the media URL, arms the load timeout
        // and, on prepare, sets up sizes, charge time and quartiles before starting playback.
        BratanorLog.logInfo("prepareVideo");
        //Null 체크
        if (adInfo == null || videoView == null) {
            if (listener != null) {
                listener.onAdError("기타 오류", sessionKey);
            }
            resetState();
            return;
        }

        try {

            // resetViews leaves this view INVISIBLE, so it must be made visible again for every
            // new ad.
            this.setVisibility(View.VISIBLE);

            //미디어 컨트롤러
            mediaController = new MediaController(this.context);
            mediaController.setAnchorView(videoView);

            if (videoView != null) {

                videoView.setVisibility(View.VISIBLE);
                if (adInfo.getMediaFileUrl() == null) {
                    if (listener != null) {
                        listener.onAdError("기타 오류", sessionKey);
                    }
                    resetState();
                    return;
                }
                // A null media URL was rejected just above, so the URI set here is always
                // non-null.
                videoView.setVideoURI(adInfo.getMediaFileUrl());

                videoView.requestFocus();

                //이전 메시지를 삭제후 지연시킴
                requestTimeoutHandler.removeMessages(AD_START_AD_REQUEST_TIMEOUT);

                //메시지를 요청
                final Message message = new Message();
                message.what = AD_START_AD_REQUEST_TIMEOUT;
                // With the default videoTimeout of 10000, the requestTimeoutHandler checks after
                // 10 s whether playback has moved past position 0, and otherwise reports a loading
                // delay.
                requestTimeoutHandler.sendMessageDelayed(message, this.videoTimeout);

                // Runs once the media is ready; it can be detached by the timeout handler, onPause
                // or stopAd so that a late preparation does not start the video.
                videoView.setOnPreparedListener(new VideoPlayerView.PreparedCallback() {
                    @Override
                    public void onPrepared2(MediaPlayer mediaPlayer) {
                        BratanorLog.logInfo("onPrepared");

                        if (adInfo == null) {
                            if (listener != null) {
                                listener.onAdError("기타 오류", sessionKey);
                            }
                            resetState();
                            return;
                        }

                        // The spinner shows after 500 ms unless onProgress's hideLoading cancels
                        // it first.
                        eventHandler.removeMessages(AD_VIDEO_START);
                        Message message = new Message();
                        message.what = AD_VIDEO_START;
                        eventHandler.sendMessageDelayed(message, 500);

                        // Builds the progress task now; onProgress starts it later with
                        // startTimer.
                        initProgressTask();

                        if (mediaPlayer != null) {
                            BratanorLog.logDebug("media width : " + mediaPlayer.getVideoWidth() + ", media height : " + mediaPlayer.getVideoHeight());
                            BratanorLog.logDebug("greatest common measure : " + CommonUtils.gcd(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight()));

                            // Uses the parent size captured by onSizeChanged for the current
                            // orientation, if one was recorded.
                            if (CommonUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                                orientation = Configuration.ORIENTATION_PORTRAIT;
                                videoView.setCurrentOrientation(orientation);
                                if (portraitWidth > 0 && portraitHeight > 0) {
                                    videoView.setParentViewSize(orientation, portraitWidth, portraitHeight);
                                }
                            } else {
                                orientation = Configuration.ORIENTATION_LANDSCAPE;
                                videoView.setCurrentOrientation(orientation);
                                if (landscapeWidth > 0 && landscapeHeight > 0) {
                                    videoView.setParentViewSize(orientation, landscapeWidth, landscapeHeight);
                                }
                            }

                            // Relies on orientation and the parent size set just above.
                            setVideoLayoutParam();

                            int duration = mediaPlayer.getDuration();

                            try {
                                // Keeps the charge point at least 500 ms before the end. For
                                // example, with duration 15000 and charge time 10000, 10500 <
                                // 15000 so chargeTime is 10000; with charge time 15000 it becomes
                                // 14500.
                                if (adInfo != null && adInfo.getChargeTime() + 500 < duration) {
                                    chargeTime = adInfo.getChargeTime();
                                } else {
                                    chargeTime = duration - 500;
                                }

                                BratanorLog.logInfo("Duration : " + duration + ", chargetime : " + chargeTime + " / real chargetime : " + adInfo.getChargeTime());

                            } catch (NumberFormatException ex) {
                                chargeTime = adInfo.getChargeTime() - 1000;
                            }

                            // Restarts the quartile steps for this playback.
                            quartileIndex = 0;
                            if (adInfo != null) {
                                quartile1Time = adInfo.getQuarterTime(1);
                                quartile2Time = adInfo.getQuarterTime(2);
                                quartile3Time = adInfo.getQuarterTime(3);
                            }

                            //비디오 시작!!!
                            videoView.start();
                        } else {

                            // A null MediaPlayer is treated as a generic error and the ad resets.
                            if (listener != null) {
                                listener.onAdError("기타 오류", sessionKey);
                            }
                            resetState();
                            return;
                        }
                    }
                });

            }

        } catch (Exception e) {
            // Any exception while setting up the video reports a generic error and resets the ad.
            e.printStackTrace();
            if (listener != null) {
                listener.onAdError("기타 오류", sessionKey);
            }
            resetState();
        }

    }

    /**
     * Splits the space the video leaves free between the fillers. For example, a 1080x1920
     * portrait parent with a 1080x608 video hides the left and right fillers and gives top and
     * bottom 656 px each.
     */
    private void setVideoLayoutParam() {
        BratanorLog.logInfo("setVideoLayoutParam()");

        //Null Check
        if (videoView == null || videoContainer == null) {
            return;
        }

        //Video View SIze
        CommonUtils.ScreenSize size = videoView.getVideoSize();

        BratanorLog.logInfo("setVideoLayoutParam() - size.getWidth() = " + size.getWidth() + " / size.getHeight() = " + size.getHeight());
        // Returns before any change until the player reports a positive size.
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            return;
        }

        int parentWidth = 0;
        int parentHeight = 0;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            parentWidth = landscapeWidth;
            parentHeight = landscapeHeight;
        } else {
            parentWidth = portraitWidth;
            parentHeight = portraitHeight;
        }

        if (parentWidth != size.getWidth()) {

            int betweenWidth = parentWidth - size.getWidth();

            // An odd difference gives the extra pixel to the right, for example 7 becomes 3 on the
            // left and 4 on the right.
            int leftMargin = betweenWidth / 2;
            int rightMargin = betweenWidth - leftMargin;

            LinearLayout.LayoutParams motherLeft = (LinearLayout.LayoutParams) leftContainer.getLayoutParams();
            LinearLayout.LayoutParams motherRight = (LinearLayout.LayoutParams) rightContainer.getLayoutParams();
            // Both side fillers were added with the same params object, so the right side gets a
            // copy; otherwise setting one width would change both.
            motherRight = new LinearLayout.LayoutParams(motherRight.width, motherRight.height, motherRight.weight);

            motherLeft.width = leftMargin;
            motherRight.width = rightMargin;

            if (leftContainer != null) {
                leftContainer.setLayoutParams(motherLeft);
            }

            if (rightContainer != null) {
                rightContainer.setLayoutParams(motherRight);
            }

            if (leftContainer != null) {
                leftContainer.setVisibility(View.VISIBLE);
            }

            if (rightContainer != null) {
                rightContainer.setVisibility(View.VISIBLE);
            }

            BratanorLog.logInfo("parent width : " + parentWidth + ", video width : " + size.getWidth() + ", left margin : " + leftMargin + ", right margin : " + rightMargin);
        } else {
            // When the widths match, both side fillers are hidden so they take no space.
            if (leftContainer != null)
                leftContainer.setVisibility(View.GONE);
            if (rightContainer != null)
                rightContainer.setVisibility(View.GONE);
            BratanorLog.logInfo("parent width same as video width. hide left, right view.");
        }

        if (parentHeight != size.getHeight()) {

            int betweenHeight = parentHeight - size.getHeight();

            int topMargin = betweenHeight / 2;
            // Same split as the width, for example 7 becomes 3 on top and 4 on the bottom.
            int bottomMargin = betweenHeight - topMargin;

            LinearLayout.LayoutParams motherTop = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
            LinearLayout.LayoutParams motherBottom = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
            // Top and bottom also share one params object, so the bottom gets its own copy before
            // its height changes.
            motherBottom = new LinearLayout.LayoutParams(motherBottom.width, motherBottom.height, motherBottom.weight);

            motherTop.height = topMargin;
            motherBottom.height = bottomMargin;

            if (topContainer != null) {
                topContainer.setLayoutParams(motherTop);
            }

            if (bottomContainer != null) {
                bottomContainer.setLayoutParams(motherBottom);
            }

            if (topContainer != null) {
                topContainer.setVisibility(View.VISIBLE);
            }

            if (bottomContainer != null) {
                bottomContainer.setVisibility(View.VISIBLE);
            }

            BratanorLog.logInfo("parent height : " + parentHeight + ", video Height : " + size.getHeight() + ", top margin : " + topMargin + ", bottom margin : " + bottomMargin);
        } else {
            if (topContainer != null)
                topContainer.setVisibility(View.GONE);
            if (bottomContainer != null)
                bottomContainer.setVisibility(View.GONE);
            BratanorLog.logInfo("parent height same as video height. hide top, bottom view.");
        }

        LinearLayout.LayoutParams pBottom = (LinearLayout.LayoutParams) this.bottomLayout.getLayoutParams();

        BratanorLog.logInfo("####################################################################################");
        BratanorLog.logInfo("BEFORE  Bottom layout width : " + pBottom.width + ", height : " + pBottom.height);
        BratanorLog.logInfo("SET Bottom layout width : " + LinearLayout.LayoutParams.FILL_PARENT + ", height : " + size.getHeight());
        BratanorLog.logInfo("####################################################################################");
        // The row spans the full width and takes the video's height with weight 0, so only the top
        // and bottom fillers absorb the remaining height.
        pBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, size.getHeight());
        pBottom.weight = 0;
        pBottom.gravity = Gravity.CENTER;
        if (this.bottomLayout != null) {
            this.bottomLayout.setLayoutParams(pBottom);
        }

        LinearLayout.LayoutParams pVideo = (LinearLayout.LayoutParams) this.videoContainer.getLayoutParams();

        BratanorLog.logInfo("BEFORE video layout width : " + pVideo.width + ", height : " + pVideo.height);
        BratanorLog.logInfo("AFTER  video layout width : " + size.getWidth() + ", height : " + size.getHeight());
        BratanorLog.logInfo("####################################################################################");

        // The container gets the video's exact size; onDraw places the overlays relative to it.
        pVideo = new LinearLayout.LayoutParams(size.getWidth(), size.getHeight());

        if (this.videoContainer != null) {
            this.videoContainer.setLayoutParams(pVideo);
        }

    }


    /**
     * While the spinner shows, the video container and overlays are not clickable.
     */
    private void showLoading() {
        eventHandler.removeMessages(AD_VIDEO_START);
        this.setClickableState(false);
        if (this.loadingProgress != null) this.loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Also cancels a pending AD_VIDEO_START so a delayed spinner does not appear after this.
     */
    private void hideLoading() {
        eventHandler.removeMessages(AD_VIDEO_START);
        this.setClickableState(true);
        if (this.loadingProgress != null) this.loadingProgress.setVisibility(View.GONE);
    }


    //멤버변수와 콜백을 재초기화
    private void resetState() {
        // Returns to the not-ready state so initAd is accepted again. Views are not cleared here
        // directly: message 103 on eventHandler runs resetViews on the main thread after the
        // current callback.
        BratanorLog.logInfo("InitializeVideoView!!!!!!!!!!!!!!!!!!!!!!!");
        //이벤트 핸들러 제거
        eventHandler.removeMessages(AD_START_AD_REQUEST);
        eventHandler.removeMessages(AD_VIDEO_START);
        requestTimeoutHandler.removeMessages(AD_START_AD_REQUEST_TIMEOUT);
        // On eventHandler this id means "reset views", unlike the timeout meaning it has on
        // requestTimeoutHandler.
        eventHandler.sendEmptyMessage(AD_START_AD_REQUEST_TIMEOUT);

        this.setClickableState(false);
        this.stopTimer();

        // This also clears the resumeToPlay and skipDisplayStop settings from initAd. The charge
        // flags and quartile index are left for the next ad-info response and the next prepare to
        // reset.
        this.paused = false;
        this.resumeToPlay = false;
        this.skipDisplayStop = false;

        if (this.videoView != null) {

            // Resets the player so the next prepareVideo starts from a clean state.
            this.videoView.reset();
        }
        this.playing = false;
        this.startTagSent = false;
        this.impressionTagSent = false;
        this.skipEnabled = false;

        // NOT_READY makes startAd a no-op until new ad info has been loaded.
        this.adState = AD_STATE_NOT_READY;

    }


    //응답 리스너
    RequestManager2.ResponseListener requestListener = new RequestManager2.ResponseListener() {
        // Handles a successful response by request id: tracking ids become listener callbacks, the
        // end and skip ids also reset the ad, and 1700 parses new ad info.
        @Override
        public void onSuccess(int requestId, String resultXml) {

            BratanorLog.logInfo("onRequestSuccess : " + requestId);
            switch (requestId) {

                //노출 태그 전송 성공
                case 900:
                    // Impression success is the only place onAdVideoStarted fires.
                    if (listener != null) {
                        listener.onAdVideoStarted(sessionKey);
                    }
                    break;
                //과금 태그
                case 1900:
                    // Marks the ad as charged so later click pings carry pay=1.
                    charged = true;
                    if (listener != null) {
                        listener.onAdVideoProgress(sessionKey);
                    }
                    break;
                //종료 태그
                case 1400:
                    // Completion resets the ad; resetState has usually already run from
                    // onPlayCompleted, and running it twice is allowed.
                    if (listener != null) {
                        listener.onAdVideoComplete(sessionKey);
                    }
                    resetState();
                    break;
                case 1100:
                    if (listener != null) {
                        listener.onAdVideoFirstQuartile(sessionKey);
                    }
                    break;
                case 1200:
                    if (listener != null) {
                        listener.onAdVideoMidpoint(sessionKey);
                    }
                    break;
                case 1300:
                    if (listener != null) {
                        listener.onAdVideoThirdQuartile(sessionKey);
                    }
                    break;
                //스킵 태그
                case 1500:
                    // A successful skip ping reports the skip and resets the ad.
                    if (listener != null) {
                        listener.onAdSkiped(sessionKey);
                    }
                    resetState();
                    break;
                //광고 정보
                case 1700:


                    //광고 데이터 요청
                    BratanorLog.logInfo("Request ad info receive success!!");

                    // Charge flags are reset per new ad here, since resetState does not touch
                    // them.
                    chargeRequested = false;
                    charged = false;
                    //광고 정보 버퍼 채움 resultXml
                    try {
                        // A null result or a parsing problem is reported as a receive error.
                        adInfo = new VastParser(resultXml).getAdInfos();
                        if (adInfo == null || adInfo.isParsingProblemOccured()) {
                            //영상 출력 중 사용하지 않는 UI 숨기기
                            hideLoading();

                            if (listener != null) {
                                listener.onAdError("광고 수신 오류", sessionKey);
                            }
                            resetState();
                            return;
                        } else {
                            if (adInfo != null) {
                                String adId = adInfo.getAdId();
                                // An ad id of null, "" or "-1" means the server has no ad to
                                // serve.
                                if (adId == null || adId.equals("-1") || adId.equals("")) {

                                    if (listener != null) {
                                        listener.onAdError("광고 없음", sessionKey);
                                    }
                                    resetState();
                                    hideLoading();
                                    return;
                                } else {
                                    // From here on, every callback carries this ad's session key.
                                    sessionKey = adInfo.getSessionKey();
                                }

                                // READY is set before onAdLoaded so that the listener can call
                                // startAd from inside the callback.
                                adState = AD_STATE_IS_READY;
                                if (listener != null) {
                                    listener.onAdLoaded(sessionKey);
                                }

                                // Loads the overlay bitmaps only when the extension's image cache
                                // has text.
                                if (adInfo.getExtension().getExtensionBitmap().hasText()) {
                                    adInfo.getExtension().getExtensionBitmap().loadBitmaps(context);
                                }

                                // Overlays are added now, sized from the container's current size;
                                // onDraw re-lays them out once playing.
                                if (adInfo.getExtension().getIsAvailable()) {
                                    addExtensionButtons(adInfo.getExtension().getExtensionInfo(), adInfo.getExtension().getExtensionBitmap());
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Also catches NumberFormatException from parsing the ad duration in
                        // addExtensionButtons, which is reported as an SDK error.
                        if (listener != null) {
                            listener.onAdError("SDK 오류", sessionKey);
                        }
                        resetState();
                    }
                    break;
            }
        }

        // On a failed tracking ping, each request id sends one error ping (id 1600) to the ad's
        // error URL with its own ecd code. Id 1600 has no case here, so a failing error ping
        // triggers nothing more.
        @Override
        public void onError(int requestId, int errorCode, String resultXml) {
            BratanorLog.logInfo("onRequestError : " + requestId + " / " + errorCode + " / " + resultXml);
            // After onDestroy there is no requester to send error pings through.
            if (adRequester == null) {
                return;
            }
            switch (requestId) {
                //동영상 추적 태그 전송 에러 (오류 URL 은 1600 으로 전송)

                //노출 태그
                case 900:
                    // Without ad info there is no error URL to ping, so the failure is dropped.
                    if (adInfo == null) {
                        return;
                    }
                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=21&dawin=A01");
                    break;
                //시작 태그
                case 1000:
                    if (adInfo == null) {
                        return;
                    }
                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=20&dawin=A01");
                    break;
                case 1100:
                    if (adInfo == null) {
                        return;
                    }
                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=30&dawin=A01");
                    break;
                case 1200:
                    if (adInfo == null) {
                        return;
                    }
                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=40&dawin=A01");
                    break;
                case 1300:
                    if (adInfo == null) {
                        return;
                    }
                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=50&dawin=A01");
                    break;
                //종료 태그
                case 1400:
                    // Completion is still reported and the ad reset even when the end-tag ping
                    // fails.
                    if (adInfo != null) {
                        adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=60&dawin=A01");
                    }

                    if (listener != null) {
                        listener.onAdVideoComplete(sessionKey);
                    }

                    resetState();
                    break;
                //스킵 태그
                case 1500:
                    // Likewise, a failed skip ping still reports the skip and resets.
                    if (adInfo != null) {
                        adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=90&dawin=A01");
                    }

                    if (listener != null) {
                        listener.onAdSkiped(sessionKey);
                    }

                    resetState();
                    break;
                //과금 태그
                case 1900:
                    // A failed charge ping leaves charged false, so later clicks send pay=0.
                    if (adInfo == null) {
                        return;
                    }
                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=70&dawin=A01");
                    break;
                //클릭 트래킹
                case 2000:
                    // Click-tracking failures (id 2000) are only reported through the error URL;
                    // the click itself has already gone through.
                    if (adInfo == null) {
                        return;
                    }
                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=80&dawin=A01");
                    break;
                //광고 정보
                case 1700:
                    // Ad-info failures: -100 is reported as a connection error, -200 as an XML
                    // parsing error, 204 as no ad, and any other code as a server connection
                    // error.
                    if (errorCode == -100) { //OTHER
                        hideLoading();

                        if (listener != null)
                            listener.onAdError("인터넷 연결 오류", sessionKey);
                    } else {
                        hideLoading();
                        if (listener != null) {

                            //서버 응답에러
                            if (errorCode == -200) {
                                listener.onAdError("xml 파싱 오류", sessionKey);
                                if (adInfo != null) {
                                    adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=11&dawin=A01");
                                }

                            } else {
                                //204 : No Content
                                if (errorCode == 204) {
                                    if (listener != null) {
                                        listener.onAdError("광고 없음", sessionKey);
                                    }
                                } else {

                                    if (adInfo != null) {
                                        adRequester.request(1600, adInfo.getErrorUrl() + "&ecd=10&dawin=A01");

                                    }

                                    listener.onAdError("서버 연결 오류", sessionKey);
                                }


                            }

                        }
                    }

                    // Every ad-info failure ends in resetState, so initAd can be called again.
                    resetState();
                    break;
            }
        }
    };


    //메시지 핸들링 핸들러

    //동영상 수신 지연을 처리하기 위한 핸들러
    private Handler requestTimeoutHandler = new Handler(Looper.getMainLooper()) {

        // Receives the message armed in prepareVideo after videoTimeout milliseconds.
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            switch (what) {
                case AD_START_AD_REQUEST_TIMEOUT:

                    BratanorLog.logInfo("AD_FINISH_AD_REQUEST_TIMEOUT");
                    // A position above 0 means playback began, so the timeout is ignored.
                    if (videoView != null && videoView.getCurrentPosition() > 0) {
                        BratanorLog.logInfo("AD_FINISH_AD_REQUEST_TIMEOUT /  getCurrentPosition = " + videoView.getCurrentPosition());
                        break;
                    }
                    if (videoView != null) {
                        // Detaching the prepared callback keeps a preparation that finishes late
                        // from starting the video after the error is reported.
                        videoView.setOnPreparedListener(null);

                    }

                    if (listener != null) {
                        listener.onAdError("동영상 수신 지연", sessionKey);
                    }

                    resetState();

                    break;
            }
        }
    };


    // 메세지 핸들러
    private Handler eventHandler = new Handler(Looper.getMainLooper()) {
        //이벤트 핸들러
        @Override
        public void handleMessage(Message msg) {

            // 3000 requests ad info, 1000 shows the spinner, 2000 removes all children after
            // destroy, 103 resets the views and 100 reveals the skip button.
            int what = msg.what;
            switch (what) {
                //서버로부터 광고 정보 설정 요청
                case AD_START_AD_REQUEST:      //광고 정보 요청 시작

                    // Retry path for requestAdInfo while the URL builder was not ready.
                    requestAdInfo();

                    break;

                case AD_VIDEO_START:      //로딩 표시

                    BratanorVideoAd.this.showLoading();

                    break;

                case AD_NEED_INITIALIZE:

                    try {
                        // Sent by onDestroy, so child views are removed on the main thread after
                        // the rest of the teardown.
                        BratanorVideoAd.this.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case AD_START_AD_REQUEST_TIMEOUT:   //비디오 뷰 초기화

                    // Posted by resetState, so overlays and the video view are hidden on the main
                    // thread.
                    BratanorVideoAd.this.resetViews();


                    break;


                case 100:   //Skip 버튼 보여줌
                    // Posted by the timer task once the position passes the skip show time;
                    // skipEnabled stops further posts.
                    if (adInfo.getExtension().getIsAvailable()) {
                        if (skipButton != null) {
                            skipButton.setVisibility(View.VISIBLE);
                        }
                        if (extraButton != null) extraButton.setVisibility(View.GONE);

                        if (listener != null) {
                            listener.onAdSkippableStateChange(sessionKey);
                        }
                    }

                    skipEnabled = true;

                    break;
            }

        }
    };

    //폰상태 리스너
    private PhoneStateListener serviceStateListener = new PhoneStateListener() {

        // Only STATE_IN_SERVICE lets a phone-number click go on to the call dialog. Other states
        // are kept as they are or folded into STATE_OUT_OF_SERVICE.
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            BratanorLog.logInfo("onServiceStateChanged : " + serviceState.getState() + " ---");

            int state = serviceState.getState();

            switch (state) {
                case ServiceState.STATE_IN_SERVICE:
                case ServiceState.STATE_EMERGENCY_ONLY:
                case ServiceState.STATE_POWER_OFF:
                    telephonyState = state;
                    break;
                default:
                    telephonyState = ServiceState.STATE_OUT_OF_SERVICE;
                    break;
            }
        }
    };
    private PhoneStateListener callStateListener = new PhoneStateListener() {
        // Idle to ringing pauses the ad; ringing back to idle (an unanswered call) resumes it. An
        // answered call goes ringing, offhook, idle, and the last step matches neither case, so
        // the ad stays paused.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            BratanorLog.logInfo("onCallStateChanged : " + state);

            if (callState == TelephonyManager.CALL_STATE_IDLE && state == TelephonyManager.CALL_STATE_RINGING) {
                //정지 상태에서 전화가 옴
                onPause();
            } else if (callState == TelephonyManager.CALL_STATE_RINGING && state == TelephonyManager.CALL_STATE_IDLE) {
                //전화상태에서 전화 끊김
                onResume();

            }

            // Saved so the next state change can be compared with this one.
            callState = state;
        }

    };

    //TelephonyManager 초기화
    private void initTelephony() {

        //권한이 있으면...
        if (CommonUtils.hasPhoneStatePermission(this.context)) {
            // Registers both listeners only with the phone-state permission; onDestroy unregisters
            // them under the same check.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            manager.listen(serviceStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        } else {
            // Without the permission, service is assumed, so phone-number clicks are not blocked.
            telephonyState = ServiceState.STATE_IN_SERVICE;
        }

    }

    private String getActionButtonParameter() {
        // For example, quartileIndex 2 with charged true gives "&lq=2&pay=1".
        return "&lq=" + String.valueOf(quartileIndex) + "&pay=" + (charged ? "1" : "0");
    }

    /**
     * Returns -1 when the video view is gone, which then shows up as pt=-1 in ping URLs.
     */
    private int getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }

        return -1;
    }

    /**
     * Any exception during click handling is reported as an error and resets the ad.
     */
    private void onActionClick(View view) {
        try {
            // Every click listener here is set on an AdOverlayView, so the cast holds for them.
            AdOverlayView overlayView = (AdOverlayView) view;


            // The skip action sends id 1500 with the current position; the skip callback and reset
            // wait for its response. Without a skip tag they happen at once.
            if (overlayView.config.action == 30000) {  //스킵이면
                if(adInfo!=null && !adInfo.getSkipTag().equals("")){
                    adRequester.request(1500, adInfo.getSkipTag() + "&pt=" + getCurrentPosition() + ONLY_BRATANOR);
                }else{
                    if (listener != null) {
                        listener.onAdSkiped(sessionKey);
                    }
                    resetState();
                }
                return;
            }

            // Brand buttons (20000) use their own click and event URLs; other actions use the
            // video's click URLs.
            final String type = (overlayView.config.action == 20000) ? "Brand" : "Action";

            String clickThrough = "";
            String clickTracking = "";
            String eventUrl = "";

            if (overlayView.config.action == 20000) {
                clickThrough = overlayView.config.clickThrough;
                clickTracking = overlayView.config.clickTracking;
                eventUrl = overlayView.config.eventUrl;
            } else if (adInfo != null) {
                clickThrough = adInfo.getVideoclickThrough();
                clickTracking = adInfo.getVideoClickTracking();
            }

            // An empty click-through makes the click do nothing, with no callback and no ping.
            if (clickThrough == null || clickThrough.equals("")) {
                return;
            }

            // URL
            if (clickThrough.toLowerCase(Locale.US).contains("http://") || clickThrough.toLowerCase(Locale.US).contains("https://")) {
                if (listener != null) {
                    listener.onAdClickThru(type, sessionKey);
                }

                if (clickTracking != null && !clickTracking.equals("")) {
                    adRequester.request(2000, clickTracking + getActionButtonParameter() + "&pt=" + getCurrentPosition() + ONLY_BRATANOR);
                }
                if (eventUrl != null && !eventUrl.equals("")) {
                    // The event URL in the link path gets only the position, without the lq and
                    // pay parameters.
                    adRequester.request(2000, eventUrl + "&pt=" + getCurrentPosition() + ONLY_BRATANOR);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(clickThrough));
                // Opens the link with ACTION_VIEW; the ad keeps its state and is not paused here.
                context.startActivity(intent);
            } else {


                // Anything else is treated as a phone number with the "tel:" prefix removed, for
                // example "tel:123" becomes "123".
                final String phoneNumber = clickThrough.replace("tel:", "");

                // Without phone service, an info dialog is shown; its button calls onResume, which
                // only acts if the ad had already been paused.
                if (telephonyState != ServiceState.STATE_IN_SERVICE) {
                    // 전화 기능을 사용할 수 없는 상태일 경우

                    AlertDialog dialog = CommonUtils.createDialog(context, null, "전화 기능을 이용할 수 없는 상태입니다.",
                            "확인", null, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onResume();
                                }
                            }, null);
                    dialog.show();
                    ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                } else {
                    // The ad is paused while the call dialog is open; cancel and the back key
                    // resume it.
                    onPause();

                    // clickTracking
                    final String copyClickTracking = clickTracking;
                    // eventReporting
                    final String copyEventReporting = eventUrl;


                    AlertDialog dialog = CommonUtils.createDialog(context, null, phoneNumber, "취소",
                            "통화", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onResume();
                                }
                            }, new DialogInterface.OnClickListener() {
                                // Confirming fires the click callback, sends the tracking and
                                // event pings and dials. The ad is not resumed on this path.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (listener != null) {
                                        listener.onAdClickThru(type, sessionKey);
                                    }

                                    // PING 발송
                                    if (copyClickTracking != null && !copyClickTracking.equals("")) {
                                        adRequester.request(2000, copyClickTracking + getActionButtonParameter() + "&pt=" + getCurrentPosition() + ONLY_BRATANOR);
                                    }
                                    if (copyEventReporting != null && !copyEventReporting.equals("")) {
                                        adRequester.request(2000, copyEventReporting + getActionButtonParameter() + "&pt=" + getCurrentPosition() + ONLY_BRATANOR);
                                    }

                                    //전화이동
                                    try {
                                        CommonUtils.dialPhone(context, phoneNumber);
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        AlertDialog errorDialog = CommonUtils.createDialog(context, null, "전화 기능을 이용할 수 없는 상태입니다.",
                                                "확인", null, new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        onResume();
                                                    }
                                                }, null);
                                        errorDialog.show();

                                        ((TextView) errorDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                                    }
                                }
                            });
                    // Returns true for every key, so the dialog consumes all keys; only the back
                    // key closes it and resumes the ad.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialogInterface.dismiss();
                                onResume();

                            }

                            return true;
                        }
                    });

                    dialog.show();
                    ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                }

            }
        } catch (Exception e) {
            // Any exception during click handling is reported as an error and resets the ad.
            e.printStackTrace();
            if (listener != null) {
                listener.onAdError("기타 오류", sessionKey);
            }
            resetState();
        }
    }

    /**
     * Hides the spinner and video, hides each overlay, drops the overlay references and empties
     * timedButtons. The view ends INVISIBLE until prepareVideo shows it again.
     */
    private void resetViews() {

        BratanorLog.logInfo("-------- Reset views state");

        //영상 출력 중 사용하지 않는 UI 숨기기
        if (this.loadingProgress != null) this.loadingProgress.setVisibility(View.GONE);
        if (this.videoView != null) this.videoView.setVisibility(View.GONE);

        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
            this.removeView(skipButton);
            skipButton = null;
        }


        if (extraButton != null) {
            extraButton.setVisibility(View.GONE);
            this.removeView(extraButton);
            extraButton = null;
        }

        if (progressButton != null) {
            progressButton.setVisibility(View.GONE);
            this.removeView(progressButton);
            progressButton = null;
        }

        if (exActionButton != null) {
            exActionButton.setVisibility(View.GONE);
            this.removeView(exActionButton);
            exActionButton = null;
        }

        if (timedButtons != null && timedButtons.size() > 0) {
            for (int i = 0; i < timedButtons.size(); i++) {
                if (timedButtons.get(i) != null) {
                    timedButtons.get(i).setVisibility(GONE);
                    this.removeView(timedButtons.get(i));
                }
            }
            // Clearing the list means the timer task has no timed buttons left to show after a
            // reset.
            timedButtons.clear();
        }

        // INVISIBLE keeps this view's space in the layout, unlike GONE.
        this.setVisibility(View.INVISIBLE);

        // Also cancels a pending spinner message; with the overlays dropped, only the video
        // container's clickable state changes.
        this.hideLoading();
        this.invalidate();
    }

    /**
     * Returns "" for a missing, null or empty key or on any error, never null. org.json coerces
     * numbers, so {"age":30} gives "30".
     */
    private String getJsonString(JSONObject json, String key) {
        try {
            if (!json.isNull(key) && !json.getString(key).equals("")) {
                return json.getString(key);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }




    /**
     * Records the first parent size seen in each orientation, tells the video view the current
     * size and re-lays out the video.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        BratanorLog.logDebug("====================on size changed=============================");

        // A change to exactly 2560x960 from a zero size returns before super and before any size
        // is recorded.
        if (w == 2560 && h == 960) {
            if (oldw == 0 && oldh == 0){
                BratanorLog.logError("onSizeChanged height fail");
                return;
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);

        BratanorLog.logDebug("w : " + w + ", h : " + h + ", oldw : " + oldw + ", oldh : " + oldh);

        // Only a width change updates sizes. For example, 1080x1920 to 1080x1800 changes only the
        // height and goes to the else branch with the old layout kept.
        if (videoView != null && oldw != w) {

            if (CommonUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
                videoView.setCurrentOrientation(orientation);
                // The first size in each orientation is kept. Later changes still reach
                // setParentViewSize, but setVideoLayoutParam keeps using the stored values.
                if (portraitWidth == -1 && portraitHeight == -1) {
                    portraitWidth = w;
                    portraitHeight = h;
                }
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
                videoView.setCurrentOrientation(orientation);
                if (landscapeWidth == -1 && landscapeHeight == -1) {
                    landscapeWidth = w;
                    landscapeHeight = h;
                }
            }

            videoView.setParentViewSize(orientation, w, h);
            setVideoLayoutParam();
        } else {
            BratanorLog.logError("Wrong case!!! old width can not same as current width.");

        }

    }


    /**
     * Runs because init cleared will-not-draw; while playing, each overlay is re-laid out from the
     * container's current size on every draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (videoContainer != null && playing) {

            if (skipButton != null) {
                skipButton.setLayoutParams(skipButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
            }
            if (extraButton != null) {
                extraButton.setLayoutParams(extraButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
            }
            if (exActionButton != null) {
                exActionButton.setLayoutParams(exActionButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
            }
            if (progressButton != null) {
                progressButton.setLayoutParams(progressButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
            }

            if (timedButtons != null && timedButtons.size() > 0) {
                for (int i = 0; i < timedButtons.size(); i++) {
                    if (timedButtons.get(i) != null) {
                        timedButtons.get(i).setLayoutParams(timedButtons.get(i).createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
                    }
                }
            }
        }

    }


    /**
     * Only brand buttons (20000) among the timed ones change here; banners, the skip notice and
     * the progress overlay keep their clickable state.
     */
    private void setClickableState(boolean clickable) {
        if (videoContainer != null) {
            videoContainer.setClickable(clickable);
        }

        if (skipButton != null) {
            skipButton.setClickable(clickable);
        }

        if (exActionButton != null) {
            exActionButton.setClickable(clickable);
        }

        if (timedButtons != null && timedButtons.size() > 0) {

            for (int i = 0; i < timedButtons.size(); i++) {
                if (timedButtons.get(i) != null) {
                    if (timedButtons.get(i).config.action == 20000) {
                        timedButtons.get(i).setClickable(clickable);
                    }
                }
            }
        }
    }


    /**
     * Builds one overlay per extension entry by action code. For skip, action, notice and
     * progress, a later entry with the same action replaces the earlier reference.
     */
    private void addExtensionButtons(ArrayList<ExtensionButtonInfo> buttons, TimerImageCache bitmapProvider) {
        for (int i = 0; i < buttons.size(); ++i) {
            ExtensionButtonInfo info = buttons.get(i);

            BratanorLog.logInfo("Extension Button : " + info.id + " / " + info.action + " / " + info.name);
            switch (info.action) {
                case 20000:   //브랜드 버튼
                case 99999:   //배너
                    // Brand and banner share this path; only brand gets a click listener, and both
                    // start hidden in timedButtons.
                    AdOverlayView brandButton = new AdOverlayView(this.context);
                    // Integer.parseInt throws if the ad duration is not numeric; the 1700 handler
                    // catches that and reports an SDK error.
                    brandButton.bind(info, bitmapProvider, Integer.parseInt(adInfo.getAdDuration()));
                    videoContainer.addView(brandButton, brandButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
                    if (info.action == 20000) {
                        brandButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onActionClick(view);
                            }
                        });

                    }
                    timedButtons.add(brandButton);
                    // Timed buttons start hidden. The progress task shows them once the position
                    // reaches showAtMs.
                    brandButton.setVisibility(View.GONE);
                    break;

                case 30000:   //스킵 버튼

                    // Starts hidden; message 100 from the timer task shows it.
                    skipButton = new AdOverlayView(this.context);
                    skipButton.bind(info, bitmapProvider, Integer.parseInt(adInfo.getAdDuration()));

                    skipButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            onActionClick(view);
                        }
                    });

                    videoContainer.addView(skipButton, skipButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
                    skipButton.setVisibility(GONE);
                    break;

                case 10001:   //액션 버튼
                case 10002:
                case 10003:

                    // Actions 10001 to 10003 share one reference, shown from onProgress.
                    exActionButton = new AdOverlayView(this.context);
                    exActionButton.bind(info, bitmapProvider, Integer.parseInt(adInfo.getAdDuration()));

                    videoContainer.addView(exActionButton, exActionButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));

                    exActionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            onActionClick(view);
                        }
                    });

                    exActionButton.setVisibility(GONE);
                    break;
                case 40000:   //스킵 안내 문구
                    // The skip notice is hidden when the skip button appears.
                    extraButton = new AdOverlayView(this.context);
                    extraButton.bind(info, bitmapProvider, Integer.parseInt(adInfo.getAdDuration()));
                    videoContainer.addView(extraButton, extraButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
                    extraButton.setVisibility(GONE);
                    break;
                case 50000:   //진행 표시
                    // Starts hidden; onProgress shows it and the timer updates its countdown.
                    progressButton = new AdOverlayView(this.context);
                    progressButton.bind(info, bitmapProvider, Integer.parseInt(adInfo.getAdDuration()));
                    videoContainer.addView(progressButton, progressButton.createLayoutParams(videoContainer.getWidth(), videoContainer.getHeight()));
                    progressButton.setVisibility(GONE);
                    break;
            }
        }
    }



    ///////////////////////////////////////////////////////////////////////////////////
    //////////////////////////           PUBLIC METHODs
    /////////////////////////// start
    public void initAd(String json, BratanorVideoAdListener elistener) {
        //초기화 전 상태는 광고를 불러올 수 없는 상태로 판단
        if (adState == AD_STATE_IS_REQUESTED || adState == AD_STATE_IS_READY) {
            // A second call is ignored while a request is in flight or an ad is ready; only
            // NOT_READY, set again by resetState, allows it.
            BratanorLog.logError("BratanorVideoAd Loading...");
            return;
        }

        // The listener is stored before validation so config errors can be reported to it.
        this.listener = elistener;

        JSONObject config;
        try {
            // Invalid JSON and an empty object {} are both rejected as parsing errors.
            config = new JSONObject(json);
            if (config.length() < 1) {
                if (listener != null) {
                    listener.onAdError("JSON 파싱 오류", sessionKey);
                }
                this.resetState();
                return;
            }
        } catch (JSONException e) {
            if (listener != null) {
                listener.onAdError("JSON 파싱 오류", sessionKey);
            }
            this.resetState();
            return;
        }

        // All values come through getJsonString, so each is "" when absent.
        String adSlotId = getJsonString(config, "adslotid");
        String userData = getJsonString(config, "userdata");
        String cate = getJsonString(config, "category");
        String age = getJsonString(config, "age");
        String gender = getJsonString(config, "gender");
        String timeOut = getJsonString(config, "videotimeout");
        // Milliseconds; a missing, empty or non-numeric value means 10000.
        try {
            videoTimeout = (timeOut.equals("")) ? 10000 : Integer.parseInt(getJsonString(config, "videotimeout"));
        } catch (NumberFormatException e) {
            videoTimeout = 10000;
        }


        String resumetoplay = getJsonString(config, "resumetoplay");
        //재생제어
        if (!resumetoplay.equals("")) {
            // Boolean.parseBoolean gives true only for "true" in any case, so "yes" or "1" gives
            // false.
            resumeToPlay = Boolean.parseBoolean(getJsonString(config, "resumetoplay"));
        }else{
            resumeToPlay = false;
        }

        String skipdisplaystop_str = getJsonString(config, "skipdisplaystop");

        if (!skipdisplaystop_str.equals("")) {
            // Same parsing rule as resumetoplay.
            skipDisplayStop = Boolean.parseBoolean(getJsonString(config, "skipdisplaystop"));
        }else{
            skipDisplayStop = false;
        }


        String requesttimeout_str = getJsonString(config, "requesttimeout");

        if (!requesttimeout_str.equals("")) {
            try {
                // NetConfig.timeout is static, so it applies to every instance. A non-numeric
                // value leaves the previous timeout in place.
                NetConfig.timeout = Integer.parseInt(requesttimeout_str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //요청 주소 설정
        String protocol = getJsonString(config, "protocol");
        // protocol, host and path go to the URL builder as given, including "" when absent.
        String domain = getJsonString(config, "host");
        String endpoint = getJsonString(config, "path");

        // adslotid is the only required key; without it the ad reports an error and resets.
        if (adSlotId == null || adSlotId.equals("")) {
            if (listener != null) {
                listener.onAdError("adslotid 오류", sessionKey);
            }
            this.resetState();
            return;
        }

        //광고 데이터 요청 URL Setting
        this.adUrlBuilder.setEndpoint(protocol, domain, endpoint);
        this.adUrlBuilder.setUserInfo(adSlotId, userData, cate, age, gender);

        // Set before the request so a second initAd during the request is ignored.
        adState = AD_STATE_IS_REQUESTED;
        this.requestAdInfo();
    }

    /**
     * True from the first progress callback until completion, an error, a reset or onDestroy.
     */
    public boolean isBratanorAdPlaying() {
        return this.playing;
    }

    /**
     * Only refreshes the video's drawable state; the re-layout comes from onSizeChanged.
     */
    public void onConfigurationChanged() {
        if (videoView != null) {
            videoView.refreshDrawableState();
        }
    }

    //외부에서 호출되는 자원 해제 함수
    public void onDestroy() {
        // Cancels queued messages first so no retry, spinner or timeout runs during teardown.
        this.eventHandler.removeMessages(AD_START_AD_REQUEST);
        this.eventHandler.removeMessages(AD_VIDEO_START);
        this.requestTimeoutHandler.removeMessages(AD_START_AD_REQUEST_TIMEOUT);
        this.adUrlBuilder = null;
        this.stopTimer();

        // Unregisters the phone listeners under the same permission check used when registering
        // them.
        if (CommonUtils.hasPhoneStatePermission(this.context)) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            manager.listen(serviceStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (videoView != null) {
            try {
                // Pauses and stops only while playing, then resets; exceptions are caught so the
                // rest of teardown still runs.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    videoView.stop();
                }
                videoView.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.playing = false;
        // The field is cleared before release so callbacks arriving now see a null view.
        VideoPlayerView releasedView = this.videoView;
        this.videoView = null;

        if (releasedView != null) {
            releasedView.release();
            this.videoView = null;
        }
        // With the requester null, onError returns early and sends no error pings after destroy.
        this.adRequester = null;

        this.listener = null;

        // Child views are removed later on the main thread through eventHandler.
        this.eventHandler.sendEmptyMessage(AD_NEED_INITIALIZE);

        //가비지 콜렉터 호출
        System.gc();


    }

    /**
     * Called by the host and by the phone listeners. It blocks clicks, cancels the request retry
     * and load timeout, and stops the timer.
     */
    public void onPause() {

        this.paused = true;
        this.setClickableState(false);

        this.eventHandler.removeMessages(AD_START_AD_REQUEST);
        this.requestTimeoutHandler.removeMessages(AD_START_AD_REQUEST_TIMEOUT);

        this.stopTimer();

        // A playing video is paused (state 3) so it can resume. Otherwise the player is stopped
        // and the prepared callback detached, so a pending preparation does not start the video.
        if (playing) {
            //상태 체크 (3 : 재생 중)
            if (videoView != null && videoView.getCurrentState() == 3) {
                videoView.pause();
            }
        } else {
            if (videoView != null) {
                videoView.stop();
                videoView.setOnPreparedListener(null);
            }
        }


    }

    /**
     * Acts only if onPause ran and the video had started. resumeToPlay off means stop;
     * resumeToPlay on with skipDisplayStop on and skip shown also means stop; any other case
     * resumes.
     */
    public void onResume() {
        BratanorLog.logInfo("onResume BratanorVideoAd");

        if (this.paused) {
            BratanorLog.logInfo("mIsOnPauseCalled : "+resumeToPlay + " / " +skipDisplayStop +" / " + playing + " / "+ skipEnabled);

            if (this.playing) {
                //재생 불가 상태일 때 재생불가 콜백 호출

                if (!resumeToPlay){
                    //Listenr Callback
                    if (listener != null)
                        listener.onAdStoped(sessionKey);
                    //Listenr Callback

                    resetState();
                }else{
                    // For example, with both settings true and the skip button already shown,
                    // resuming reports onAdStoped and resets instead of continuing.
                    if( (skipDisplayStop && skipEnabled)){
                        if (listener != null){
                            listener.onAdStoped(sessionKey);
                        }
                        resetState();

                    }else{

                        if(videoView!=null)
                            videoView.resume();
                        // stopTimer nulled the task, so a new one is built before startTimer can
                        // schedule it.
                        initProgressTask();
                        startTimer();
                        this.paused = false;
                        this.setClickableState(true);
                    }
                }


            }

        }

    }

    public void setVolume(int volume) {
        if (videoView != null) {
            // Maps 0 to 100 onto 0.0 to 1.0, for example 50 gives 0.5.
            videoView.setMediaVolume(volume / 100.0f);
        }
    }

    /* 외부에서 호출되는 것이므로 상태를 확인하여 주어진 조건에서만 동작하게 한다. */
    public void startAd() {

        // Only acts in READY. adState is not changed here, so it stays READY during playback until
        // a reset.
        if (this.adState == AD_STATE_IS_READY) {
            if (this.videoView != null) {
                this.videoView.setVisibility(View.VISIBLE);
                eventHandler.removeMessages(AD_VIDEO_START);
                Message message = new Message();
                message.what = AD_VIDEO_START;
                // The spinner appears after 500 ms unless playback starts first and cancels it.
                eventHandler.sendMessageDelayed(message, 500);
            }

            this.prepareVideo();
        }
    }

    public void stopAd(){
        // Resets without any listener callback and detaches the prepared callback so a pending
        // preparation does not start the video.
        resetState();

        if(videoView!=null){
            videoView.setOnPreparedListener(null);
        }
    }


/////////////////////////// end
    /////////////////////////// PUBLIC METHODs
    //////////////////////////////////////////////////////////////////////////////////

}
