/*
 * Declares two static methods that take a View and do no work.
 */
package com.obrara.pickat.util;

import android.view.View;

public class IphoneSwipeViewUtil {

	public static void setInnerPosition(View v){
	}

	public static void setMainSwipeView(View v){
	}

}
