/*
 * Runs two TMap lookups off the main thread with AsyncTask: it turns a latitude/longitude pair
 * into an address, and it searches POIs by an address string. Each public call starts a task and
 * stores its listener in a field of the one shared instance. The task's onPostExecute reports back
 * through that field on the UI thread, so a later call replaces the listener an earlier call is
 * answered on. Exceptions from TMapData are logged and come back as a null result.
 */
package com.obrara.pickat.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.SmartLog;
import com.cysanix.Tmap.TMapData;
import com.cysanix.Tmap.TMapPOIItem;

import java.util.ArrayList;

public class TmapAddressUtil {

	private static TmapAddressUtil mInstance;
	private Context mContext;
	LocationManager.OnGetAddressListener mOnGetAddressListener;

	OnGetFindAddressPOIListener mOnGetFindTitlePOIListener;

	public interface OnGetFindAddressPOIListener {
		void complete(ArrayList<TMapPOIItem> list);
	}

	static {
		mInstance = null;
		mInstance = new TmapAddressUtil();
	}

	TmapAddressUtil() {

	}

	public static TmapAddressUtil getInstance() {
		return mInstance;
	}

	private Toast _mToast = null;

	public void getAddress(Context context, float latitude, float longitude, LocationManager.OnGetAddressListener listener) {
		// Boxed as Floats because the task's varargs parameter is Float; index 0 is latitude and
		// index 1 is longitude.
		Float[] temp = {latitude, longitude};
		new ProcessGetAddresTask().execute(temp);
		mOnGetAddressListener = listener;
	}

	private class ProcessGetAddresTask extends AsyncTask<Float, Void, String> {

		@Override
		protected String doInBackground(Float... params) {

			TMapData tmapdata = new TMapData();
			String address = null;

			try {
				// If this throws, the warning is logged and address stays null, which
				// onPostExecute treats like an empty result.
				address = tmapdata.convertGpsToAddress(params[0], params[1]);
			} catch (Exception e) {
				SmartLog.getInstance().w("log", "error : " + e);
			}

			return address;
		}

		protected void onPostExecute(String fulladdress) {

			String address = null;
			String houseNumber = null;

			// Splits at spaces so that all tokens but the last form address and the last token is
			// houseNumber. For example, "A B C 12" gives "A B C" and "12", and a one-token string
			// gives that token as both. A null or empty string leaves both null, and the listener
			// is still called.
			if (fulladdress != null && fulladdress.length() > 0) {

				String[] splitstring = fulladdress.split(" ");
				address = splitstring[0];

				for (int i = 1; i < splitstring.length - 1; i++) {
					address += " " + splitstring[i];
				}

				houseNumber = splitstring[splitstring.length - 1];
			}
			mOnGetAddressListener.complete(address, fulladdress, houseNumber);
		}

	}

	public void findAddressPOI(String title, OnGetFindAddressPOIListener listener) {
		new ProcessGetFindAddressPoi().execute(new String[]{title});
		mOnGetFindTitlePOIListener = listener;
	}

	private class ProcessGetFindAddressPoi extends AsyncTask<String, Void, ArrayList<TMapPOIItem>> {
		@Override
		protected ArrayList<TMapPOIItem> doInBackground(String... params) {

			TMapData tmapdata = new TMapData();
			ArrayList<TMapPOIItem> items = null;
			SmartLog.getInstance().w("log", "donInBackground()  " + params[0]);

			try {
				items = tmapdata.findAddressPOI(params[0]);
			} catch (Exception e) {
				SmartLog.getInstance().w("log", "error : " + e);
				// On failure the listener receives null, not an empty list.
				return items;
			}

			SmartLog.getInstance().w("log", "get item success!!!");
			return items;
		}

		protected void onPostExecute(ArrayList<TMapPOIItem> result) {
			mOnGetFindTitlePOIListener.complete(result);
		}
	}
}
