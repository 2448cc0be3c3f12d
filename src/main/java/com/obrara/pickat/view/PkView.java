/*
 * View subclass with only a context constructor.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.view.View;

public class PkView extends View {

	public PkView(Context context) {
		super(context);
	}
}
