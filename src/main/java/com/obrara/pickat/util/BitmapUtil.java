package com.obrara.pickat.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.obrara.pickat.log.SmartLog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the photo screens.
 */
public class BitmapUtil {

	private static final String TAG = BitmapUtil.class.getSimpleName();

	/**
	 * The bitmap turned clockwise by degrees; the same bitmap for 0 or null.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		if (bitmap == null || degrees % 360 == 0) {
			return bitmap;
		}
		Matrix m = new Matrix();
		m.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	/**
	 * Writes the bitmap as JPEG into the app's temp folder (FileUtils) and returns its path, or
	 * null when it cannot be written.
	 */
	public static String saveImageFileToTempFolder(Activity activity, Bitmap bitmap) {
		String path = FileUtils.getTempFolderFileName(activity) + ".jpg";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return path;
		} catch (IOException e) {
			SmartLog.getInstance().e(TAG, "save failed " + e.getMessage());
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
