/*
 * Schedules one wake-up alarm per coupon expiry time, firing a number of days before that time as
 * chosen in preferences. updateCpList groups coupons by expiry timestamp into mAlarmMap, sets or
 * cancels one broadcast alarm per group, and writes the map through FileManager.
 * checkRemoveCpAlarm later uses that map to cancel or shrink a group when a coupon is removed.
 * Each alarm is keyed by the expiry time alone, both in its request code and in the intent extra.
 */
package com.obrara.pickat.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obrara.pickat.data.coupon.CouponSyncData;
import com.obrara.pickat.file.FileManager;
import com.obrara.pickat.preference.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponAlaramManager {
	private static final String TAG = CouponAlaramManager.class.getSimpleName();
	
	private static final String ALARM_CODE_KEY = "alarm_code";
	
	private AlarmManager mManager;
	private ArrayList<CouponSyncData> mCpDatas = new ArrayList<CouponSyncData>();
	private HashMap<Long, ArrayList<CouponSyncData>> mAlarmMap;
	private Context mContext;
	
	public CouponAlaramManager(Context context) {
		mContext = context;
		init();
	}
	
	private void init() {
		mManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
	}
	
	public void updateCpList(ArrayList<CouponSyncData> list) {
		if (mCpDatas == null) {
			mCpDatas = new ArrayList<CouponSyncData>();
		} else {
			mCpDatas.clear();
		}
		
		// On the first call the map comes from storage and is not cleared, so the given coupons
		// are added to the stored groups; later calls start from an empty map.
		if (mAlarmMap == null) {
			loadMyCpList();
		} else {
			mAlarmMap.clear();
		}
		
		
		if (list != null && list.size() > 0) {
			mCpDatas.addAll(list);
		} 
		
		// Group coupons by expiry time
		for (CouponSyncData data : mCpDatas) {
			// Every coupon needs a non-null mValidEdate here; coupons with the same millisecond
			// timestamp share one list.
			ArrayList<CouponSyncData> datas = mAlarmMap.get(data.mValidEdate.getTime());
			if (datas != null && datas.size() > 0) {
				datas.add(data);
			} else {
				datas = new ArrayList<CouponSyncData>();
				datas.add(data);
				mAlarmMap.put(data.mValidEdate.getTime(), datas);
			}
		}
		
		
		int alarmDay = SharedPreferenceManager.getInstance().getCouponAlarm();
		long now = System.currentTimeMillis();
		long alarmTime = now;
		
		// alarmTime - now becomes the lead time: 3 gives 3 × 86,400,000 = 259,200,000 ms, so the
		// alarm fires three days before expiry; 0 turns alarms off, and any other value leaves a
		// lead of 0, firing at expiry itself.
		if (alarmDay == 0) {
			alarmTime = 0;
		} else if (1 == alarmDay) {
			alarmTime += 1000 * 60 * 60 * 24;
		} else if (3 == alarmDay) {
			alarmTime += 1000 * 60 * 60 * 24 * 3;
		} else if (5 == alarmDay) {
			alarmTime += 1000 * 60 * 60 * 24 * 5;
		} else if (7 == alarmDay) {
			alarmTime += 1000 * 60 * 60 * 24 * 7;
		}
		
		
		for (Map.Entry<Long, ArrayList<CouponSyncData>> entry : mAlarmMap.entrySet()) {
			long date = entry.getKey();
			
			// (int)(date ^ (date >>> 32)) folds the 64-bit time into the request code, so
			// scheduling the same time again replaces the earlier alarm under FLAG_CANCEL_CURRENT
			// and cancel finds the same alarm.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, (int) (date ^ (date >>> 32)), makeIntent(date), PendingIntent.FLAG_CANCEL_CURRENT);
			
			if (alarmTime != 0) {
				mManager.set(AlarmManager.RTC_WAKEUP, date - (alarmTime - now), pendingIntent);
			}else{
				mManager.cancel(pendingIntent);
			}
		}
		
		saveMyCpList();
	}
	
	private Intent makeIntent(long time) {
		Intent alarmIntent = new Intent("com.obrara.pickat.action.cp_valid_date_alarm");
		alarmIntent.putExtra(ALARM_CODE_KEY, time);
		
		return alarmIntent;
	}
	
	public void checkRemoveCpAlarm(CouponSyncData removedCp) {
		int alarmDay = SharedPreferenceManager.getInstance().getCouponAlarm();
		if (alarmDay != 0) {
			if (mAlarmMap == null) {
				mAlarmMap = FileManager.getsInstance(mContext).readMyCpMap();
			}
			
			if (mAlarmMap != null) {
				ArrayList<CouponSyncData> datas = removedCp.mValidEdate == null ? null
						: mAlarmMap.get(removedCp.mValidEdate.getTime());
				
				if (datas != null && datas.size() > 0) {
					// With one coupon in the group, the whole group is dropped and its alarm
					// cancelled without comparing product codes; larger groups lose only the first
					// coupon whose mPtProdCode matches, and their alarm stays.
					if (datas.size() == 1 && datas.get(0) != null && datas.get(0).mValidEdate != null) {
						long groupTime = datas.get(0).mValidEdate.getTime();
						PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, (int) (groupTime ^ (groupTime >>> 32)), makeIntent(groupTime), PendingIntent.FLAG_CANCEL_CURRENT);
						mManager.cancel(pendingIntent);
						mAlarmMap.remove(removedCp.mValidEdate.getTime());
					} else {
						int removeIndex = -1;
						int listIndex = 0;
						for (CouponSyncData sd : datas) {
							if (sd.mPtProdCode.equals(removedCp.mPtProdCode)) {
								removeIndex = listIndex;
								break;
							}
							listIndex++;
						}
						
						if(removeIndex >= 0 ){
							datas.remove(removeIndex);
						}
					}
				}
			}
		}
		// Runs even when alarms are off, in which case the map is written back unchanged.
		saveMyCpList();
	}

	private void saveMyCpList() {
		// A null map is never written, so the stored file keeps its earlier contents.
		if(mAlarmMap !=null) {
			FileManager.getsInstance(mContext).writeMyCpMap(mAlarmMap);	
		}	
	}

	@SuppressWarnings("unchecked")
	private void loadMyCpList() {
		mAlarmMap = FileManager.getsInstance(mContext).readMyCpMap();
		if (mAlarmMap == null) {
			mAlarmMap = new HashMap<Long, ArrayList<CouponSyncData>>();
		}
	}
}
