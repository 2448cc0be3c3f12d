/*
 * Handles Firebase Cloud Messaging callbacks for the app. onMessageReceived logs each message and,
 * when its data map is not empty, posts a notification built from the title and body entries.
 * Tapping that notification opens SplashActivity, with the activity entry passed along as the
 * fcmEvent extra. onNewToken saves each new registration token to shared preferences under the key
 * sfcm.
 */
package com.skt.tmaphot.util.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.skt.tmaphot.R
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.view.activity.SplashActivity

class FirebaseInstanceIDService : FirebaseMessagingService()
{
    companion object
    {
        /**
         * 로그용 상수
         */
        private const val TAG = "FcmService"
    }

    /**
     * 메시지 수신 시 Notification 표시
     */
    private fun showNotification(message: RemoteMessage) {
        // CLEAR_TOP finishes any activities above an existing SplashActivity instead of starting
        // another copy on top of them.
        val intent = Intent(this, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // activity 데이터 전달
            putExtra("fcmEvent", message.data["activity"])
        }

        // Fixed request code 0 with FLAG_UPDATE_CURRENT makes each message replace the extras of
        // the previous pending intent; ONE_SHOT lets it fire only once.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The same id names the builder's channel and the channel created below, so both refer to
        // one channel.
        val channelId: String = getString(R.string.default_notification_channel_id)
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            this,
            channelId
        )
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(message.data["title"])
            .setContentText(message.data["body"])
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android Oreo 이상은 채널이 필요
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Creating a channel that already exists leaves the user's settings in place, so this
            // can run on every message.
            val channel = NotificationChannel(
                channelId,
                "soda",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Fixed id 0 makes a new notification replace the one still on screen instead of adding a
        // second one.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
    @description: Firebase Token 값 preference 에 저장
     */
    private fun saveFcmToken(fcmToken: String)
    {
        ObjSharedPreferenceUtils.savePreferencesString(this, "sfcm", fcmToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data ({key01:value01, key02:value02}) 가 존재하는 경우
        Log.d(TAG, "From: " + remoteMessage.from)
        // Messages whose data map is empty produce no notification in this code.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            Log.d(TAG, "Message Data activity: " + remoteMessage.data["activity"])
            Log.d(TAG, "Message Data Title: " + remoteMessage.data["title"])
            Log.d(TAG, "Message Data Body: " + remoteMessage.data["body"])

            showNotification(remoteMessage)
        }

        // notification 페이로드 조회
        val notification = remoteMessage.notification
    }

    override fun onNewToken(token: String) {
        Log.e(TAG, "ApplicationKey && fcmToken : $token")
        saveFcmToken(token)
    }
}
