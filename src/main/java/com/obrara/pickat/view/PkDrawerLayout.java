/*
 * Behaves as a plain DrawerLayout: its three constructors only pass the context, attributes and
 * style on, and it changes no behaviour.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class PkDrawerLayout extends DrawerLayout {
	public PkDrawerLayout(Context context) {
		super(context);
	}

	public PkDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
