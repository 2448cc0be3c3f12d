/*
 * A Volley DiskBasedCache that stores bitmaps as PNG-encoded entries keyed by URL, with its own
 * FIFO budget on top. Each put adds the bitmap's uncompressed pixel byte count to a running total,
 * then removes the oldest stored keys until the total is below the configured maximum. Reads
 * decode an entry's bytes back into a Bitmap.
 */
package com.obrara.pickat.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.volley.Cache;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.obrara.pickat.volley.toolbox.DiskBasedCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

public class DiskImageCache extends DiskBasedCache implements PkImageLoader.ImageCache {

	private static final String TAG = DiskImageCache.class.getSimpleName();

	/**
	 * Stored keys in insertion order, each with the size counted for it; the head is evicted
	 * first.
	 */
	private Queue<QueueItem> mKeyQueue;
	private long mMaxSize;
	private long mTotalSize;
	private ByteBuffer mbuffer = null;

	public DiskImageCache(File cacheDir) {
		super(cacheDir);
	}

	public DiskImageCache(File rootDirectory, int maxCacheSizeInBytes) {
		super(rootDirectory, maxCacheSizeInBytes);
		mMaxSize = maxCacheSizeInBytes;
		mTotalSize = 0;
		mKeyQueue = new LinkedList<QueueItem>();
	}

	@Override
	public Bitmap getBitmap(String url) {
		Cache.Entry requestedItem = get(url);
		// Null when the key is absent; decodeByteArray also returns null if the bytes cannot be
		// decoded.
		return (requestedItem == null) ? null : BitmapFactory.decodeByteArray(requestedItem.data, 0,
				requestedItem.data.length);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {

		int size;

		// Older platform versions use rowBytes × height; for example, a 100×100 ARGB_8888 bitmap
		// gives 400 × 100 = 40000 bytes either way.
		if ((Integer.parseInt(Build.VERSION.SDK)) < 11) {
			size = bitmap.getRowBytes() * bitmap.getHeight();
		} else {
			size = bitmap.getByteCount();
		}

		// The new size is added before eviction, but the item is queued only afterwards, so the
		// loop cannot evict the entry being stored.
		mTotalSize += size;

		// For example, with max 100000, total 90000 and a new 40000, the total becomes 130000;
		// polling a 40000-byte oldest entry leaves 90000 and the loop stops. The break ends the
		// loop when the queue is empty but the new bitmap alone still meets or exceeds the max.
		while (mMaxSize <= mTotalSize) {
			SmartLog.getInstance().w(TAG, "Max size:" + mMaxSize + "     Total size:" + mTotalSize);
			QueueItem item = mKeyQueue.poll();

			if (item != null) {
				SmartLog.getInstance().w(TAG, "Remove cache  key:" + item.key + "  size:" + item.size);
				remove(item.key);
				mTotalSize -= item.size;
			} else {
				// nothing left to evict
				break;
			}
		}
		SmartLog.getInstance().w(TAG, "size :" + size);

		Cache.Entry entry = new Cache.Entry();

		if (mbuffer == null) {
			SmartLog.getInstance().w(TAG, "Create Buffer...");
			mbuffer = ByteBuffer.allocate(size);
		} else {
			mbuffer.clear();
			SmartLog.getInstance().w(TAG, "Buffer limit:" + mbuffer.limit());
			if (mbuffer.limit() < size) {
				mbuffer = ByteBuffer.allocate(size);
			}
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The stored bytes are PNG, so the on-disk size differs from the uncompressed size counted
		// in mTotalSize.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		entry.data = stream.toByteArray();

		QueueItem addItem = new QueueItem();

		addItem.key = url;
		addItem.size = size;

		mKeyQueue.offer(addItem);
		put(url, entry);
	}

	@Override
	public synchronized void clear() {
		if (mbuffer != null) {
			mbuffer.clear();
		}
		// super.clear deletes the cached files under the root directory.
		super.clear();
	}

	class QueueItem {
		String key;
		long size;
	}
}
