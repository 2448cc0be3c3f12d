package com.obrara.pickat.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * FragmentTabHost subclass whose constructors only pass through to the superclass.
 */
public class PkTabHost extends FragmentTabHost {

	public PkTabHost(Context context) {
		super(context);
	}

	public PkTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
