/*
 * Gives the app its own ProgressBar type for layouts; its three constructors pass their arguments
 * unchanged to ProgressBar and add no behaviour.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PkProgressBar extends ProgressBar {
	public PkProgressBar(Context context) {
		super(context);
	}

	/**
	 * The layout inflater calls this constructor, with attrs holding the XML attributes.
	 */
	public PkProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
