/*
 * Turns incoming GCM messages into a single status-bar notification. onHandleIntent handles only
 * ordinary messages; sendNotification passes each "d" extra to controlMessage. controlMessage
 * parses that query-string payload into the type, message, image and target fields of this
 * instance and picks a tap target: NotificationBridgeActivity if the PID saved in preferences is
 * among the running processes, PickatStartActivity otherwise. One of the two builders then
 * downloads an optional thumbnail and calls pushNotify, which posts under id 6580 and bumps a
 * persisted counter. The shared fields are reset and refilled for each payload, so parsing must
 * finish before a builder reads message and imageUrl.
 */
package com.skt.tmaphot;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GCMIntentService extends IntentService {
	public static final String                                  SEND_ID                 = "YOUR_GCM_SENDER_ID";
    public static final String                                  EXTRA_SEND_PAYLOAD                  = "SEND_PAYLOAD";
    public static final String                                  EXTRA_SEND_REG_ID                  = "SEND_REG_ID";
    public static final String                                  EXTRA_SEND_REG_ERROR           = "SEND_REG_ERROR";
	public static final int           							NOTIFICATION_ID					= 1;
	
	private static final String TAG = GCMIntentService.class.getSimpleName();
	private NotificationManager mNotiManager;
	
	/**
	 * Payload state for the message being handled; controlMessage overwrites it for every "d"
	 * value, and the builders and intent extras read it afterwards.
	 */
	String type = null;
	String imageUrl = null;
	String isLarge = null;
	String message = null;
	
	/**
	 * Numeric targets stay 0 when their parameter is absent or empty, because parsing is skipped
	 * in that case; receivers therefore read 0 as "no target".
	 */
	long target_id_1 = 0;
	long target_id_2 = 0;
	long target_id_3 = 0;
	
	String target_text_1 = null;
	String target_text_2 = null;
	String target_text_3 = null;
	String target_text_4 = null;
	String target_text_5 = null;
	
	PendingIntent contentIntent = null;

	/**
	 * The string names the worker thread the IntentService creates; intents are handled one at a
	 * time on it, so the instance fields are not touched by two messages at once.
	 */
	public GCMIntentService() {
		super("PICKAT GCMIntentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // getMessageType classifies the intent; only MESSAGE_TYPE_MESSAGE leads to a notification,
        // send errors and server-deleted messages are only logged, and an intent with empty extras
        // does nothing at all.
        String messageType = gcm.getMessageType(intent);
        SmartLog.getInstance().w(TAG, "gcm  onHandleIntent: isEmpty  " + extras.isEmpty());
        
        if (!extras.isEmpty()) {
        	if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
        		SmartLog.getInstance().w(TAG, "gcm Send error: " + extras.toString());
        	
            // Check for deleted messages.
        	} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
        		SmartLog.getInstance().w(TAG, "Deleted messages on server: " + extras.toString());
        	
        	} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
        		SmartLog.getInstance().w(TAG, "gcm  sendNotification: " + extras.toString());
        		sendNotification(intent);
        	}
        }
	}

    private void sendNotification(Intent intent) {
    	Bundle extras = intent.getExtras();
    	
    	// Every extra is logged, but only a key equal to "d" ignoring case is parsed; if both "d"
    	// and "D" are present, each posts in turn and the later one replaces the earlier under the
    	// shared id 6580.
    	Set<String> keySet = extras.keySet() ; 
    	Iterator<String> it = keySet.iterator() ; 
    	String valueString ;
    	
    	while(it.hasNext())
    	{
    		String keyString = it.next() ;
    		valueString = extras.get(keyString).toString() ;
			SmartLog.getInstance().w(TAG, "GCM v2 onMessage "+keyString+" : "+valueString);
			
			if(keyString.equalsIgnoreCase("d"))
			{
				controlMessage(valueString);
			}
    	}
    	
    	// Once the payload is handled, the process exits with status 1 if the PID saved in
    	// preferences no longer matches a running process.
    	if(!isRunning(this))
        {
        	System.exit(1);
        }
    }
    
	/**
	 * Cancels id 6580, the same id pushNotify posts under, so at most one push notification is
	 * visible; it also sets mNotiManager, which pushNotify relies on.
	 */
	private void notiClear()
	{
		mNotiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotiManager.cancel(6580);
	}

    private void controlGCMShowView(Context context){
    	if(isScreenOn(context)) {
    		isForeground(context);
    	}
    }
    
    private boolean isScreenOn(Context context) {
    	PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    	return pm.isScreenOn();
    }
    
	/**
	 * True only when a running process has the saved PID and IMPORTANCE_FOREGROUND. The preference
	 * store is initialised first so that getPID reads real data.
	 */
	private boolean isForeground(Context context) {
        boolean returnVal = false;
        
	    if(!SharedPreferenceManager.getInstance().isInit()) {
	        SharedPreferenceManager.getInstance().init(getApplicationContext());
	    }
	    
	    
	    int pid = SharedPreferenceManager.getInstance().getPID();
	    
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
	    
	    // getRunningAppProcesses can return null, in which case the result stays false.
	    if (procInfos != null)
	    {
	        for (RunningAppProcessInfo appProcess : procInfos) {
	            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && pid == appProcess.pid) {
	                returnVal = true;
	                break;
	            }
	        } 
	    }
	    
	    return returnVal;
	}
	
	/**
	 * Same lookup as isForeground without the importance test, so a background process with the
	 * saved PID also counts as running.
	 */
	private boolean isRunning(Context context) {
	    boolean returnVal = false;
	    
	    if(!SharedPreferenceManager.getInstance().isInit()) {
	        SharedPreferenceManager.getInstance().init(getApplicationContext());
	    }
	    
	    
	    int pid = SharedPreferenceManager.getInstance().getPID();
	    
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
	    
	    if (procInfos != null)
	    {
	        for (RunningAppProcessInfo appProcess : procInfos) {
	            if (pid == appProcess.pid) {
	                returnVal = true;
	                break;
	            }
	        } 
	    }
	    return returnVal;
	}

    /**
     * The payload is read as the query part of a URI, and Uri decodes the values. Example:
     * "a=6&b=42&c=hello&message=Hi" gives type "6", target_id_1 42, target_text_1 "hello" and
     * message "Hi".
     */
    private void controlMessage(String valueString) {
		SmartLog.getInstance().w(TAG, "GCM v1 controlMessage "+ valueString);
   
    	if(!StringUtil.isNull(valueString))
    	{
    		SmartLog.getInstance().w(TAG, "GCM v2 controlMessage URLDecoder "+ valueString);
    		
    		// the payload is a query string; parse it as a URI to read its parameters
    		Uri uri = Uri.parse("pickat://gcm?"+valueString);
    		SmartLog.getInstance().w(TAG, "GCM v2 uri   "+uri.toString());
    		
            if(!SharedPreferenceManager.getInstance().isInit()) {
                SharedPreferenceManager.getInstance().init(getApplicationContext());
            }
                
            // "a" picks the mapping below, "message" is the notification text, "i" is an image
            // path appended to a thumbnail host, and "t" equal to "1" asks for the big-picture
            // layout.
            type        = uri.getQueryParameter("a");
            message     = uri.getQueryParameter("message");
            imageUrl    = uri.getQueryParameter("i");
            isLarge     = uri.getQueryParameter("t");        
            
            // The fields are instance state, so they are cleared here to keep one payload's
            // targets from leaking into the next.
            target_id_1 = target_id_2 = target_id_3 = 0;
            target_text_1 = target_text_2 = target_text_3 = target_text_4 = target_text_5 = null;
            
            // the action type "a" decides how parameters b..e map to the targets
            if(type.equalsIgnoreCase("1"))
            {
            	// Type 1 copies b as is, so target_text_1 may be null or empty. Letter types are
            	// matched ignoring case, so "c" selects the "C" branch.
            	target_text_1      = uri.getQueryParameter("b");
            }else if(type.equalsIgnoreCase("3"))
            {
            	// Type 3 reads no parameters; target_id_1 is always the constant 3.
            	target_id_1      = 3;
            }else if(type.equalsIgnoreCase("5"))
            {
            	// For numeric targets, the parameter is parsed with Long.parseLong only when
            	// StringUtil.isNull rejects it as absent; otherwise the target keeps its reset
            	// value of 0.
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
	            	target_id_1      = Long.parseLong(uri.getQueryParameter("b"));
            	
            }else if(type.equalsIgnoreCase("6"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1      = Long.parseLong(uri.getQueryParameter("b"));
            	if(!StringUtil.isNull(uri.getQueryParameter("c")))
            		target_text_1      = uri.getQueryParameter("c");
            	
            }else if(type.equalsIgnoreCase("7"))
            {
            	// Type 7 maps b and c to the first two ids and d to the first text.
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1      = Long.parseLong(uri.getQueryParameter("b"));
            	if(!StringUtil.isNull(uri.getQueryParameter("c")))
            		target_id_2      = Long.parseLong(uri.getQueryParameter("c"));
            	if(!StringUtil.isNull(uri.getQueryParameter("d")))
            		target_text_1      = uri.getQueryParameter("d");
            }else if(type.equalsIgnoreCase("8"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1      = Long.parseLong(uri.getQueryParameter("b"));
            }else if(type.equalsIgnoreCase("9"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_text_1      = uri.getQueryParameter("b");
            }else if(type.equalsIgnoreCase("A"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_text_1      = uri.getQueryParameter("b");
            }else if(type.equalsIgnoreCase("C"))
            {
            	// Type C maps b to an id and c, d and e to the first three texts.
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1        = Long.parseLong(uri.getQueryParameter("b"));
            	if(!StringUtil.isNull(uri.getQueryParameter("c")))
            		target_text_1      = uri.getQueryParameter("c");
            	if(!StringUtil.isNull(uri.getQueryParameter("d")))
            		target_text_2      = uri.getQueryParameter("d");
            	if(!StringUtil.isNull(uri.getQueryParameter("e")))
            		target_text_3      = uri.getQueryParameter("e");
            	
            }else if(type.equalsIgnoreCase("D"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1        = Long.parseLong(uri.getQueryParameter("b"));
            	if(!StringUtil.isNull(uri.getQueryParameter("c")))
            		target_text_1      = uri.getQueryParameter("c");
            }else if(type.equalsIgnoreCase("E"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1        = Long.parseLong(uri.getQueryParameter("b"));
            	if(!StringUtil.isNull(uri.getQueryParameter("c")))
            		target_id_2        = Long.parseLong(uri.getQueryParameter("c"));
            }else if(type.equalsIgnoreCase("F"))
            {
            	// Type F, like type 1, skips the null check, so target_text_1 takes whatever
            	// getQueryParameter returns.
            	target_text_1        = uri.getQueryParameter("b");
            }else if(type.equalsIgnoreCase("G"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1        = Long.parseLong(uri.getQueryParameter("b"));
            }else if(type.equalsIgnoreCase("H"))
            {
            	// Type H alternates: b is an id, c a text, d the second id and e the second text.
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1        = Long.parseLong(uri.getQueryParameter("b"));
            	if(!StringUtil.isNull(uri.getQueryParameter("c")))
            		target_text_1      = uri.getQueryParameter("c");
            	if(!StringUtil.isNull(uri.getQueryParameter("d")))
            		target_id_2        = Long.parseLong(uri.getQueryParameter("d"));
            	if(!StringUtil.isNull(uri.getQueryParameter("e")))
            		target_text_2      = uri.getQueryParameter("e");
            }else if(type.equalsIgnoreCase("K"))
            {
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_id_1        = Long.parseLong(uri.getQueryParameter("b"));
            }else if(type.equalsIgnoreCase("P"))
            {
            	// Type P fills target_text_2 from b and target_text_1 from c, the reverse of the
            	// order the other types use. A type matching no branch keeps all targets at their
            	// reset values but still notifies.
            	if(!StringUtil.isNull(uri.getQueryParameter("b")))
            		target_text_2        = uri.getQueryParameter("b");
            	if(!StringUtil.isNull(uri.getQueryParameter("c")))
            		target_text_1      = uri.getQueryParameter("c");
            }
            		
            SmartLog.getInstance().w("GCM", "GCM type :"+ type);
            SmartLog.getInstance().w("GCM", "GCM imageUrl :"+ imageUrl);
            SmartLog.getInstance().w("GCM", "GCM message :"+ message);
            SmartLog.getInstance().w("GCM", "GCM target_id_1 :"+ target_id_1);            
            SmartLog.getInstance().w("GCM", "GCM target_id_2 :"+ target_id_2);
            SmartLog.getInstance().w("GCM", "GCM target_id_3 :"+ target_id_3);
            
            SmartLog.getInstance().w("GCM", "GCM target_text_1 :"+ target_text_1);
            SmartLog.getInstance().w("GCM", "GCM target_text_2 :"+ target_text_2);
            SmartLog.getInstance().w("GCM", "GCM target_text_3 :"+ target_text_3);
            SmartLog.getInstance().w("GCM", "GCM target_text_4 :"+ target_text_4);
            SmartLog.getInstance().w("GCM", "GCM target_text_5 :"+ target_text_5);
            
            // The old notification is removed before the new one is built; the NotificationManager
            // is fetched again for the later pushNotify call.
            notiClear();
            mNotiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            
            Context context = getApplicationContext(); 
            Intent intent ;
            
            // When the app process is alive, the bridge activity forwards the data as a broadcast;
            // otherwise the pickat start is opened with it (it reads EXTRA_CONNECT; it is no
            // longer the launcher entry).
            if(isRunning(context))
            {
            	// The extra keys must match what NotificationBridgeActivity reads: push_type,
            	// target_id_1..3 and target_text_1..5.
            	intent = new Intent(this, NotificationBridgeActivity.class);
                intent.putExtra("EXTRA_CONNECT",    "GCM");
                intent.putExtra("push_type",        type);
                intent.putExtra("target_id_1",      target_id_1);
                intent.putExtra("target_id_2",      target_id_2);
                intent.putExtra("target_id_3",      target_id_3);
                intent.putExtra("target_text_1",    target_text_1);
                intent.putExtra("target_text_2",    target_text_2);
                intent.putExtra("target_text_3",    target_text_3);
                intent.putExtra("target_text_4",    target_text_4);
                intent.putExtra("target_text_5",    target_text_5);
            }
            else
            {
                // Same extras. The main/launcher action and category plus FLAG_ACTIVITY_NEW_TASK
                // let the start screen open from this non-activity context.
                intent = new Intent(this, com.obrara.pickat.PickatStartActivity.class);

                intent.putExtra("EXTRA_CONNECT",    "GCM");
                intent.putExtra("push_type",        type);
                intent.putExtra("target_id_1",      target_id_1);
                intent.putExtra("target_id_2",      target_id_2);
                intent.putExtra("target_id_3",      target_id_3);
                intent.putExtra("target_text_1",    target_text_1);
                intent.putExtra("target_text_2",    target_text_2);
                intent.putExtra("target_text_3",    target_text_3);
                intent.putExtra("target_text_4",    target_text_4);
                intent.putExtra("target_text_5",    target_text_5);

                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // PendingIntent matching ignores extras, so FLAG_CANCEL_CURRENT on request code 0
            // replaces any earlier pending intent; without it an older tap could deliver stale
            // targets.
            contentIntent = PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            
            // An image with t="1" gets the big-picture layout; an image without it gets big text
            // with the image as the large icon; no image gets plain big text.
            if(imageUrl!=null && imageUrl.length() > 0)
            {
            	if("1".equalsIgnoreCase(isLarge))
            	{
            		setBigPictureStyleNotification(contentIntent);
            	}else{
            		setBigTextStyleNotification(contentIntent);
            	}
            }
            else
            {
            	setBigTextStyleNotification(contentIntent);	
            }
            
            // Each of these log lines queries the system again; isForeground and isRunning each
            // fetch the running process list.
            SmartLog.getInstance().w(TAG, "GCM v2 sendWakeUpView ~~~~~~~~~~ isScreenOn "    + isScreenOn(context));
	    	SmartLog.getInstance().w(TAG, "GCM v2 sendWakeUpView ~~~~~~~~~~ isForeground "   + isForeground(context));
	    	SmartLog.getInstance().w(TAG, "GCM v2 sendWakeUpView ~~~~~~~~~~ isRunning "      + isRunning(context));
    	}
	}
	
    /**
     * The count is read, incremented and stored before posting; for example, a stored 4 becomes 5,
     * which is shown as the notification number and sent as the badge count. The count only goes
     * up here.
     */
    public void pushNotify(Notification noti) {
    	int count = SharedPreferenceManager.getInstance().getPushCount();
    	count += 1;
    	SharedPreferenceManager.getInstance().setPushCount(count);
    	
        noti.number = count;
        // DEFAULT_ALL enables the default sound, vibration and lights; FLAG_AUTO_CANCEL dismisses
        // the notification when tapped.
        noti.defaults        = Notification.DEFAULT_ALL;
        noti.flags           |= Notification.FLAG_AUTO_CANCEL;
        mNotiManager.notify(6580, noti);
        
        String packName = "com.skt.tmaphot";
        String className   = "com.obrara.pickat.PickatStartActivity";
        // Launchers that listen for this action update the icon badge; the package and class name
        // identify which app icon gets the badge.
        Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        badgeIntent.putExtra("badge_count", count);
        badgeIntent.putExtra("badge_count_package_name", packName);
        badgeIntent.putExtra("badge_count_class_name", className);
        sendBroadcast(badgeIntent);
        
        // Only receivers holding the permission named in Manifest.permission.BroadcastReceiver get
        // this in-app event.
        sendBroadcast(new Intent("com.obrara.pickat.action.on.gcm"), "com.obrara.pickat.permission.BroadcastReceiver");
    }
	
	/**
	 * Shows the message collapsed and expanded under the app name. The large icon is downloaded on
	 * this worker thread, so network access is allowed; if the download fails, the icon is null.
	 */
	private void setBigTextStyleNotification(PendingIntent resultPendingIntent) {
	        int icon            = R.drawable.ic_stat_notify;
	        CharSequence contentTitle = getResources().getString(R.string.app_name);
	        CharSequence contentText = message;
	        
	        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
	        notiStyle.setBigContentTitle(contentTitle);
	        notiStyle.bigText(contentText);
	        
	        Bitmap remote_picture = null;
	        if(imageUrl!=null && imageUrl.length() > 0)
	        {
	        	remote_picture = getBitmapFromURL(getThumbUrl(imageUrl,"ist_profile_push_LargeIcon"));
	        }
	        
	        Notification noti = new NotificationCompat.Builder(this)
	                .setPriority(Notification.PRIORITY_MAX)
	                .setSmallIcon(icon)
	                .setAutoCancel(true)
	                .setLargeIcon(remote_picture)
	                .setContentIntent(resultPendingIntent)
	                .setContentTitle(contentTitle)
	                .setContentText(contentText)
	                .setStyle(notiStyle).build();
	        
	        pushNotify(noti);
	    }
	    
	    /**
	     * Uses a different small icon and downloads the image at the larger size; if the fetch
	     * fails, bigPicture receives null and the message appears as summary text.
	     */
	    private void setBigPictureStyleNotification(PendingIntent resultPendingIntent) {
	        
	    	int icon            = R.drawable.pickat_icon;
	        CharSequence contentTitle = getResources().getString(R.string.app_name);
	        CharSequence contentText = message;
	        Bitmap remote_picture = getBitmapFromURL(getThumbUrl(imageUrl,"ist_profile_push_LargeImage"));
	        
	        NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
	        notiStyle.setBigContentTitle(contentTitle);
	        notiStyle.setSummaryText(contentText);
	        notiStyle.bigPicture(remote_picture);
	        
	        Notification noti = new NotificationCompat.Builder(this)
	                .setPriority(Notification.PRIORITY_MAX)
	                .setSmallIcon(icon)
	                .setAutoCancel(true)
	                .setContentIntent(resultPendingIntent)
	                .setContentTitle(contentTitle)
	                .setContentText(contentText)
	                .setStyle(notiStyle).build();
	        
	        pushNotify(noti);
	    }
	    
	    /**
	     * Returns null when the URL is malformed, the request fails with an IOException, or the
	     * bytes can't be decoded. The connection is disconnected in every case.
	     */
	    public Bitmap getBitmapFromURL(String src) {
	        
	        Bitmap myBitmap = null;
	        HttpURLConnection connection = null;
	        
	        try {
	            URL url = new URL(src);
	            connection = (HttpURLConnection) url.openConnection();
	            connection.setDoInput(true);
	            connection.connect();
	            InputStream input = connection.getInputStream();
	            myBitmap = BitmapFactory.decodeStream(input);
	        }
	        catch (IOException e) {
	        	SmartLog.getInstance().w(TAG, "GCM : getBitmapFromURL "+e.toString());
	            e.printStackTrace();
	        } finally {
	            if (connection != null) {
	                connection.disconnect();   
	            }
	        }
	        return myBitmap;
	    }
	    
	    /**
	     * Prefixes the host and a size folder. Example: "abc/p.jpg" with the LargeIcon option
	     * gives host + "s240/abc/p.jpg" on a screen at least 1080 pixels wide, and host +
	     * "s144/abc/p.jpg" on a 720-pixel one. An empty or unknown option returns the path
	     * unchanged.
	     */
	    public String getThumbUrl(String url, String thumbOption) {
	    	StringBuffer sb = new StringBuffer();
	    	if (!TextUtils.isEmpty(thumbOption)) {
	    		if("ist_profile_push_LargeIcon".equalsIgnoreCase(thumbOption) ){
	    			sb.append(getThumbHostUrl());
	    	    	sb.append(isFullHd()?"s240/":"s144/");
	    	    	
	    		}else if("ist_profile_push_LargeImage".equalsIgnoreCase(thumbOption)){
	    			sb.append(getThumbHostUrl());
	    	    	sb.append(isFullHd()?"1080x630/":"720x350/");
	    	    	
	    		}
	    	}
	    	sb.append(url);
	    	
	    	SmartLog.getInstance().w(TAG, "GCM getThumbUrl "+sb.toString());
	    	
	    	return sb.toString();
	    }
	    
	    /**
	     * Server type 2 selects the second host; 1 and every other value give the first.
	     */
	    private String getThumbHostUrl(){
	    	String url = null;
			int serverType = SharedPreferenceManager.getInstance().getServerType();
			if(1 == serverType) {
				url = "http://thumb.photoservice.example/";
			} else if(2 == serverType) {
				url = "http://thumb.photoservice-stage.example/";
			} else {
				url = "http://thumb.photoservice.example/";
			}
			
	    	return url;
	    }
	    
	    /**
	     * 0 means the width has not been read yet; getDisplayWidth fills it on first use and
	     * returns the cached value after that.
	     */
	    private int mDisplayWidth = 0;
	    
	    public int getDisplayWidth() {
	    	if (0 == mDisplayWidth) {
	    		DisplayMetrics dm = getResources().getDisplayMetrics();
	    		mDisplayWidth = dm.widthPixels;
			}
	    	
	    	return mDisplayWidth;
	    }
	    
		/**
		 * Width alone decides: 1080 or more picks the larger thumbnail sizes, so 1080 gives true
		 * and 720 gives false.
		 */
		public boolean isFullHd() {
			SmartLog.getInstance().w(TAG, "GCM isFullHd "+getDisplayWidth());
			return getDisplayWidth() >= 1080;
		}
}
