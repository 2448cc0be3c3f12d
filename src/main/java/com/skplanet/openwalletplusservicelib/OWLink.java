package com.skplanet.openwalletplusservicelib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.skplanet.pmss.secure.intent.SecureIntentMaker;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class OWLink {
	private static final String TAG = "OWLink";
	private static final String THIRD_OWLINK_TAG = "3RD_OWLink";
	
	/**
	 * True on API levels above Froyo (8); supportValueToSharedPreference uses it to choose apply()
	 * over commit().
	 */
	public static final boolean AFTER_FROYO = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;	
	/**
	 * Command codes are sent both in the URI query and as the "CMD" extra; AUTHCMD is what the
	 * six-argument auth call sends.
	 */
	public final static String AGREECMD		 		= "10050"; // 이용동의
	public final static String AUTHCMD 				= "10000";
	public final static String AUTHOCB 				= "11000";
	public final static String CALLWEBVIEW 			= "12000";	

	public static final String DYNAMICWINDOWAUTH 	= "10150";
	public final static String NOWINDOWAUTH 		= "10100";
	public final static String HASOWPMEMBERID		= "10200";

	public final static String APIVERSION			= "2.1";
	public final static String SCHEME 				= "owplus20";
	/**
	 * Request codes for startActivityForResult; onActivityResult tells an auth or agreement result
	 * (19999) from a member-id check (19998) by these.
	 */
	public final static int SMARTWALLETREQUEST		= 19999;
	public final static int OWPMEMBERIDCHECK        = 19998;
	
	private static final String MOVETABCMD = "470";
	private static final String SYNCCOUPONCMD = "473";
	
	/**
	 * Results of the Activity launchers: 0 once the intent was started, 2 when no activity
	 * matches, -2 for any other exception.
	 */
	public final static int SUCCESS 				= 0;
	public final static int NOTSUPPORTED			= 2;
	public final static int ERROR_UNKNOWN 			= -2;
	
	public OWLink() {	
		Log.e(THIRD_OWLINK_TAG, "OWLink created");
	}

	public int authSmartWalletToActivity(Activity a, String swapiver, String swappid, String authkey, String callback, JSONObject infos) {
		return authSmartWalletToActivity(a, AUTHCMD, swapiver, swappid, authkey, callback, infos);		
	}
	
	/*
	 * 이용동의 전용 함수
	 */
	public int agreeSmartWalletToActivity(Activity a, String swapiver, String swappid, String authkey, String callback, JSONObject infos) {
		Log.e(THIRD_OWLINK_TAG, "called agreeSmartWallet");
		return authSmartWalletToActivity(a, AGREECMD, swapiver, swappid, authkey, callback, infos);		
	}
		
	public int authSmartWalletToActivity(Activity a, String CMD, String swapiver, String swappid, String authkey, String callback, JSONObject infos) {
		Log.e(THIRD_OWLINK_TAG,  "called authSmartWallet");
		String urlstr = SCHEME + "://MW_PUSH?CMD=" + CMD;
		int result = SUCCESS;
		try {  
			Intent i = new Intent();
			// An explicit component skips scheme resolution, so if that package or activity is
			// missing the start throws ActivityNotFoundException and NOTSUPPORTED is returned.
			i.setComponent(new ComponentName("com.skt.skaf.OA00026910", "com.skplanet.openwalletplusservicelib.OWPMobileWebViewActivity"));
			i.setData(Uri.parse(urlstr));
			i.putExtra("CMD", CMD);
			i.putExtra("scheme", SCHEME);
			i.putExtra("swapiver", swapiver);
			i.putExtra("swappid", swappid);
			i.putExtra("authkey", authkey);
			i.putExtra("web", "0");
			i.putExtra("callback", callback);
			// infos travels as JSON text; when it is null the extra is left out rather than sent
			// empty.
			if(infos != null)
				i.putExtra("infos",infos.toString());	
			
			// The wrapped intent, not i, is the one started.
			Intent sintent = SecureIntentMaker.getSecureIntent(i);
			a.startActivityForResult(sintent, SMARTWALLETREQUEST);
			
		} catch  (ActivityNotFoundException e) {  
			e.printStackTrace();
			result = NOTSUPPORTED;
		} catch (Exception e) {
			e.printStackTrace();
			result = ERROR_UNKNOWN;
		}
		return result;

	}
	
	/**
	 * Same launch path as the auth call, but with HASOWPMEMBERID, only the swappid and callback
	 * extras, and request code OWPMEMBERIDCHECK.
	 */
	public int checkSmartWalletToActivity(Activity a, String swappid, String callback) {
		Log.e(THIRD_OWLINK_TAG,  "called authSmartWallet");
		String urlstr = SCHEME + "://MW_PUSH?CMD=" + HASOWPMEMBERID;
		int result = SUCCESS;
		try {  
			Intent i = new Intent();
			i.setComponent(new ComponentName("com.skt.skaf.OA00026910", "com.skplanet.openwalletplusservicelib.OWPMobileWebViewActivity"));
			i.setData(Uri.parse(urlstr));
			i.putExtra("scheme", SCHEME);
			i.putExtra("CMD", HASOWPMEMBERID);
			i.putExtra("swappid", swappid);
			i.putExtra("callback", callback);
			Intent sintent = SecureIntentMaker.getSecureIntent(i);
			
			a.startActivityForResult(sintent, OWPMEMBERIDCHECK);
			
		} catch  (ActivityNotFoundException e) {  
			e.printStackTrace();
			result = NOTSUPPORTED;
		} catch (Exception e) {
			e.printStackTrace();
			result = ERROR_UNKNOWN;
		}
		return result;
	
	}
	public boolean moveTabSmartWallet(Context context, String flipper) {
		// tsw://MW_PUSH?CMD=470&DIRECT_FLIPPER=XX
		Log.e(THIRD_OWLINK_TAG, "called moveTabSmartWallet()");
		boolean isSupported = true;
		try {
			Intent i = new Intent();
			// The Intent from the line above is replaced by the parsed one.
			i = Intent.parseUri("tsw://MW_PUSH?CMD=" + MOVETABCMD + "&DIRECT_FLIPPER=" + flipper, Intent.URI_INTENT_SCHEME);
			i.addCategory(Intent.CATEGORY_BROWSABLE);
			// NEW_TASK lets the start succeed when context is not an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} catch (  ActivityNotFoundException e) {  
			isSupported = false;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			isSupported = false;
		}
	
		return isSupported;
	}
	
	/**
	 * Same launch as moveTabSmartWallet with command 473 and no parameters.
	 */
	public boolean couponSyncSmartWallet(Context context) {
		// tsw://MW_PUSH?CMD=473
		Log.e(THIRD_OWLINK_TAG, "called couponSyncSmartWallet()");
		boolean isSupported = true;
		try {
			Intent i = new Intent();
			i = Intent.parseUri("tsw://MW_PUSH?CMD=" + SYNCCOUPONCMD, Intent.URI_INTENT_SCHEME);
			i.addCategory(Intent.CATEGORY_BROWSABLE);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} catch (  ActivityNotFoundException e) {  
			isSupported = false;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			isSupported = false;
		}
	
		return isSupported;
	}
	

	
	
	/**
	 * Returns the JSON held in the first row's "VALUE" column, such as {"APP_VERSION":"2.1"} in
	 * the shape OwpProvider builds, or null when the query gives no cursor or the value is not
	 * valid JSON.
	 */
	public JSONObject checkSmartWallet(Context context) {
		Log.e(THIRD_OWLINK_TAG, "called checkSmartWallet()");
		Cursor c = null;
		JSONObject jsonObj = null;
		Uri uri = Uri.parse("content://provider.owp/appinfo");
		c = context.getContentResolver().query(uri, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
			String query = c.getString(c.getColumnIndex("VALUE"));
			try {
				jsonObj = new JSONObject(query);
				// The cursor is closed on both the success path and the JSONException path.
				c.close();
				return jsonObj;
			} catch (JSONException e) {
				e.printStackTrace();
				c.close();
			}
		}
		return null;
	}

	/**
	 * Reads key "isSupported" from the other package's file "<package>_support_wallet_API", the
	 * same name supportValueToSharedPreference writes; false when the key is absent, the package
	 * is not found or access is refused.
	 */
	public boolean canSupportOtherApp(Context context, String otherAppPkgName)
	{
		boolean result = false;

		String FILE_NAME = otherAppPkgName + "_support_wallet_API";

		try {
			// A context for the other package makes getSharedPreferences resolve against that
			// app's data instead of this one's.
			Context otherPkg = context.createPackageContext(otherAppPkgName,Context.CONTEXT_IGNORE_SECURITY);

			@SuppressWarnings("deprecation")
			SharedPreferences sf = otherPkg.getSharedPreferences(FILE_NAME, context.MODE_WORLD_READABLE);

			if(sf != null)
				result = sf.getBoolean("isSupported", false);
		}
		catch (PackageManager.NameNotFoundException e) {
			Log.i("OWLink", "Can not find the " + otherAppPkgName);
			Log.i("OWLink", "NameNotFoundException : " + e.toString());
		}
		catch (SecurityException e) {
			Log.i("OWLink", "SecurityException : " + e.toString());
		}
		return result;
	}

	/**
	 * Marks the running app as supporting the API by storing isSupported=true in "<own
	 * package>_support_wallet_API".
	 */
	@SuppressLint("NewApi")
	public void supportValueToSharedPreference(Context context)
	{
		// get package name to file save
		String packageName = context.getApplicationInfo().packageName;

		String FILE_NAME = packageName + "_support_wallet_API";

		// save sharedPreference as key value
		@SuppressWarnings("deprecation")
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();

		editor.putBoolean("isSupported", true);

		// apply() writes asynchronously; commit() writes synchronously on older systems.
		if(AFTER_FROYO) {
			editor.apply();
		} else {
			editor.commit();
		}
	}
}
