/*
 * A SurfaceView that plays one video path with MediaPlayer and sizes its surface to fit the parent
 * view. setVideoURI calls openVideo, which prepares asynchronously. onPrepared records the video
 * dimensions, posts a resize to the main-thread handler and starts a timer that reports once when
 * the playback position passes zero. The parent size for each orientation arrives through
 * setParentViewSize, and getVideoSize and updateSurfaceSize turn it into an aspect-fitted surface
 * size. An integer currentState, set at each transition, gates start, resume and reset, and the
 * surface callbacks hold back a paused resume until a new surface exists.
 */
package com.bratanor.config;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bratanor.util.CommonUtils;
import com.bratanor.util.CommonUtils.ScreenSize;
import com.bratanor.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerView extends SurfaceView implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {
    /**
     * Values used here: 0 after init or resetState, 1 while preparing, 2 after onPrepared, 3 after
     * start or resume, 4 after pause, -1 after a failure. isPlayableState rejects 0, 1 and -1.
     */
    private int currentState = 0;
    /**
     * Last duration read from the player; -1 until getDuration succeeds, and openVideo sets it
     * back to -1.
     */
    private int duration = -1;
    /**
     * Fitted portrait surface size, filled once by setFixedVideoSize; 0 means not computed yet,
     * and resetState leaves it as it is.
     */
    private int portraitVideoHeight;
    private int portraitVideoWidth;

    /**
     * Size from the last onMeasure, used by updateSurfaceSize when no fitted size is known.
     */
    private int measuredHeight;
    private int measuredWidth;

    private TimerTask timerTask;
    private Timer timer;
    // to check the state
    private boolean prepared = false;

    // video data
    private int videoWidth = -1, videoHeight = -1;
    /**
     * When either value is not positive, setFixedVideoSize replaces both with 16:9.
     */
    private int aspectWidth = -1, aspectHeight = -1;
    /**
     * First parent size accepted for each orientation by setParentViewSize; -1 means none yet, and
     * the matching SizeSet flag guards it.
     */
    private int portraitWidth = -1, portraitHeight = -1, landscapeWidth = -1, landscapeHeight = -1;
    private boolean portraitSizeSet = false, landscapeSizeSet = false;
    /**
     * True from the moment startTimer schedules until cancelTimer runs, so startTimer never
     * schedules a second timer at the same time.
     */
    private boolean timerRunning = false;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Fitted landscape size, filled once by setFixedVideoSize; 0 means not computed yet.
     */
    private int landscapeVideoWidth = 0;
    private int landscapeVideoHeight = 0;
    /**
     * Position saved by pause, applied again by resume or surfaceCreated, then set back to 0.
     */
    private int seekPosition = 0;
    /**
     * A negative value means no volume was set, so openVideo keeps the player's default. Storing
     * the value lets it survive the player reset inside openVideo.
     */
    private float mediaVolume = -1;
    private String videoPath;

    // Surface lifecycle state
    private boolean pendingSurfaceResume = false;

    private PreparedCallback preparedCallback = null;
    private VideoPlayerListener listener = null;

    private Context context;

    // main thread handler for progress and resize messages
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 10000 comes from the timer thread and raises onProgress on the main thread.
            // Message 104 recomputes the surface size there, so any caller can request a resize.
            switch (msg.what) {
                case 10000:
                    if (listener != null)
                        listener.onProgress();
                    break;
                case 104:
                    updateSurfaceSize();
                    break;
            }
        }
    };

    private MediaPlayer mediaPlayer = null;
    private SurfaceHolder surfaceHolder = null;

    /**
     * Does nothing; openVideo installs it and detachMediaListeners removes it.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        this.context = context;
        // With a null context, init never runs, so surfaceHolder stays null and openVideo returns
        // without doing anything.
        if (context != null) {
            orientation = CommonUtils.getOrientation(context);
            init();
        }
    }

    /**
     * Fits a vw:vh box inside sw×sh. The width first takes the full sw; if the derived height is
     * larger than sh, the height takes sh and the width is derived instead. Example: 1920×1000 at
     * 16:9 gives height ceil(1920/16*9)=1080 > 1000, so the width becomes ceil(1000/9*16)=1778 and
     * the result is 1778×1000.
     */
    private ScreenSize calculateOptimalVideoSize(int sw, int sh, int vw, int vh) {
        int optWidth = -1;
        int optHeight = -1;

        // A -1 in either video dimension means unknown, and 16:9 is used instead.
        if (vw == -1 || vh == -1) {
            vw = 16;
            vh = 9;
        }

        optWidth = sw;
        // Rounds up, so 1080 wide at 16:9 gives ceil(607.5)=608.
        optHeight = (int) Math.ceil((float) sw / vw * vh);

        if (optWidth > sw || optHeight > sh) {
            optWidth = (int) Math.ceil((float) sh / vh * vw);
            optHeight = sh;
        }

        ScreenSize opt = new ScreenSize(optWidth, optHeight);
        LogUtils.logInfo("getOptimalVideoSize : " + sw + " / " + sh + " / " + vw + " / " + vh + " / " + opt.getWidth() + " / " + opt.getHeight());
        return opt;
    }

    private void init() {
        videoWidth = videoHeight = -1;
        surfaceHolder = getHolder();
        // Registering this view routes surface creation and destruction to surfaceCreated and
        // surfaceDestroyed, which drive the deferred resume.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.lockCanvas();
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        pendingSurfaceResume = false;
        // Builds the first timer task so startTimer has one ready.
        resetTimerTask();
    }

    private void resetTimerTask() {

        // Stops any running timer before the task is checked or rebuilt, so an old schedule cannot
        // keep firing.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            if (timerTask != null)
                timerTask.cancel();
        }

        // A task is built only when none exists. cancelTimer() nulls it, so this is what re-arms
        // the one-shot progress callback for startTimer().
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    LogUtils.logDebug("TimerTask Start ----");
                    // Runs on the Timer's own thread every 100 ms. The first time the position is
                    // above zero, it hands off to the main-thread handler and cancels itself, so
                    // onProgress fires once per startTimer. getCurrentPosition returns -1 without
                    // a player, so that case keeps polling.
                    if (getCurrentPosition() > 0) {
                        handler.sendEmptyMessage(10000);
                        cancelTimer();
                    }
                }
            };
        }
    }

    private void startTimer() {
        LogUtils.logDebug("Video ------- startTimer() ---- ");

        // cancelTimer leaves timerTask null, so a new task is built here before scheduling; a
        // cancelled TimerTask cannot be scheduled again.
        if (!timerRunning && timerTask == null) resetTimerTask();
        if (!timerRunning && timerTask != null) {
            timerRunning = true;

            timer = new Timer();
            // Zero delay, then a run every 100 ms until the task cancels the timer.
            timer.schedule(timerTask, 0, 100);
        }
    }

    private void cancelTimer() {
        LogUtils.logDebug("Video cancelTimer");

        // Acts only while the timer is running. timerTask is nulled so the next startTimer creates
        // a fresh one.
        if (timerRunning) {
            timerRunning = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();

                timer = null;
            }

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    private void openVideo() {
        // Both a path and a surface holder are needed; if either is missing, the call does nothing
        // and the state stays unchanged.
        if (videoPath == null || surfaceHolder == null) {
            return;
        }
        // ask other media players (e.g. the music service) to pause
        Intent pauseIntent = new Intent("com.android.music.musicservicecommand");
        pauseIntent.putExtra("command", "pause");
        context.sendBroadcast(pauseIntent);

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to its idle state so setDataSource can be called
            // again; listeners and volume are then set again.
            mediaPlayer.reset();
            if (mediaVolume >= 0) mediaPlayer.setVolume(mediaVolume, mediaVolume);

            duration = -1;
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation finishes later through onPrepared or onError. Until then the state is 1,
            // and isPlayableState rejects start.
            mediaPlayer.prepareAsync();

            currentState = 1;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup, such as a bad data source, leaves state -1 and reports
            // error code 1. mediaPlayer may already be non-null at this point.
            currentState = -1;
            if (listener != null)
                listener.onPlayError(mediaPlayer, 1);
        }

    }

    /**
     * Needs a non-null mediaPlayer; both callers check for one first.
     */
    private void detachMediaListeners() {
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
    }

    /**
     * Clears playback and parent-size state so the next setParentViewSize calls are accepted
     * again. The fitted portraitVideo and landscapeVideo sizes and the aspect ratio are kept.
     */
    private void resetState() {
        currentState = 0;
        prepared = false;
        portraitSizeSet = false;
        landscapeSizeSet = false;
        portraitWidth = portraitHeight = -1;
        landscapeWidth = landscapeHeight = -1;
        videoWidth = videoHeight = -1;
    }

    /**
     * True only for a non-null player whose state is 2, 3 or 4, that is, after preparation has
     * finished.
     */
    private boolean isPlayableState() {
        return mediaPlayer != null
                && currentState != -1
                && currentState != 0
                && currentState != 1;
    }

    /**
     * Computes the fitted size for one orientation from the recorded parent size. It does nothing
     * if that orientation already has a fitted size or has no recorded parent size. It calls
     * onVideoSizeReady only when it computes a new size.
     */
    private void setFixedVideoSize(int currentOrientation) {
        if (aspectWidth <= 0 || aspectHeight <= 0) {
            aspectWidth = 16;
            aspectHeight = 9;
        }

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Recomputes only when both dimensions are not positive; once computed, the result
            // stays.
            if (landscapeVideoWidth <= 0 && landscapeVideoHeight <= 0) {
                if (landscapeWidth <= 0) {
                    return;
                }

                if (landscapeHeight <= 0) {
                    return;
                }

                ScreenSize fixedLandscapeSize = calculateOptimalVideoSize(landscapeWidth, landscapeHeight, aspectWidth, aspectHeight);
                landscapeVideoWidth = fixedLandscapeSize.getWidth();
                landscapeVideoHeight = fixedLandscapeSize.getHeight();
                if (listener != null)
                    listener.onVideoSizeReady();
                LogUtils.logInfo("Land Fixed video size set!!(w" + landscapeVideoWidth + ",h" + landscapeVideoHeight + ")");
            }
        } else {
            if (portraitVideoWidth <= 0 && portraitVideoHeight <= 0) {
                if (portraitWidth <= 0) {
                    return;
                }

                if (portraitHeight <= 0) {
                    return;
                }

                ScreenSize fixedPortraitSize = calculateOptimalVideoSize(portraitWidth, portraitHeight, aspectWidth, aspectHeight);
                portraitVideoWidth = fixedPortraitSize.getWidth();
                portraitVideoHeight = fixedPortraitSize.getHeight();
                if (listener != null)
                    listener.onVideoSizeReady();
                LogUtils.logInfo("Port Fixed video size set!!(w" + portraitVideoWidth + ",h" + portraitVideoHeight + ")");
            }
        }
    }

    // ----------------------------------------------------------------------
    // Public function
    // ----------------------------------------------------------------------
    public void release() {

        LogUtils.logInfo("================ VideoPlayer release : " + mediaPlayer + " ================");

        // The timer is cancelled first, so its thread stops polling getCurrentPosition on a player
        // that is about to be released.
        cancelTimer();
        if (mediaPlayer != null) {
            // pause and stop throw IllegalStateException in states where they are not allowed,
            // such as during preparation; the release continues either way.
            try {
                mediaPlayer.pause();
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners are removed before release, and mediaPlayer is nulled so later calls such
            // as isPlaying see no player.
            detachMediaListeners();
            mediaPlayer.release();
            mediaPlayer = null;

            resetState();
        }
    }

    /**
     * Records the first valid parent size for each orientation and, once the video is prepared,
     * computes the fitted size. Sizes of zero or less are ignored, as are later sizes until
     * resetState clears the flag. A landscape size is kept only when it is wider than tall:
     * 1920×1080 is stored, while 1080×1920 makes the method return without a resize.
     */
    public void setParentViewSize(int i_currentOrientation, int i_width, int i_height) {

        LogUtils.logInfo("setParentViewSize : " + i_currentOrientation + " / " + i_width + " / " + i_height);

        if (i_width <= 0 || i_height <= 0) {
            return;
        }

        switch (i_currentOrientation) {

            // portrait
            case Configuration.ORIENTATION_PORTRAIT:
                if (!portraitSizeSet) {
                    portraitSizeSet = true;
                    portraitWidth = i_width;
                    portraitHeight = i_height;
                }

                if (!portraitSizeSet)
                    return;

                // fit the video into the parent once it is prepared
                if (prepared) {
                    setFixedVideoSize(i_currentOrientation);
                }

                break;

            // landscape
            case Configuration.ORIENTATION_LANDSCAPE:
                if (!landscapeSizeSet) {
                    if (i_width > i_height) {
                        landscapeSizeSet = true;
                        landscapeWidth = i_width;
                        landscapeHeight = i_height;
                    }

                }

                if (!landscapeSizeSet) {
                    return;

                }

                // fit the video into the parent once it is prepared
                if (prepared) {
                    setFixedVideoSize(i_currentOrientation);
                }

                break;

            // Any other orientation value returns before the resize message is posted.
            default:
                return;
        }

        // The resize is posted rather than called directly, so it runs on the main thread after
        // this call returns.
        handler.sendEmptyMessage(104);
    }

    public void reset() {
        LogUtils.logInfo("================ VideoPlayer reset : " + mediaPlayer + " ================");

        cancelTimer();
        if (mediaPlayer != null) {
            try {
                // stop is called only while playing, and reset only after preparation. Errors here
                // are reported as code 1 but do not skip the cleanup below.
                if (isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                }
                if (isPlayableState()) {
                    mediaPlayer.reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null)
                    listener.onPlayError(mediaPlayer, 1);
            }
            // cancelTimer nulled the task, so it is rebuilt here. The listeners are detached, so a
            // new setVideoURI must attach them again through openVideo before playback.
            resetTimerTask();
            resetState();
            detachMediaListeners();
        }
    }

    public void updateSurfaceSize() {
        // getVideoSize returns -1×-1 when no parent size is known for the current orientation; the
        // last onMeasure size is used in that case.
        ScreenSize size = getVideoSize();
        int cWidth = size.getWidth();
        int cHeight = size.getHeight();

        if (cWidth <= 0 || cHeight <= 0) {
            cWidth = measuredWidth;
            cHeight = measuredHeight;
        }

        // The view's measured size and the surface buffer size are set to the same values.
        setMeasuredDimension(cWidth, cHeight);

        if (surfaceHolder != null)
            surfaceHolder.setFixedSize(cWidth, cHeight);

        refreshDrawableState();
        LogUtils.logInfo("BKVideoPlayer size Changed(width : " + cWidth + ", changed Height : " + cHeight + ")");
    }

    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    public void pause() {
        cancelTimer();
        if (mediaPlayer != null) {
            LogUtils.logInfo("================ VideoPlayer pause : " + mediaPlayer + " ================");
        }
        // The position is saved only while playing, so a second pause call keeps the first saved
        // position and state.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            currentState = 4;
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            LogUtils.logInfo("================ VideoPlayer resume : " + mediaPlayer + " ================ " + currentState + " / " + pendingSurfaceResume);
        }
        // Only resume if we're in the PAUSED state and surface is ready
        if (mediaPlayer != null && currentState == 4 && !pendingSurfaceResume) {
            // The player is started first and then moved to the saved position. This does nothing
            // while the surface is destroyed; surfaceCreated performs the same steps once a new
            // surface exists.
            mediaPlayer.start();
            mediaPlayer.seekTo(seekPosition);
            currentState = 3;
            seekPosition = 0;
        }
    }

    public void start() {
        LogUtils.logInfo("================ VideoPlayer start : " + isPlayableState() + " ================");
        // Before preparation, after a failure or without a player, the call does nothing and
        // reports no error.
        if (isPlayableState()) {
            mediaPlayer.start();
            currentState = 3;
        }
    }

    public int getCurrentPosition() {
        // Returns -1 when there is no player or the call throws; the timer task treats any value
        // not above zero as "not yet".
        int currentTime = -1;
        try {
            currentTime = (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : currentTime;
        } catch (Exception e) {
            // position unavailable; keep -1
        }

        return currentTime;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getDuration() {
        try {
            // Without a player, the last cached value is returned. An exception returns -1 and
            // leaves the cache as it was.
            duration = (mediaPlayer != null) ? mediaPlayer.getDuration() : duration;

        } catch (Exception e) {
            return -1;
        }

        return duration;
    }

    public float getMediaVolume() {
        return mediaVolume;
    }

    /**
     * Picks the size for the current orientation: the fitted size if setFixedVideoSize produced
     * one, otherwise the parent size fitted to 16:9. If no parent size was recorded for that
     * orientation, the result is -1×-1.
     */
    public ScreenSize getVideoSize() {
        int finalWidth = -1;
        int finalHeight = -1;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (landscapeSizeSet) {
                    if (landscapeVideoWidth > 0 && landscapeVideoHeight > 0) {
                        finalWidth = landscapeVideoWidth;
                        finalHeight = landscapeVideoHeight;
                    } else {
                        ScreenSize screenSize = calculateOptimalVideoSize(landscapeWidth, landscapeHeight, 16, 9);
                        finalWidth = screenSize.getWidth();
                        finalHeight = screenSize.getHeight();
                    }
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (portraitSizeSet) {
                    if (portraitVideoWidth > 0 && portraitVideoHeight > 0) {
                        finalWidth = portraitVideoWidth;
                        finalHeight = portraitVideoHeight;
                    } else {
                        ScreenSize screenSize = calculateOptimalVideoSize(portraitWidth, portraitHeight, 16, 9);
                        finalWidth = screenSize.getWidth();
                        finalHeight = screenSize.getHeight();
                    }
                }
                break;
        }

        LogUtils.logInfo("getVideoSize : " + finalWidth + " / " + finalHeight);
        return new ScreenSize(finalWidth, finalHeight);
    }

    public void stop() {
        LogUtils.logInfo("================ VideoPlayer stop : " + mediaPlayer + " ================");
        cancelTimer();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The listener receives the mediaPlayer field, not the mp argument.
        if (mp != null) {
            if (listener != null)
                listener.onPlayCompleted(mediaPlayer);
        }
        cancelTimer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.logInfo("MediaPlayer error(what : " + what + ", extra : " + extra + ")");
        // This single what/extra pair is only logged. Every other error goes to onPlayError with
        // the player's what code, provided a listener and a player exist.
        if (what == -38 && extra == 0) {
            LogUtils.logInfo("MediaPlayer Skip error" + " (" + what + ", " + extra + ")");
        } else if (listener != null && mediaPlayer != null) {
            listener.onPlayError(mediaPlayer, what);
        }
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, which also cancels the timer.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept as the fallback size for updateSurfaceSize.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.logDebug("BKVideoPlayer - onPrepared");
        // With prepared set, later setParentViewSize calls go on to compute fitted sizes.
        prepared = true;
        currentState = 2;
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();

        // Zero dimensions count as a failure: state -1 and error code 1, with no resize, no
        // callback and no timer.
        if (videoWidth > 0 && videoHeight > 0) {
            handler.sendEmptyMessage(104);

            if (preparedCallback != null && mediaPlayer != null)
                preparedCallback.onPrepared2(mediaPlayer);

            // The progress timer starts at preparation, before start(); its single event fires
            // once the position rises above zero.
            startTimer();
        } else {
            currentState = -1;
            if (listener != null && mediaPlayer != null)
                listener.onPlayError(mediaPlayer, 1);
        }

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        LogUtils.logInfo("onVideoSizeChanged : " + width + " / " + height);
    }

    public void setCurrentOrientation(int i_orientation) {
        LogUtils.logInfo("BKVideoPlayer - Set Current orientation : " + (i_orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));
        // Only a switch between the two valid orientations posts a resize; any other value falls
        // back to portrait without one.
        if (i_orientation == Configuration.ORIENTATION_LANDSCAPE || i_orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (this.orientation != i_orientation) {
                handler.sendEmptyMessage(104);
            }
            orientation = i_orientation;
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
    }

    public void setMediaVolume(float _volume) {
        mediaVolume = _volume;
        // Applied at once if a player exists; openVideo applies it again after its reset when it
        // is not negative.
        if (mediaPlayer != null) mediaPlayer.setVolume(_volume, _volume);
    }

    public void setOnPreparedListener(PreparedCallback callback) {
        preparedCallback = callback;
    }

    public void setOnVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setVideoURI(String path) {
        // Opening happens at once, so a surface holder must already exist; a new path reuses the
        // same player after a reset.
        videoPath = path;
        openVideo();
        invalidate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.logInfo("================ Surface surfaceChanged ================");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logInfo("================ Surface created ================");
        try {
            // A player is created here if none exists, so a later openVideo reuses it.
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();

            // This is the resume that resume() held back while the surface was gone: the new
            // holder is attached and playback continues from seekPosition.
            if (mediaPlayer != null && currentState == 4 && pendingSurfaceResume) {
                mediaPlayer.setDisplay(holder);
                mediaPlayer.start();
                mediaPlayer.seekTo(seekPosition);
                currentState = 3;
                seekPosition = 0;

            } else {
                // Otherwise only the display and the prepared listener are attached; playback does
                // not start.
                mediaPlayer.setDisplay(holder);
                mediaPlayer.setOnPreparedListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onPlayError(mediaPlayer, -1);
        }

        // Cleared on every path, failures included, so resume() works again.
        pendingSurfaceResume = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logInfo("================== Surface destroyed =====================");
        // A paused player must now wait for surfaceCreated before resuming, and resume() refuses
        // while this flag is set.
        pendingSurfaceResume = true;
    }

    /**
     * Events raised to the view's owner: completion; errors with a code (1 for local failures, -1
     * for surface setup failures, otherwise the player's what); the one-shot progress signal; and
     * the fitted-size notice.
     */
    public interface VideoPlayerListener {
        void onPlayCompleted(MediaPlayer player);

        void onPlayError(MediaPlayer player, int errorCode);

        void onProgress();

        void onVideoSizeReady();
    }

    /**
     * Called from onPrepared, with the player, only when the video has non-zero dimensions.
     */
    public interface PreparedCallback {
        void onPrepared2(MediaPlayer player);
    }
}
