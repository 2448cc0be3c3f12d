/*
 * An image cache with a memory layer and a disk layer. Lookups try the LRU cache first and fall
 * back to disk. Each store goes to exactly one layer, chosen by comparing current native heap
 * usage with the VM heap limit minus a reserve.
 */
package com.obrara.pickat.util.image;

import android.graphics.Bitmap;
import android.os.Debug;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.MemoryStatus;
import com.obrara.pickat.volley.custom.PkImageLoader;

import java.io.File;

public class ChainImageCache implements PkImageLoader.ImageCache {

	private static final String TAG = ChainImageCache.class.getSimpleName();
	private LruImageCache mLruCache;
	private DiskImageCache mDiskCache;
	private int mLruMaxSize;
	private int mDiskMaxSize;
	private File mPath;

	public ChainImageCache(int LruMaxSize, int DiskMaxSize, File path) {
		mLruMaxSize = LruMaxSize;
		mDiskMaxSize = DiskMaxSize;
		mPath = path;
		mLruCache = new LruImageCache(mLruMaxSize);
		mDiskCache = new DiskImageCache(path, mDiskMaxSize);
	}

	@Override
	public Bitmap getBitmap(String url) {

		Bitmap bit = mLruCache.getBitmap(url);

		if (bit == null) {
			bit = mDiskCache.getBitmap(url);
		}
		return bit;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {

		// 12 MiB below the VM's maximum heap is held back as a reserve.
		final long maxMemory = Runtime.getRuntime().maxMemory() - (12 * 1024 * 1024);
		final long allocatedSize = Debug.getNativeHeapAllocatedSize();

		// Both figures pass through MemoryStatus.getSize before the comparison, so the test is
		// made on the converted values.
		final long maxMemoryMb = MemoryStatus.getSize(maxMemory);
		final long allocatedMemoryMb = MemoryStatus.getSize(allocatedSize);

		SmartLog.getInstance().w(TAG, "allocate Memory: " + allocatedMemoryMb + " maxMemory: " + maxMemoryMb);

		// A bitmap stored in memory is not also written to disk, so once the LRU cache evicts it,
		// a later getBitmap misses both layers.
		if (allocatedMemoryMb < maxMemoryMb) {
			SmartLog.getInstance().w(TAG, "Lru Cache...");
			mLruCache.putBitmap(url, bitmap);
		} else {
			SmartLog.getInstance().w(TAG, "Disk Cache...");
			mDiskCache.putBitmap(url, bitmap);
		}
	}

	public void clear() {
		// Empties both layers.
		mLruCache.clear();
		mDiskCache.clear();
	}
}
