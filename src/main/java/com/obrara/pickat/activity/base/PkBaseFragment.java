/*
 * Base fragment that keeps its host activity and can build an image loader on request. The loader
 * sits on a two-level image cache and its own Volley request queue. onAttach must run before
 * setPkImageLoader, because the cache directory and the queue both come from the stored activity.
 * The cache is cleared on pause and on destroy, and on destroy the queue is also stopped and
 * dropped.
 */
package com.obrara.pickat.activity.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.image.ChainImageCache;
import com.android.volley.RequestQueue;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.obrara.pickat.volley.toolbox.Volley;

public class PkBaseFragment extends Fragment
{
	public final String			TAG	= this.getClass().getSimpleName().trim();
	protected PkBaseActivity		mActivity;
	protected PkImageLoader			mImgLoader;
	protected ChainImageCache		mImgcache;
	private RequestQueue			mRequestQueue;

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (mImgcache != null)
			mImgcache.clear();

		if (mRequestQueue != null)
		{
			mRequestQueue.stop();
			mRequestQueue = null;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (mImgcache != null)
			mImgcache.clear();
	}

	public void setPkImageLoader()
	{
		// 1024 * 1024 * 20 = 20,971,520 bytes, passed as both of the first two cache arguments.
		int cacheBytes = 1024 * 1024 * 20;
		mImgcache = new ChainImageCache(cacheBytes, cacheBytes, mActivity.getCacheDir());
		// Stops a queue left by an earlier call so a repeated setup does not leave it running.
		if (mRequestQueue != null)
			mRequestQueue.stop();
		mRequestQueue = Volley.newRequestQueue(mActivity);
		mImgLoader = new PkImageLoader(mRequestQueue, mImgcache);
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		SmartLog.getInstance().w(TAG, "onAttach...");

		// The cast throws ClassCastException unless the host extends PkBaseActivity.
		mActivity  = (PkBaseActivity) activity; 
	}
	
	public void onSelect()
	{
	}
}
