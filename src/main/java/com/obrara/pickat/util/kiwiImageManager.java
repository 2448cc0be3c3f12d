package com.obrara.pickat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Reads picture files for the photo editor and lets go of the bitmaps its image views show.
 */
public class kiwiImageManager {

	private static final kiwiImageManager sInstance = new kiwiImageManager();

	public static kiwiImageManager getInstance() {
		return sInstance;
	}

	/**
	 * The whole picture; null when the file is missing or is no picture.
	 */
	public Bitmap readFile(String path) {
		if (StringUtil.isNull(path)) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The picture scaled down (by powers of two) until its longer side is at most maxSize pixels.
	 */
	public Bitmap readFileInSize(String path, int maxSize) {
		if (StringUtil.isNull(path)) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (Math.max(opts.outWidth, opts.outHeight) / sample > maxSize) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * Takes the bitmap off the view and recycles it.
	 */
	public void releaseBitmapImage(ImageView view) {
		if (view == null) {
			return;
		}
		Drawable d = view.getDrawable();
		view.setImageDrawable(null);
		if (d instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
	}
}
