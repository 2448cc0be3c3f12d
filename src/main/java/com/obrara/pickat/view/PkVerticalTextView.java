package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view turned a quarter clockwise (text read top to bottom), as beside the enlarged
 * barcode: it measures with width and height swapped and draws rotated.
 */
public class PkVerticalTextView extends TextView {

	public PkVerticalTextView(Context context) {
		super(context);
	}

	public PkVerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkVerticalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setText(String text) {
		super.setText(text);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(getWidth(), 0);
		canvas.rotate(90);
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		getLayout().draw(canvas);
		canvas.restore();
	}
}
