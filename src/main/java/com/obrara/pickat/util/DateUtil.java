package com.obrara.pickat.util;

import android.content.res.Resources;

import com.skt.tmaphot.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date texts of the screens: fixed patterns, times relative to now and coupon D-days.
 */
public class DateUtil {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getCurrentTime() {
		return getDateFormatTime("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * The date in the pattern, e.g. ("yyyy.MM.dd") gives "2020.03.08"; "" for a null date.
	 */
	public static String getDateFormat(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.KOREA).format(date);
	}

	/**
	 * Now in the pattern, e.g. "yyyy" gives the current year.
	 */
	public static String getDateFormatTime(String pattern) {
		return getDateFormat(new Date(), pattern);
	}

	public static String getDateFormatTime(String pattern, Date date) {
		return getDateFormat(date, pattern);
	}

	/**
	 * How long ago the date was: "방금" under a minute, then "n분 전", "n시간 전", "n일 전" up to a
	 * week, and the date "yyyy.MM.dd" after that.
	 */
	public static String getDateStringFromNow(Resources res, Date date) {
		if (date == null) {
			return "";
		}
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < MINUTE) {
			return "방금";
		} else if (diff < HOUR) {
			return (diff / MINUTE) + "분 전";
		} else if (diff < DAY) {
			return (diff / HOUR) + "시간 전";
		} else if (diff < 7 * DAY) {
			return (diff / DAY) + "일 전";
		}
		return getDateFormat(date, "yyyy.MM.dd");
	}

	/**
	 * Time of an alarm, told the same way as getDateStringFromNow.
	 */
	public static String getAlarmDateString(Resources res, Date date) {
		return getDateStringFromNow(res, date);
	}

	/**
	 * D-day of an end date: the text of R.string.d_day_out once it has passed, "D-day" on its last
	 * day, otherwise "D-n" with n the whole days left.
	 */
	public static String getDateStringToNow(Resources res, Date endDate) {
		if (endDate == null) {
			return "";
		}
		long diff = endDate.getTime() - System.currentTimeMillis();
		if (diff < 0) {
			return res.getString(R.string.d_day_out);
		}
		long days = diff / DAY;
		return days == 0 ? "D-day" : "D-" + days;
	}

	/**
	 * The time left until the date as a Date: getDate() and getDay() return the whole days left
	 * (0 when under a day), getHours() and getMinutes() the hours and minutes left beyond them.
	 * All zero once the date has passed.
	 */
	public static Date getRemainDateFromNow(Date endDate) {
		long diff = Math.max(0, endDate.getTime() - System.currentTimeMillis());
		return new Date(diff - TimeZone.getDefault().getOffset(diff)) {
			@Override
			public int getDate() {
				return (int) TimeUnit.MILLISECONDS.toDays(diff);
			}

			@Override
			public int getDay() {
				return getDate();
			}
		};
	}
}
