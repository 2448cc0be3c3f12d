package com.obrara.pickat;

/**
 * Values shared between screens for one run: the kind of external request that started the app
 * (push or deep link) with its target, read and cleared by the start screen, and the name given to
 * an area that comes without one.
 */
public class Constants {

	/** Kind of the pending external request (0: just the main screen); PickatStartActivity sets, dispatches and resets it. */
	public static int SendType = 0;

	public static long mExternalId = 0;
	public static String mExternalTextId = null;
	public static String mExternalSearchText = null;
	public static String mExternalSrcType = null;

	/** Shown for an area whose name is empty. */
	public static String mDefaultAoiName = "";
}
