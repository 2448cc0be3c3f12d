/*
 * Measures elapsed wall-clock milliseconds under a log tag. Each printCurrentPeriodTime call logs
 * and returns the time since the previous call, or since creation for the first call;
 * printTotalPeriodTime gives the time since creation.
 */
package com.obrara.pickat.util;

import com.obrara.pickat.log.SmartLog;

public class PerformanceChecker {
	private String mTagName;
	private long mStartTime;
	private long mMidTime;
	private int mCount;

	private PerformanceChecker(String TAG){
		mTagName = TAG;
		mStartTime = System.currentTimeMillis();
		mMidTime = mStartTime;
		mCount = 0;
	}

	public static PerformanceChecker newInstace(String TAG){
		return new PerformanceChecker(TAG);
	}

	/**
	 * Moving mMidTime forward makes each checkpoint the start of the next period.
	 */
	public long printCurrentPeriodTime(String name){
		long currentTime = System.currentTimeMillis();
		long period = currentTime-mMidTime;
		SmartLog.getInstance().i(mTagName, "Period Time("+name+"): " + period);
		mCount++;
		mMidTime = currentTime;
		return period;
	}

	public long printTotalPeriodTime(){
		long currentTime = System.currentTimeMillis();
		SmartLog.getInstance().i(mTagName, "Total Period Time : " + (currentTime-mStartTime));
		return (currentTime-mStartTime);
	}


}
