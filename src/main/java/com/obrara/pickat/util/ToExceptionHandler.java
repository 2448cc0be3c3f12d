/*
 * Turns an uncaught exception's stack trace and its direct cause into a text report. It logs the
 * report, writes it through FileManager's crash log, and then hands the exception to whichever
 * default handler was installed when this object was built.
 */
package com.obrara.pickat.util;

import android.app.Activity;

import com.obrara.pickat.file.FileManager;
import com.obrara.pickat.log.SmartLog;

public class ToExceptionHandler implements Thread.UncaughtExceptionHandler {
	private Activity app = null;
	private Thread.UncaughtExceptionHandler defaultUEH;

	private static final String TAG = ToExceptionHandler.class.getSimpleName();

	public ToExceptionHandler(Activity app) {
		// Captured at construction, so installing this object as the default afterwards still
		// leaves the earlier handler to delegate to.
		this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		this.app = app;
	}

	public void uncaughtException(Thread t, Throwable e) {

		String report = "";

		report += "--------- Stack trace ---------\n\n";
		report += (DateUtil.getCurrentTime() + "\n\n");

		StackTraceElement[] arr = e.getStackTrace();

		report += e.toString() + "\n\n";
		report += "-------------------------------\n\n";

		for (int i = 0; i < arr.length; i++) {
			report += "    " + arr[i].toString() + "\n";
		}

		report += "--------- Cause ---------\n\n";
		Throwable cause = e.getCause();
		// Only the first level of cause is reported; deeper causes are not walked.
		if (cause != null) {
			report += cause.toString() + "\n\n";
			arr = cause.getStackTrace();
			for (int i = 0; i < arr.length; i++) {
				report += "    " + arr[i].toString() + "\n";
			}
		}
		report += "-------------------------------\n\n";
		SmartLog.getInstance().w(TAG, "uncaughtException " + report);

		FileManager.getsInstance(app).writeCrashLog(report);

		// Delegation comes last so the report is written before the default handler runs, which on
		// Android normally ends the process.
		defaultUEH.uncaughtException(t, e);
	}
}
