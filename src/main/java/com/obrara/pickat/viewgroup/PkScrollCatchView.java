/*
 * A relative layout whose touch interception and dispatch overrides both return the superclass
 * result unchanged. It therefore lays out its children and routes touches exactly as
 * RelativeLayout does.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class PkScrollCatchView extends RelativeLayout{
	private Context mContext = null;

	public PkScrollCatchView(Context context){
		super(context);

		mContext = context;
	}

	public PkScrollCatchView(Context context, AttributeSet attrs){
		super(context, attrs);

		mContext = context;
	}

	public PkScrollCatchView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);

		mContext = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		return super.dispatchTouchEvent(ev);
	}
}
