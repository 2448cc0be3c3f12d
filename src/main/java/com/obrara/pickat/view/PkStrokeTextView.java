/*
 * Text view that draws a 1px horizontal line through the vertical middle of its text, extending
 * 2px past each side, in the price_strike_line color. The text is drawn first by the superclass so
 * the line lies on top.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.skt.tmaphot.R;

public class PkStrokeTextView extends PkTextView {

	public PkStrokeTextView(Context context) {
		super(context);
	}

	public PkStrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A new Paint is built on each draw.
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.price_strike_line));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrikeThruText(true);
		paint.setStrokeWidth(1);

		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		super.onDraw(canvas);
		canvas.drawLine(-2, getMeasuredHeight() / 2, (float) (getMeasuredWidth() + 2), getMeasuredHeight() / 2, paint);
	}

}
