/*
 * Opens web and video links through ACTION_VIEW intents, showing a toast instead of throwing when
 * no handler accepts them, and parses a URL's query parameters into a map.
 */
package com.obrara.pickat.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.toast.ToastManager;
import com.skt.tmaphot.R;

import java.net.URLDecoder;
import java.util.HashMap;

public class LinkUtil {
	
	private static final String TAG = LinkUtil.class.getSimpleName();
	
	public static final void openUrl(Context ctx, String url) {
		try {
			final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ctx.startActivity(myIntent);
		} catch(Exception e) {
			final String message = ctx.getResources().getString(R.string.common_wrong_type_web_link);
			ToastManager.getInstance().show(message, Toast.LENGTH_SHORT);
		}
	}
	
	private static final String YOUTUBE_VIDEO_START_HEADER = "http://youtu.be/";
	
	public static final void openVideo(Context ctx, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			
			if(url.contains(YOUTUBE_VIDEO_START_HEADER)) {
				String videoId = url.substring(YOUTUBE_VIDEO_START_HEADER.length());
				intent.setData(Uri.parse("vnd.youtube://" + videoId));
			} else {
				intent.setData(Uri.parse(url));
			}
			
			// Pinning the package makes startActivity throw when that app is absent; the catch
			// then shows the toast.
			if(url.contains("youtube") || url.contains("youtu.be")) {
				intent.setPackage("com.google.android.youtube");
			}
			
			ctx.startActivity(intent);
		} catch(Exception e) {
			final String message = ctx.getResources().getString(R.string.common_wrong_type_video_link);
			ToastManager.getInstance().show(message, Toast.LENGTH_SHORT);
		}
	}
	
	public static final HashMap<String, String> getParams(String url) {
		HashMap<String, String> map;
		
		try {
			// Turns fragments into parameters: "a?x=1#y=2" becomes "a?x=1&y=2", and "a#x=1"
			// becomes "a?x=1".
			url = url.indexOf("?") > -1 ? url.replace("#", "&") : url.replace("#", "?");
			
			int start = url.indexOf("?");
			if(start > -1) {
				String query = url.substring(start+1);
				SmartLog.getInstance().i(TAG, "Search URL: " + query);
				
				map = new HashMap<String, String>();
				String[] params = query.split("&");
				// A pair without "=" throws on temp[1], and the catch then returns an empty map
				// for the whole URL. Keys are not decoded, and a repeated key keeps its last
				// value.
				for(String param : params) {
					String[] temp = param.split("=");
					String value = URLDecoder.decode(temp[1], "UTF-8");
					map.put(temp[0], value);
				}
			} else {
				map = new HashMap<String, String>();
			}
		} catch(Exception e) {
			map = new HashMap<String, String>();
		}
		
		return map;
	}
}
