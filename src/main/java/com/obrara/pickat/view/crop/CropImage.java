/*
 * The activity reads the first path of the incoming list through the image manager, limited by
 * MAX_SIZE, and shows it fitted to the screen under a CropOverlay and a Cancel/OK bar. The overlay
 * keeps a square in view coordinates. On OK, getCropRectInBitmap maps that square back through the
 * ImageView's image matrix into bitmap pixels, and saveAndFinish cuts that region out, writes it
 * to the temp folder and finishes with the result.
 */
package com.obrara.pickat.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrara.pickat.util.BitmapUtil;
import com.obrara.pickat.util.kiwiImageManager;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * Crops the first picture of the extra "pathArray" to a square the user moves over it. "OK" saves
 * the square to the temp folder and returns RESULT_OK with its path in the extra "ExtraFile";
 * "Cancel" or a picture that cannot be read returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

	public static final String EXTRA_PATH_ARRAY = "pathArray";
	public static final String EXTRA_IMAGE_FILE = "ExtraFile";
	private static final int MAX_SIZE = 1600;

	private Bitmap mBitmap;
	private CropOverlay mOverlay;
	private ImageView mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATH_ARRAY);
		if (paths != null && !paths.isEmpty()) {
			mBitmap = kiwiImageManager.getInstance().readFileInSize(paths.get(0), MAX_SIZE);
		}
		// A missing extra, an empty list or an unreadable file all end here before any view is
		// built, so later methods can rely on mBitmap being set.
		if (mBitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		// The overlay is added after the image view, so it draws on top and takes touches first.
		// The buttons come last, so in their own area they take touches ahead of the overlay.
		FrameLayout frame = new FrameLayout(this);
		mImageView = new ImageView(this);
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImageView.setImageBitmap(mBitmap);
		frame.addView(mImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mOverlay = new CropOverlay(this);
		frame.addView(mOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout buttons = new LinearLayout(this);
		Button cancel = new Button(this);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button ok = new Button(this);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAndFinish();
			}
		});
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		frame.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(frame);
	}

	/**
	 * The square in picture pixels: the overlay's square taken back through the view's image matrix.
	 * Before layout (no square yet) it is the centred square of the picture.
	 */
	RectF getCropRectInBitmap() {
		RectF r = new RectF(mOverlay.mRect);
		// mRect stays empty until the overlay has been laid out. For a 1200x800 picture the
		// fallback is left 200, top 0, side 800.
		if (r.isEmpty()) {
			int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
			float l = (mBitmap.getWidth() - side) / 2f;
			float t = (mBitmap.getHeight() - side) / 2f;
			return new RectF(l, t, l + side, t + side);
		}
		android.graphics.Matrix inverse = new android.graphics.Matrix();
		mImageView.getImageMatrix().invert(inverse);
		// ImageView applies its image matrix inside its padding, while mRect covers the whole
		// view, so the padding is taken off before inverting.
		r.offset(-mImageView.getPaddingLeft(), -mImageView.getPaddingTop());
		// A fitted image's matrix only scales and translates, so the square stays square. For a
		// 1600-wide bitmap shown 800 wide (scale 0.5), a 400-pixel square becomes 800 bitmap
		// pixels.
		inverse.mapRect(r);
		// intersect clips r to the bitmap in place. A square lying wholly off the picture falls
		// back to the centred square.
		if (!r.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
			int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
			float l = (mBitmap.getWidth() - side) / 2f;
			float t = (mBitmap.getHeight() - side) / 2f;
			return new RectF(l, t, l + side, t + side);
		}
		return r;
	}

	void saveAndFinish() {
		RectF r = getCropRectInBitmap();
		// Edges are truncated to whole pixels, and Math.max(1, ...) keeps the width and height at
		// least one pixel when the clipped area is thinner than that.
		Bitmap cropped = Bitmap.createBitmap(mBitmap, (int) r.left, (int) r.top,
				Math.max(1, (int) r.width()), Math.max(1, (int) r.height()));
		// A null path from the save is reported as a cancel, so RESULT_OK always comes with a file
		// path.
		String path = BitmapUtil.saveImageFileToTempFolder(this, cropped);
		if (path == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra(EXTRA_IMAGE_FILE, path);
			setResult(RESULT_OK, data);
		}
		finish();
	}

	/** Dims the picture outside a square that follows the finger. */
	private static class CropOverlay extends View {
		/**
		 * Package-visible so the activity can read the square. It is in overlay coordinates and
		 * stays empty until onSizeChanged runs.
		 */
		final RectF mRect = new RectF();
		private final Paint mShade = new Paint();
		private final Paint mFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
		private float mLastX;
		private float mLastY;

		CropOverlay(Activity context) {
			super(context);
			mShade.setColor(0x99000000);
			mFrame.setColor(0xFFFFFFFF);
			mFrame.setStyle(Paint.Style.STROKE);
			mFrame.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Each size change recentres the square at 80% of the shorter side, which discards the
			// user's move. A 1080x1920 view gives side 864 at left 108, top 528.
			float side = Math.min(w, h) * 0.8f;
			mRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_MOVE) {
				// The move is clamped so dx lies between -left and width-right, which keeps the
				// square inside the view. Only its position changes, never its size.
				float dx = Math.max(-mRect.left, Math.min(getWidth() - mRect.right, e.getX() - mLastX));
				float dy = Math.max(-mRect.top, Math.min(getHeight() - mRect.bottom, e.getY() - mLastY));
				mRect.offset(dx, dy);
				invalidate();
			}
			// The last position is updated on every event, including ACTION_DOWN, so the first
			// move is measured from where the finger landed.
			mLastX = e.getX();
			mLastY = e.getY();
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Four bands shade the area around the square without overlapping, and then the frame
			// is stroked along its edge.
			canvas.drawRect(0, 0, getWidth(), mRect.top, mShade);
			canvas.drawRect(0, mRect.bottom, getWidth(), getHeight(), mShade);
			canvas.drawRect(0, mRect.top, mRect.left, mRect.bottom, mShade);
			canvas.drawRect(mRect.right, mRect.top, getWidth(), mRect.bottom, mShade);
			canvas.drawRect(mRect, mFrame);
		}
	}
}
