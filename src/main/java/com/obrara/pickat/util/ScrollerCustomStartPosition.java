/*
 * A Scroller that, after setItemCenter(true), shifts scrolls by mMoveX so that items settle offset
 * from the edge. setMoveDate must be called first, because it supplies the offset and the limit
 * past which no shift applies.
 */
package com.obrara.pickat.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.obrara.pickat.log.SmartLog;

public class ScrollerCustomStartPosition extends Scroller {

	private final static String TAG = ScrollerCustomStartPosition.class.getSimpleName();
	int mMoveX;
	int mLastX;
	boolean mIsCenter = false;

	public ScrollerCustomStartPosition(Context context) {
		super(context);
		init();
	}

	public ScrollerCustomStartPosition(Context context, Interpolator interpolator) {
		super(context, interpolator);
		init();
	}

	private void init(){
		mMoveX=0;
	}	

	public void setItemCenter(boolean t){
		mIsCenter =t;
	}

	public void setMoveDate(int movitem,int width,int itemwidth){
		mMoveX = movitem;
		// The limit is the width minus one and a half items: width 1000 with itemwidth 200 gives
		// 800 - 100 = 700.
		mLastX = width-itemwidth;
		mLastX = mLastX-(itemwidth/2);
		SmartLog.getInstance().w(TAG, "Totawith:"+width +" LastX:"+mLastX);


	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		if(mIsCenter == false){
			super.startScroll(startX, startY, dx, dy, duration);
		}else{
			SmartLog.getInstance().w(TAG, "sx:"+startX+"  sy:"+startY +"  dx:"+dx+"  dy:"+dy);
			// Unless the target startX+dx is past mLastX, the scroll shifts by mMoveX. With mMoveX
			// 50 and startX 300, dx 200 becomes 150 and the scroll ends at 450; dx -100 starts
			// from 250 instead and ends at 150.
			if ((startX + dx)==0) {
				if (dx < 0) {
					startX = startX - mMoveX;
				}else {
					dx = dx-mMoveX;
				}

			} else if ((startX + dx)>mLastX) {
				// past the last item: scroll without offset
			} else {
				if (dx < 0) {
					startX = startX - mMoveX;
				}else {
					dx = dx-mMoveX;
				}
			}

			super.startScroll(startX, startY, dx, dy, duration);

		}
	}

}
