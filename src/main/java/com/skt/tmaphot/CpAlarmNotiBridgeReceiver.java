/*
 * Receives a coupon broadcast and shows it either as a toast or as a notification. onReceive
 * stores the context before task runs, because every other method reads mContext. task clears the
 * earlier notification, then checks whether the process whose PID is saved in shared preferences
 * is still alive. If it is, a toast is shown; if not, a notification is posted that opens the
 * start activity with EXTRA_CONNECT set to "COUPON_ALARM".
 */
package com.skt.tmaphot;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;

import java.util.List;

@SuppressLint("ParserError")
public class CpAlarmNotiBridgeReceiver extends BroadcastReceiver {

	private static final String TAG = CpAlarmNotiBridgeReceiver.class.getSimpleName();
	private static final String CHANNEL_ID = "coupon_alarm";

	private Context mContext;
	private NotificationManager mNotiManager;
	private Intent mBridgeIntent;

	private void task() {
		mNotiManager = ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE));

		// Cancelling id 1158 first means at most one coupon notification stays visible.
		notiClear();

		String msg = "쿠폰 알림";

		if (isRunning(mContext)) {
			// The toast manager is set up lazily on first use, because a broadcast can arrive
			// before anything else has initialised it.
			if ( !ToastManager.getInstance().isInit() ) {
				ToastManager.getInstance().init(mContext);
			}
			
			ToastManager.getInstance().show(msg);
		}
		else {
			showNoti();
		}
	}

	private void showNoti() {
		// The pickat start reads EXTRA_CONNECT; it is no longer the launcher entry.
		mBridgeIntent = new Intent(mContext, com.obrara.pickat.PickatStartActivity.class);

		mBridgeIntent.putExtra("EXTRA_CONNECT", "COUPON_ALARM");
		mBridgeIntent.setAction("android.intent.action.MAIN");
		mBridgeIntent.addCategory("android.intent.category.LAUNCHER");

		// NEW_TASK is needed because the activity is started from a notification, outside any
		// existing activity task.
		mBridgeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		int icon = R.drawable.pickat_icon;

		long when = System.currentTimeMillis();

		CharSequence contentTitle = mContext.getResources().getString(R.string.app_name);
		CharSequence contentText = "쿠폰 알림";
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
		// newest extras are the ones delivered.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, mBridgeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder;
		// From Android O a notification must name a channel; creating a channel that already
		// exists does not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mNotiManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, contentText, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(mContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(mContext);
		}
		Notification notification = builder.setSmallIcon(icon)
				.setTicker(mContext.getResources().getString(R.string.app_name)).setWhen(when)
				.setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();

		notification.number = 1;
		notification.defaults = Notification.DEFAULT_ALL;
		// AUTO_CANCEL removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The id must stay equal to the one in notiClear, or old notifications would pile up.
		mNotiManager.notify(1158, notification);
	}

	private void notiClear() {
		mNotiManager.cancel(1158);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		task();
	}

	private boolean isRunning(Context context) {
		boolean isRunning = false;
		
		// Uses the stored mContext, which onReceive set to the same context passed in here.
		if ( !SharedPreferenceManager.getInstance().isInit() ) {
			SharedPreferenceManager.getInstance().init(mContext);
		}
		int pid = SharedPreferenceManager.getInstance().getPID();

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		
		// getRunningAppProcesses may return null, which is treated as not running.
		if (list != null) {
			for (ActivityManager.RunningAppProcessInfo process : list) {
				if (process.pid == pid) {
					isRunning = true;
					break;
				}
			}
		}

		return isRunning;
	}
}
