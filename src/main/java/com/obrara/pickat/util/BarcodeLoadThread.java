/*
 * Runs one worker thread that turns queued ids into barcode bitmaps away from the main thread.
 * loadBarcode appends an id and view job and wakes the worker, which takes jobs in order, renders
 * each with Code39, and then posts the cache write and the view update through a Handler.
 * cancelLoad drops a job still in the queue, and stopThread ends the loop.
 */
package com.obrara.pickat.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.image.LocalImageLRUCache;

import java.util.ArrayList;
import java.util.Iterator;

public class BarcodeLoadThread extends Thread
{
	public static String TAG = BarcodeLoadThread.class.getSimpleName();
	
	/**
	 * Bound to the Looper of the constructing thread, so the object must be created on a Looper
	 * thread, and results are delivered on that thread.
	 */
	private Handler mHandler = new Handler();
	private boolean mExit = false;
	
	private ArrayList<BarcodeImgInfo> mList = new ArrayList<BarcodeImgInfo>();
	private LocalImageLRUCache<String, Bitmap> mCache = null;

	public BarcodeLoadThread(LocalImageLRUCache<String, Bitmap> cache)
	{
		mCache = cache;
	}

	@Override
	public void run()
	{
		while (mExit == false)
		{
			BarcodeImgInfo info = null;
			
			synchronized (mList)
			{
				if (mList.size() != 0)
				{
					info = mList.get(0);
					mList.remove(0);
				}
			}

			if (info != null && info.imageId != null && info.imageId.length() > 0)
			{
				Code39 code39 = new Code39(info.imageId, info.imageId.length());
				
				final Bitmap bmp = code39.getBitmap();
				final ImageView v = info.imageView;
				final String id = info.imageId;
				
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if(mCache != null)
						{
							mCache.put(id, bmp);
						}
						
						// The view's tag must be a String; a recycled view that was rebound to
						// another id never gets this bitmap, though the cache still does.
						if(((String)v.getTag()).equals(id))
						{
							v.setImageBitmap(bmp);
						}
					}
				});
				
			}

			synchronized (mList)
			{
				// Checked under the same lock that loadBarcode notifies on, so a job added after
				// the empty check cannot slip past before wait.
				if (mList.size() == 0 && mExit == false)
				{
					try
					{
						mList.wait();
					}
					catch (IllegalMonitorStateException e)
					{
						SmartLog.getInstance().e(TAG, "IllegalMonitorStateException");
					}
					catch (InterruptedException e)
					{
						SmartLog.getInstance().e(TAG, "InterruptedException");
					}
					catch (Exception e)
					{
						SmartLog.getInstance().e(TAG, "Exception: " + e);
					}
				}
			}
		}
	}
	
	public void stopThread()
	{
		mExit = true;
		synchronized (mList)
		{
			mList.clear();
			mList.notify();
		}
	}
	
	public void loadBarcode(String id, ImageView v)
	{
		synchronized (mList)
		{
			mList.add(new BarcodeImgInfo(id, v));
			mList.notify();
		}
	}
	
	public void cancelLoad(ImageView v)
	{
		synchronized (mList)
		{
			Iterator<BarcodeImgInfo> iterator = mList.iterator();

			while (iterator.hasNext())
			{
				BarcodeImgInfo o = iterator.next();

				if (o.imageView == v)
				{
					// Only the first queued job for this view, matched by identity, is removed;
					// breaking at once avoids using the iterator after the list changes. A job the
					// worker has already taken still posts, and the tag check filters it.
					mList.remove(o);
					break;
				}
			}
		}
	}
	
	public class BarcodeImgInfo
	{
		String imageId;
		ImageView imageView;
		
		public BarcodeImgInfo(String id, ImageView v)
		{
			imageId = id;
			imageView = v;
		}
	}
	
}
