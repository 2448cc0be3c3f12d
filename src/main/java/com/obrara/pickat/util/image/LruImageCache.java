/*
 * Holds bitmaps in memory keyed by URL for PkImageLoader. The cache is bounded by total bitmap
 * bytes rather than by entry count. Once the total exceeds the budget given to the constructor,
 * the least recently used entries are evicted.
 */
package com.obrara.pickat.util.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.volley.custom.PkImageLoader;

public class LruImageCache implements PkImageLoader.ImageCache {
	
	private static final String TAG = LruImageCache.class.getSimpleName();
	
	private LruCache<String, Bitmap> mMemoryCache;

	/**
	 * Row bytes times height gives the pixel memory. For example, a 100x50 ARGB_8888 bitmap has
	 * 400-byte rows, so it counts as 20000 bytes.
	 */
	private static int getBitmapByteCount(Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	public LruImageCache(int maxMemoryCacheSizeInBytes) {
		// Because sizeOf returns bytes, the constructor argument is a byte budget, not a number of
		// entries.
		mMemoryCache = new LruCache<String, Bitmap>(maxMemoryCacheSizeInBytes) {
			@Override
			protected int sizeOf(String url, Bitmap bitmap) {
				return getBitmapByteCount(bitmap);
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mMemoryCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		SmartLog.getInstance().w(TAG, "put LruImageCache....");
		mMemoryCache.put(url, bitmap);
	}
	
	private static long getHeapSize() {
		return Runtime.getRuntime().maxMemory();
	}
	
	/**
	 * With a 64 MB maximum heap, this gives Math.round(0.125 × 67108864) = 8388608 bytes.
	 * Math.round of a float returns an int, so very large heaps saturate at Integer.MAX_VALUE.
	 */
	public static int detectCacheSize() {
		//use cache size of 1/8th of the maximum heap
		float memoryScale = 0.125f;
		
		int cacheSize = Math.round(memoryScale * getHeapSize());
		return cacheSize;
	}
	
	public void clear() {
		mMemoryCache.evictAll();
	}
}
