package com.obrara.pickat.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obrara.pickat.log.SmartLog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloading an image into a file and reading it back scaled down.
 */
public class BitmapUtils {

	private static final String TAG = BitmapUtils.class.getSimpleName();

	/**
	 * Copies the body of url into path; false when the answer is not 200 or the copy fails.
	 */
	public static boolean DownloadBitmap(String url, String path) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(path);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			SmartLog.getInstance().e(TAG, "download failed " + e.getMessage());
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception ignored) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Decodes the file with the largest power-of-two sample size that keeps it at least width x
	 * height (0 means no limit); scaleExact then scales it to exactly width x height.
	 */
	public static Bitmap decodingImage(String path, int width, int height, boolean scaleExact) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		if (width > 0 && height > 0) {
			while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap bmp = BitmapFactory.decodeFile(path, opts);
		if (bmp != null && scaleExact && width > 0 && height > 0) {
			bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
		}
		return bmp;
	}
}
