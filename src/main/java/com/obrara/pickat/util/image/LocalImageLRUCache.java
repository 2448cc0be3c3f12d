package com.obrara.pickat.util.image;

import android.util.LruCache;

/**
 * Small in-memory cache of decoded pictures (barcodes, thumbnails), keyed by id or position.
 * Holds 100 entries until init sets another size.
 */
public class LocalImageLRUCache<K, V> {

	private LruCache<K, V> mCache;

	public LocalImageLRUCache() {
		init(100);
	}

	/**
	 * Keeps at most maxCount entries, dropping the least recently used; entries held so far are dropped.
	 */
	public void init(int maxCount) {
		mCache = new LruCache<K, V>(Math.max(1, maxCount));
	}

	public V get(K key) {
		return key == null ? null : mCache.get(key);
	}

	public void put(K key, V value) {
		if (key != null && value != null) {
			mCache.put(key, value);
		}
	}
}
