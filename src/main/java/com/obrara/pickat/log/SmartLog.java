package com.obrara.pickat.log;

import android.util.Log;

/**
 * One logger for the whole app; every call passes the caller's TAG and a message, which go to
 * the platform log at the matching level.
 */
public class SmartLog {

	private static final SmartLog sInstance = new SmartLog();

	public static SmartLog getInstance() {
		return sInstance;
	}

	private SmartLog() {
	}

	public void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public void exception(Exception e) {
		Log.e("SmartLog", String.valueOf(e), e);
	}
}
