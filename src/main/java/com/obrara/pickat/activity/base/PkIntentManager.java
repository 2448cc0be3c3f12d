package com.obrara.pickat.activity.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;
import com.skplanet.openwalletplusservicelib.OWLink;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Navigation between screens. Callers queue extras with putExtra/putExtraParcelable, then one
 * push/pushForResult builds the Intent from the queued extras, starts the screen and clears the
 * queue, so extras never leak into the next screen.
 */
public class PkIntentManager
{
	public static final String	TAG			= PkIntentManager.class.getSimpleName();
	private static PkIntentManager	sInstance	= new PkIntentManager();
	private Bundle					mExtras		= new Bundle();
	/**
	 * Set by a transparent activity so that the next pop does not play the closing animation.
	 */
	private boolean					mBlockCancelForTransparentActivity;

	public static PkIntentManager getInstance()
	{
		return sInstance;
	}

	public void putExtra(String key, String value)
	{
		mExtras.putString(key, value);
	}

	public void putExtra(String key, int value)
	{
		mExtras.putInt(key, value);
	}

	public void putExtra(String key, boolean value)
	{
		mExtras.putBoolean(key, value);
	}

	public void putExtra(String key, long value)
	{
		mExtras.putLong(key, value);
	}

	public void putExtra(String key, double value)
	{
		mExtras.putDouble(key, value);
	}

	public void putExtra(String key, float value)
	{
		mExtras.putFloat(key, value);
	}

	public void putExtra(String key, Uri value)
	{
		mExtras.putParcelable(key, value);
	}

	public void putExtra(String key, ArrayList<String> value)
	{
		mExtras.putStringArrayList(key, value);
	}

	public void putExtra(String key, Serializable value)
	{
		mExtras.putSerializable(key, value);
	}

	public void putExtraParcelable(String key, Parcelable value)
	{
		mExtras.putParcelable(key, value);
	}

	public void putExtraParcelable(String key, ArrayList<? extends Parcelable> value)
	{
		mExtras.putParcelableArrayList(key, new ArrayList<Parcelable>(value == null ? new ArrayList<Parcelable>() : value));
	}

	/**
	 * Builds the Intent for the target from the queued extras and empties the queue.
	 */
	private Intent makeIntent(Activity from, Class<?> to, int flags)
	{
		Intent intent = new Intent(from, to);
		intent.putExtras(mExtras);
		if (flags != 0)
			intent.addFlags(flags);
		mExtras = new Bundle();
		return intent;
	}

	public void push(Activity from, Class<?> to, boolean anim)
	{
		push(from, to, anim, 0, true);
	}

	/**
	 * @param flags Intent flags added to the new Intent (0 = none)
	 * @param enterAnim false starts the screen without a transition
	 */
	public void push(Activity from, Class<?> to, boolean anim, int flags, boolean enterAnim)
	{
		SmartLog.getInstance().d(TAG, "push " + to.getSimpleName());
		from.startActivity(makeIntent(from, to, flags));
		if (!anim || !enterAnim)
			from.overridePendingTransition(0, 0);
	}

	public void pushForResult(Activity from, Class<?> to, int requestCode, boolean anim, boolean enterAnim, int flags)
	{
		SmartLog.getInstance().d(TAG, "pushForResult " + to.getSimpleName() + " " + requestCode);
		from.startActivityForResult(makeIntent(from, to, flags), requestCode);
		if (!anim || !enterAnim)
			from.overridePendingTransition(0, 0);
	}

	public void pushForResult(Activity from, Class<?> to, int requestCode, boolean anim, int flags, int enterAnim, int exitAnim)
	{
		SmartLog.getInstance().d(TAG, "pushForResult " + to.getSimpleName() + " " + requestCode);
		from.startActivityForResult(makeIntent(from, to, flags), requestCode);
		if (anim)
			from.overridePendingTransition(enterAnim, exitAnim);
		else
			from.overridePendingTransition(0, 0);
	}

	/**
	 * Starts an outside screen by action (camera); the queued extras go with it.
	 */
	public void pushWithActionForResult(Activity from, String action, int requestCode)
	{
		Intent intent = new Intent(action);
		intent.putExtras(mExtras);
		mExtras = new Bundle();
		try {
			from.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			SmartLog.getInstance().e(TAG, "pushWithActionForResult " + e);
		}
	}

	public void pop(Activity from)
	{
		from.finish();
		if (mBlockCancelForTransparentActivity) {
			mBlockCancelForTransparentActivity = false;
			from.overridePendingTransition(0, 0);
		}
	}

	public void pop(Activity from, int enterAnim, int exitAnim)
	{
		from.finish();
		from.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * Closes a screen that only stands in for another (search box over search results).
	 */
	public void popForFake(Activity from)
	{
		popForNoAnim(from);
	}

	public void popForNoAnim(Activity from)
	{
		from.finish();
		from.overridePendingTransition(0, 0);
	}

	public void doLinkWebUrl(Activity from, String url)
	{
		if (StringUtil.isNull(url))
			return;
		try {
			from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			SmartLog.getInstance().e(TAG, "doLinkWebUrl " + e);
		}
	}

	public void doCallToNumber(Activity from, String tel)
	{
		if (StringUtil.isNull(tel))
			return;
		try {
			from.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
		} catch (ActivityNotFoundException e) {
			SmartLog.getInstance().e(TAG, "doCallToNumber " + e);
		}
	}

	/**
	 * Starts the Syrup login; its result comes back to the activity with request code
	 * OWLink.SMARTWALLETREQUEST (19999). Returns false when the login app cannot be started.
	 */
	public boolean authSyrup(Activity from)
	{
		int result = new OWLink().authSmartWalletToActivity(from, OWLink.APIVERSION, from.getPackageName(), null, from.getPackageName(), null);
		return result == OWLink.SUCCESS;
	}

	public void setBlockCancelForTransparentActivity()
	{
		mBlockCancelForTransparentActivity = true;
	}
}
