/*
 * A Button that adds no behavior; its three constructors pass straight through, so it can be
 * created in code or inflated from XML with or without a style.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PkButton extends Button {
	public PkButton(Context context) {
		super(context);
	}
	
	public PkButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PkButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
