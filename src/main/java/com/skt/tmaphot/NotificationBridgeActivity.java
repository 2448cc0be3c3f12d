/*
 * Runs when a push notification is tapped while the app process is alive. It clears that
 * notification, copies the push extras into a gcm_landing broadcast, and sends it 500 ms later to
 * receivers holding the app's broadcast permission, then closes itself.
 */
package com.skt.tmaphot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.obrara.pickat.log.SmartLog;

@SuppressLint("ParserError")
public class NotificationBridgeActivity extends Activity {

    private static final String TAG = NotificationBridgeActivity.class.getSimpleName();  

    private NotificationManager mNotiManager;
    /**
     * Kept as a field so the delayed Runnable can send the intent built in onCreate.
     */
    Intent mIntent;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Cancels id 6580, the id GCMIntentService posts under.
		notiClear();
		
		Intent intent = getIntent();
			
        // A missing long extra reads as 0 and a missing string as null, the same values
        // GCMIntentService uses for an absent target.
        String type = intent.getExtras().getString("push_type");
        long target_id_1 = intent.getExtras().getLong("target_id_1");
        long target_id_2 = intent.getExtras().getLong("target_id_2");
        long target_id_3 = intent.getExtras().getLong("target_id_3");
        
        String target_text_1 = intent.getExtras().getString("target_text_1");
        String target_text_2 = intent.getExtras().getString("target_text_2");
        String target_text_3 = intent.getExtras().getString("target_text_3");
        String target_text_4 = intent.getExtras().getString("target_text_4");
        String target_text_5 = intent.getExtras().getString("target_text_5");
        
        SmartLog.getInstance().w("GCM", "GCM Bridge type :"+ type);
        SmartLog.getInstance().w("GCM", "GCM Bridge target_id_1 :"+ target_id_1);            
        SmartLog.getInstance().w("GCM", "GCM Bridge target_id_2 :"+ target_id_2);
        SmartLog.getInstance().w("GCM", "GCM Bridge target_id_3 :"+ target_id_3);
        
        SmartLog.getInstance().w("GCM", "GCM Bridge target_text_1 :"+ target_text_1);
        SmartLog.getInstance().w("GCM", "GCM Bridge target_text_2 :"+ target_text_2);
        SmartLog.getInstance().w("GCM", "GCM Bridge target_text_3 :"+ target_text_3);
        SmartLog.getInstance().w("GCM", "GCM Bridge target_text_4 :"+ target_text_4);
        SmartLog.getInstance().w("GCM", "GCM Bridge target_text_5 :"+ target_text_5);
        
        // The broadcast uses the extra keys it received, with EXTRA_CONNECT set to "GCM" as in the
        // start-screen path.
        mIntent = new Intent("com.obrara.pickat.action.req.gcm_landing");
        mIntent.putExtra("EXTRA_CONNECT",    "GCM");
        mIntent.putExtra("push_type",        type);
        mIntent.putExtra("target_id_1",      target_id_1);            
        mIntent.putExtra("target_id_2",      target_id_2);
        mIntent.putExtra("target_id_3",      target_id_3);
        
        mIntent.putExtra("target_text_1",    target_text_1);
        mIntent.putExtra("target_text_2",    target_text_2);
        mIntent.putExtra("target_text_3",    target_text_3);
        mIntent.putExtra("target_text_4",    target_text_4);
        mIntent.putExtra("target_text_5",    target_text_5);
        
        // The Handler posts to this activity's main thread. After 500 ms the Runnable broadcasts,
        // limited by the permission string, and then finishes the activity.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            	sendBroadcast(mIntent, "com.obrara.pickat.permission.BroadcastReceiver");
            	NotificationBridgeActivity.this.finish();
            }
            
        }, 500);
        
	}
	
	 @Override
  protected void onDestroy() { 
      super.onDestroy();
  }
	 
	private void notiClear() {
	mNotiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	mNotiManager.cancel(6580);
	
	}
	
}
