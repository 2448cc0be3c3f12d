/*
 * Pairs an int code with a weakly held View, so holding the pair does not keep the view alive.
 */
package com.obrara.pickat.util;

import android.view.View;

import java.lang.ref.WeakReference;

class AdapterRecycleClass
{
	int code;
	WeakReference<View> v;
}
