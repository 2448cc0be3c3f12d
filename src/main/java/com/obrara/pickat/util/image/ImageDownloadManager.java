/*
 * Downloads images on one background worker thread and reports each result back through a Handler.
 * Callers queue ImageInfo requests. The worker takes the head entry, reuses a non-empty cache-dir
 * file named by the MD5 of the URL or downloads one, and optionally decodes it into a Bitmap. It
 * then posts a complete or error state to the request's listener. Decoded bitmaps can also go into
 * a small shared in-memory cache. Init must supply a Context before the worker handles its first
 * entry, because the cache directory comes from it.
 */
package com.obrara.pickat.util.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.obrara.pickat.Global;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.Base64Coder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageDownloadManager {
	private static final String				TAG						= ImageDownloadManager.class.getSimpleName();
	
	public static final String				STATE_IMAGE_DOWNLOAD_COMPLETE	= "IMAGE_MANAGER_IMAGE_DOWNLOAD_COMPLETE";
	public static final String				STATE_IMAGE_DOWNLOAD_ERROR		= "IMAGE_MANAGER_IMAGE_DOWNLOAD_ERROR";
	public static final String				IMAGE_THUMB_PREFIX				= "thumb_";
	
	/**
	 * Created during class initialization, so the worker thread starts at that point and the
	 * Handler binds to the initializing thread's looper.
	 */
	private static ImageDownloadManager	sInstance				= new ImageDownloadManager();
	
	/**
	 * Every listener callback is posted here, so listeners run on this Handler's thread rather
	 * than on the worker.
	 */
	private Handler						mHandler				= new Handler();
	private DownloadProc					mImageDownloadThread;
	
	private Context						mContext				= null;
	/**
	 * The map and the list hold the same keys. The list records insertion order, which
	 * addCacheImage uses to evict the oldest key; every access locks on the map.
	 */
	private HashMap<String, Bitmap>		mImageCache				= new HashMap<String, Bitmap>();
	private ArrayList<String>				mImageCacheList			= new ArrayList<String>();
	
	/**
	 * One request, shared between the caller and the worker. The worker fills in localPath and
	 * bitmap, and the cancel methods set canceled.
	 */
	public static class ImageInfo {
		public String						imageURL				= null;
		public int							width;
		public int							height;
		public String						localPath;
		public boolean						decoding;
		public boolean						deleteAfterDecoding		= false;
		public Bitmap						bitmap;
		
		public boolean						caching					= false;
		public int							imageSize;
		
		public ImageDownloadManagerListener	listener				= null;
		public boolean						canceled				= false;
		
		public int							param1;
		public String						param2;
		public Object						param3;
		
		public ImageInfo() {
			
		}
	}
	
	public interface ImageDownloadManagerListener {
		public void onImageDownloadComplete(String state, ImageInfo info);
	}
	
	/**
	 * Single consumer of mList. The entry being processed stays at index 0 until it finishes, and
	 * that is how a concurrent cancel can remove it.
	 */
	private class DownloadProc extends Thread {
		
		private ArrayList<ImageInfo> mList = new ArrayList<ImageInfo>();
		
		public DownloadProc() {
			
		}
		
		@Override
		public void run() {
			SmartLog.getInstance().v(TAG, "ImageDownloadProc.run");
			
			while (true) {
				// This size check runs outside the lock and is repeated under it before waiting.
				// An add that lands between the two checks is then seen instead of leaving the
				// thread waiting forever.
				if (mList.size() == 0) {
					try {
						synchronized (mList) {
							if (mList.size() == 0) {
								mList.wait();
							}
						}
					}
					catch (InterruptedException e) {
						// An interrupt only logs; the loop goes on and checks the queue again.
						SmartLog.getInstance().e(TAG, e.toString());
					}
				}
				else {
					final ImageInfo info;
					
					synchronized (mList) {
						if (mList.size() == 0) {
							continue;
						}
						
						info = mList.get(0);
					}
					
					// Throws if Init has not been called yet, since mContext is still null.
					File tmpDir = mContext.getCacheDir();
					
					String url = getImageUrl(info.imageURL, info.imageSize);
					
					// A null imageURL gives a null url here. The entry then produces no callback
					// and is only dequeued below.
					if (url != null) {
						boolean isOK = false;
						
						String filename = Base64Coder.getMD5HashString(url);
						String postfix = "";
						
						String filePath = new StringBuilder(tmpDir.getAbsolutePath()).append("/").append(filename).toString();
						
						// A non-empty file left by an earlier download of the same URL is reused
						// without any network access.
						if (checkCacheFile(filename)) {
							info.localPath = filePath;
							isOK = true;
						}
						else {
							// Up to three attempts until the downloaded file is valid
							for (int i = 0; i < 3; ++i) {
								// A false return from DownloadBitmap ends the retries at once.
								// Only a download that reports success but leaves an empty or
								// missing file is tried again.
								if (BitmapUtils.DownloadBitmap(url, filePath)) {
									if (checkValid(filePath)) {
										info.localPath = filePath;
										isOK = true;
										SmartLog.getInstance().i(TAG, "Image download complete : " + filePath);
										break;
									}
								}
								else {
									break;
								}
							}
						}
						
						if (isOK) {
							info.localPath = filePath;
							
							if (info.decoding) {
								// With caching on, a bitmap already cached for this URL is reused
								// and decoding is skipped.
								if (info.caching) {
									info.bitmap = getCacheImage(url);
								}
								
								if (info.bitmap == null) {
									try {
										info.bitmap = BitmapUtils.decodingImage(filePath, info.width, info.height, false);
									}
									catch (OutOfMemoryError e) {
										// Running out of memory while decoding broadcasts a
										// low-memory action with a permission, so only receivers
										// holding that permission get it. The request then fails
										// below.
										Intent mOutOfMemoryIntent = new Intent("com.obrara.pickat.action.low_memory");
										Global.getInstance().getApplicationContext().sendBroadcast(mOutOfMemoryIntent, "com.obrara.pickat.permission.BroadcastReceiver");
									}
									catch (Exception e) {
										
									}
								}
								
								// Any decode failure deletes the file, so a bad file is not reused
								// from the cache directory on a later request.
								if (info.bitmap == null) {
									File file = new File(filePath);
									file.delete();
									
									mHandler.post(new Runnable() {
										public void run() {
											notifyResult(STATE_IMAGE_DOWNLOAD_ERROR, info);
										}
									});
								}
								else {
									SmartLog.getInstance().d(TAG, "Image Size : "+info.bitmap.getWidth()+"x"+info.bitmap.getHeight());
									
									if (info.caching) {
										addCacheImage(new StringBuilder(url).append(postfix).toString(),
												info.bitmap);
									}
									
									// The file is removed only after a successful decode; on a
									// cache hit the bitmap is still held in memory.
									if (info.deleteAfterDecoding) {
										File file = new File(filePath);
										file.delete();
									}
									
									mHandler.post(new Runnable() {
										public void run() {
											notifyResult(STATE_IMAGE_DOWNLOAD_COMPLETE, info);
										}
									});
								}
							}
							else {
								// Without decoding, success means only that localPath points to a
								// non-empty file.
								mHandler.post(new Runnable() {
									public void run() {
										notifyResult(STATE_IMAGE_DOWNLOAD_COMPLETE, info);
									}
								});
							}
						}
						else {
							mHandler.post(new Runnable() {
								public void run() {
									notifyResult(STATE_IMAGE_DOWNLOAD_ERROR, info);
								}
							});
						}
					}
					
					// A canceled entry has already been removed from the list
					synchronized (mList) {
						// When the entry was not canceled, index 0 is still this entry, because
						// only the worker removes the head otherwise.
						if (info.canceled == false) {
							mList.remove(0);
						}
					}
				}
			}
		}
		
		/**
		 * Adds the whole batch under one lock, so the worker sees it all at once. A single notify
		 * is enough because there is one waiting thread.
		 */
		public void addImageList(ArrayList<ImageInfo> list) {
			synchronized (mList) {
				int size = list.size();
				
				for (int i = 0; i < size; ++i) {
					mList.add(list.get(i));
				}
				
				mList.notify();
			}
		}
		
		public void addImage(ImageInfo info) {
			synchronized (mList) {
				mList.add(info);
				mList.notify();
			}
		}
		
		/**
		 * Matches listeners by identity. Iterating backwards keeps the indexes of unvisited
		 * entries valid while removing. A match at index 0 may already be in progress; its result
		 * is then withheld by notifyResult.
		 */
		public void cancelDownload(ImageDownloadManagerListener listener) {
			synchronized (mList) {
				for (int i = mList.size() - 1; i >= 0; --i) {
					ImageInfo info = mList.get(i);
					
					if (info.listener == listener) {
						info.canceled = true;
						
						mList.remove(i);
					}
				}
			}
		}
		
		public void cancelDownload(String URL) {
			synchronized (mList) {
				for (int i = mList.size() - 1; i >= 0; --i) {
					ImageInfo info = mList.get(i);
					
					// The URL comparison ignores case, and entries with a null URL never match.
					if (info.imageURL != null && info.imageURL.equalsIgnoreCase(URL)) {
						info.canceled = true;
						
						mList.remove(i);
					}
				}
			}
		}
	};
	
	private ImageDownloadManager() {
		mImageDownloadThread = new DownloadProc();
		mImageDownloadThread.start();
	}
	
	public static ImageDownloadManager getInstance() {
		return sInstance;
	}
	
	public boolean isInitialized() {
		return mContext != null;
	}
	
	public void Init(Context ctx) {
		mContext = ctx;
	}
	
	public void cancelDownload(ImageDownloadManagerListener listener) {
		if (listener != null) {
			mImageDownloadThread.cancelDownload(listener);
		}
	}
	
	public void cancelDownload(String URL) {
		mImageDownloadThread.cancelDownload(URL);
	}
	
	/**
	 * Looks up by the URL form that the worker uses as its cache key.
	 */
	public Bitmap getCacheImage(String url, int i) {
		String thisURL = getImageUrl(url, i);
		
		return getCacheImage(thisURL);
	}
	
	public Bitmap getCacheImage(String url) {
		synchronized (mImageCache) {
			if (mImageCache.containsKey(url)) {
				return mImageCache.get(url);
			}
		}
		
		return null;
	}
	
	/**
	 * Keeps at most 30 bitmaps. Inserting a 31st key evicts the key inserted first, whatever was
	 * read last. A key already present is not replaced and keeps its position.
	 */
	private void addCacheImage(String url, Bitmap bitmap) {
		synchronized (mImageCache) {
			if (mImageCache.containsKey(url) == false) {
				if (mImageCacheList.size() >= 30) {
					String oldestUrl = mImageCacheList.get(0);
					mImageCache.remove(oldestUrl);
					mImageCacheList.remove(0);
				}
				
				mImageCache.put(url, bitmap);
				mImageCacheList.add(url);
			}
		}
	}
	
	public void clearImageCache() {
		synchronized (mImageCache) {
			mImageCache.clear();
			mImageCacheList.clear();
		}
	}
	
	/**
	 * Runs on the Handler thread. A request canceled after its result was posted gets no callback.
	 * Its bitmap is recycled only when it was not cached, because a cached bitmap may be handed to
	 * other requests.
	 */
	private void notifyResult(String state, ImageInfo info) {
		if (info.listener != null) {
			if (info.canceled == false) {
				info.listener.onImageDownloadComplete(state, info);
			}
			else {
				if (info.bitmap != null) {
					if (info.caching == false) {
						info.bitmap.recycle();
					}
				}
			}
		}
	}
	
	public void ReqDownload(ArrayList<ImageInfo> list) {
		DownloadImage(list);
	}
	
	public void ReqDownload(final ImageInfo info) {
		SmartLog.getInstance().i(TAG, "Request image download : " + info.imageURL);
		mImageDownloadThread.addImage(info);
	}
	
	private void DownloadImage(ArrayList<ImageInfo> list) {
		mImageDownloadThread.addImageList(list);
	}
	
	private boolean checkCacheFile(String fileName) {
		File file = new File(mContext.getCacheDir(), fileName);
		if (file.exists() && file.length() != 0) {
			SmartLog.getInstance().i(TAG, fileName + " file exist in cache dir");
			return true;
		}
		else {
			return false;
		}
	}
	
	private boolean checkValid(String filePath) {
		File file = new File(filePath);
		if (file.exists() && file.length() != 0) {
			return true;
		}
		
		return false;
	}

	public static String getImageUrl(String url, int i) {
		if(url == null) {
			url = null;
		}
		else {
			if(url.contains("/file/") == true) {
				
			}
		}

		return url;
	}
}
