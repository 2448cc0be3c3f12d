/*
 * Static helpers that read device and network state from Android system services: connectivity,
 * roaming, telephony ids, airplane mode, external storage, location providers and the Wi-Fi MAC.
 * Phone numbers are split with a regex, and the operator name is cached in a static field. The
 * secure phone number from PMSSDeviceManager gets a leading plus sign and a country code, which
 * getCountryZipCode looks up in the CountryCodes array resource.
 */
package com.obrara.pickat.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obrara.pickat.Global;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.toast.ToastManager;
import com.skplanet.pmss.secure.device.PMSSDeviceManager;
import com.skt.tmaphot.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceSystemInfo 
{
	public static final String TAG = DeviceSystemInfo.class.getSimpleName();
	
	/**
	 * Cached by getVender after the first lookup; it holds an empty string if the operator name
	 * was unknown, so the lookup is never repeated.
	 */
	public static String mVender;

	//3G 네트워크 상태
	public static boolean GetNetworkMobileInfo(Context context)
	{
		boolean isMobileConn = false;
		ConnectivityManager cm = 
			(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// True while a mobile connection is up or being set up; a device with no mobile network
		// info gives false.
		isMobileConn = ni != null && ni.isConnectedOrConnecting();
		return isMobileConn;
	}

	public static boolean GetRoamingState()
	{
		TelephonyManager mTelephonyMgr = 
			(TelephonyManager)Global.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

		return mTelephonyMgr.isNetworkRoaming();
	}

	public static boolean GetNetworkWifiInfo(Context context)
	{
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return ni.isConnected();
	}

	public static String GetDeviceID(Context context)
	{
		TelephonyManager mTelephonyMgr = 
			(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 

		return mTelephonyMgr.getDeviceId();
	}

	public static String GetUsimID(Context context)
	{
		TelephonyManager mTelephonyMgr = 
			(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 

		return mTelephonyMgr.getSubscriberId();
	}

	public static boolean isAirplaneMode(Context context)
	{
		return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	public static boolean isRemovalSDCard()
	{
		boolean isRemoval = false;

		String state = Environment.getExternalStorageState();
		isRemoval = Environment.MEDIA_BAD_REMOVAL.equals(state);

		return isRemoval;
	}

	public static boolean isExternalStorageMode()
	{
		boolean isRemoval = false;

		String state = Environment.getExternalStorageState();
		// True only for the shared and unmounted states.
		if(Environment.MEDIA_SHARED.equals(state) ||
				Environment.MEDIA_UNMOUNTED.equals(state))
		{
			isRemoval = true;
		}

		return isRemoval;
	}

	/**
	 * USIM 존재 여부의 값을 리턴함
	 * @param context
	 * @return
	 */
	public static boolean isNotExistUSIM(Context context)
	{
		boolean isNotExistUSIM = true;
		String imsi = GetUsimID(context);
		// A null or empty subscriber id means no USIM, so the result stays true.
		if(imsi != null && imsi.length() > 0) 
		{
			isNotExistUSIM = false;
		}
		return isNotExistUSIM;
	}

	public static String[] getSplitTelNo(String pno)
	{
		// matches() needs the whole string, and dashes are optional: "0101234567" gives {"010",
		// "123", "4567"}, because the middle group backs off from four digits to leave four for
		// the last. Null or a non-match gives three empty strings.
		Pattern p = Pattern.compile("^(01\\d{1}|02|0505|0502|0506|0\\d{1,2})-?(\\d{3,4})-?(\\d{4})");
		String[] splitNo;

		if(pno == null)
		{
			splitNo = new String[]{"", "", ""};
		}
		else
		{
			Matcher m = p.matcher(pno);
			if(m.matches() == true)
			{
				splitNo = new String[]{m.group(1), m.group(2), m.group(3)};
			}
			else
			{
				splitNo = new String[]{"", "", ""};
			}
		}

		return splitNo;
	}

	public static String getMacAddress(Context context)
	{
		String macAdd = "";

		WifiManager wm = (WifiManager)context.getSystemService(context.WIFI_SERVICE);
		if(wm.isWifiEnabled())
		{
			WifiInfo wi = wm.getConnectionInfo();
			macAdd = wi.getMacAddress();
		}
		else
		{
			// With Wi-Fi off, it is switched on only to read the MAC and then switched off again.
			if(wm.setWifiEnabled(true))
			{
				ToastManager.getInstance().debug("Set WiFi");
			}
			else
			{
				ToastManager.getInstance().debug("Not Set WiFi");	
			}

			WifiInfo wi = wm.getConnectionInfo();
			macAdd = wi.getMacAddress();

			wm.setWifiEnabled(false);
		}

		return macAdd;
	}

	public static boolean isNetworkLocationAllowed(Context context)
	{
		boolean isAllowed = false;
		String pref_location_providers = Settings.System.getString(
				context.getContentResolver(),
				Settings.System.LOCATION_PROVIDERS_ALLOWED);
		if (pref_location_providers != null)
		{
			// Substring test on the comma-separated setting of allowed providers; a null setting
			// gives false.
			isAllowed = pref_location_providers.contains(LocationManager.NETWORK_PROVIDER);
		}

		return isAllowed;
	}

	public static String getVender(Context context)
	{
		if(mVender == null)
		{
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			mVender = telephonyManager.getNetworkOperatorName();

			if(StringUtil.isNull(mVender))
			{
				mVender = "";
			}
			
			SmartLog.getInstance().w(TAG, "mVender " + mVender);
		}
		
		return mVender;
	}

	
	
	//기기의 전화번호를 리턴함(SKT 인증 번호)
	public static String implGetSecureMDN(Context context)
	{
		String szNumberString ="";

		try 
		{
			PMSSDeviceManager pmssDeviceMgr=PMSSDeviceManager.getInstance(context);
			
			//pmss에서 국가별 전화번호를 지원함 
			szNumberString = pmssDeviceMgr.getSecureMDN();
			
			StringBuffer buffNumberString = new StringBuffer();
			
			buffNumberString.append("+");
			buffNumberString.append(getCountryZipCode(context));
			
			// Example: with code "82" and a secure number "0107654", the prefix "+82" is absent,
			// so the leading digit is dropped and the result is "+82107654". A number that already
			// contains "+82" is kept as returned. An empty or null number throws, and the result
			// ends up as "".
			if(!szNumberString.contains(buffNumberString))
			{
				//국가코드가 없을 경우에는 다시 한번 맨앞에 +국가코드가 붙여짐
				buffNumberString.append(szNumberString.substring(1, szNumberString.length()));
				
				szNumberString = buffNumberString.toString();
			}
			
		}
		catch (Exception e) 
		{
			szNumberString = "";
		}

		return szNumberString;
	}


	static String getCountryZipCode(Context context)
	{
		String CountryZipCode="";

		//default value "82" (Korea) when the country is unknown
		String CountryID= Global.getInstance().getCountryIs();
		if (CountryID==null)
		{
			return "82";
		}

		//read the CountryCodes string array resource
		String[] rl;
		rl=context.getResources().getStringArray(R.array.CountryCodes);


		for(int i=0; i<rl.length; i++)
		{
			// Each entry is read as "zip,id"; the id is trimmed and compared ignoring case, and
			// the zip is returned untrimmed. If nothing matches, the result is "".
			String[] g=rl[i].split(",");

			if (g[1].trim().equalsIgnoreCase(CountryID.trim()))
			{
				CountryZipCode=g[0];
				break;
			}
		}
		return CountryZipCode;
	}
}
