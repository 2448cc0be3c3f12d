/*
 * Shows app toasts through one process-wide instance that the static block builds and getInstance
 * returns. init must run first, since every show path inflates layouts and builds Toast objects
 * from the stored context; isInit reports whether that has happened. Plain text toasts inflate
 * pk_view_toast and reuse the shared _mToast, while showView and queuing build a new Toast on each
 * call. showPickatToast fills a richer layout into a second reused toast, and showDisplayMessage
 * routes server display messages to it.
 */
package com.obrara.pickat.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class ToastManager
{
	private static final String TAG = "ToastManager"; 
	
	private Context mContext;

	private static ToastManager mInstance = null;

	/**
	 * Shared by the show overloads, which swap in a new view each call, so a new message replaces
	 * the content of this one toast object.
	 */
	private Toast _mToast = null;
	private Toast mPickatToast = null;
	/**
	 * Gravity and offsets the pickat toast had when first created, captured once so a call without
	 * a background can undo the full-width placement left by a background call.
	 */
	private int mPickatGravity;
	private int mPickatXOffset;
	private int mPickatYOffset;
	
	/**
	 * Built when the class loads, so it posts to the Looper of the thread that first touches
	 * ToastManager.
	 */
	private Handler mHandler = new Handler();
	
	public void init(Context context)
	{
		mContext = context;
		_mToast = new Toast(mContext);
	}
	
	public boolean isInit()
	{
		return mContext != null; 
	}

	static
	{
		mInstance = new ToastManager();
	}

	ToastManager()
	{

	}

	public static ToastManager getInstance()
	{
		return mInstance;
	}

	public void showView(int resId, int duration)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);

		View view = inflater.inflate(resId, null);

		// A fresh Toast on each call, with FILL gravity stretching the inflated view across the
		// screen.
		Toast mToast = new Toast(mContext);
		mToast.setView(view);
		mToast.setGravity(Gravity.FILL, 0, 0);
		mToast.setDuration(duration);
		mToast.show();
	}

	public void show(int resId)
	{
		show(resId, Toast.LENGTH_SHORT);
	}
	
	public void show(CharSequence text)
	{
		show(text, Toast.LENGTH_SHORT);
	}
	
	public void showDelay(final CharSequence text) 
	{
		// Runs show(text, LENGTH_SHORT) 2000 ms later on mHandler's thread, using the text as
		// passed.
		mHandler.postDelayed(new Runnable() 
		{
			@Override
			public void run()
			{
				show(text, Toast.LENGTH_SHORT);
			}
		}, 2000);
	}

	public void show(int resId, int duration)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		
		View view = inflater.inflate(R.layout.pk_view_toast, null);

		// The cast assumes the root of pk_view_toast is a TextView; any other root throws
		// ClassCastException here.
		TextView textView = (TextView) view;
		
		textView.setText(resId);

		_mToast.setView(view);
		_mToast.setDuration(duration);
		_mToast.show();
	}
	
	public void debug(CharSequence text)
	{
		debug(text, Toast.LENGTH_SHORT);
	}
	
	public void debug(CharSequence text, int duration)
	{
	}

	public void show(CharSequence text, int duration)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		
		View view = inflater.inflate(R.layout.pk_view_toast, null);

		TextView textView = (TextView) view;
		
		textView.setText(text);

		_mToast.setView(view);
		_mToast.setDuration(duration);
		_mToast.show();
	}

	public void show(String string, int duration)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.pk_view_toast, null);

		TextView textView = (TextView) view;

		textView.setText(string);

		_mToast.setView(view);
		_mToast.setDuration(duration);
		_mToast.show();
	}
	
	public void show(String string, int duration, int gravity)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.pk_view_toast, null);

		TextView textView = (TextView) view;

		textView.setText(string);

		_mToast.setView(view);
		_mToast.setDuration(duration);
		_mToast.setGravity(gravity, 0, 0);
		_mToast.show();
		// Swapping in a new Toast after showing keeps this call's gravity from carrying over to
		// later show calls.
		_mToast = new Toast(mContext);
	}

	
	public void showPickatToast(String title)
	{
		// Duration 0 equals Toast.LENGTH_SHORT; no subtitle, no image, no dimmed background.
		ToastManager.getInstance().showPickatToast(title, null, 0, 0, false);
	}
	
	
	public void showPickatToast(String title, String subTitle, int resId, int duration, boolean bgVisible) 
	{

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.pk_view_custom_toast, null);
        
        ViewGroup toastBg = (ViewGroup) layout.findViewById(R.id.ToastBg);
        PkTextView tvTitle = (PkTextView) toastBg.findViewById(R.id.ToastTitle);
        PkTextView tvSubTitle = (PkTextView) toastBg.findViewById(R.id.ToastSubTitle);
        PkImageView tvImage = (PkImageView) toastBg.findViewById(R.id.ToastImage);
        
        tvTitle.setText(title);
        
        // The subtitle and image are only ever switched to VISIBLE; the layout is inflated fresh
        // each call, so when they are absent the visibility declared in the layout applies.
        if(!StringUtil.isNull(subTitle))
        {
        	tvSubTitle.setVisibility(View.VISIBLE);
    		tvSubTitle.setText(subTitle);
        }
        
        if(resId != 0)
        {
        	tvImage.setVisibility(View.VISIBLE);
        	tvImage.setImageResource(resId);
        }
        
        // Created once and then reused, so only the view and gravity change between calls.
        if(mPickatToast == null)
        {
        	mPickatToast = new Toast(mContext);
        	mPickatGravity = mPickatToast.getGravity();
        	mPickatXOffset = mPickatToast.getXOffset();
        	mPickatYOffset = mPickatToast.getYOffset();
        }
        
        mPickatToast.setView(layout);
        
        if (bgVisible)
		{
        	// Full-width placement, with a semi-transparent black ARGB background set on the
        	// layout that was just attached.
        	mPickatToast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        	mPickatToast.getView().setBackgroundColor(0x99000000);
		}
        else
        {
        	// Restores the placement captured at creation, undoing any earlier FILL_HORIZONTAL
        	// call.
        	mPickatToast.setGravity(mPickatGravity, mPickatXOffset, mPickatYOffset);
        }
        mPickatToast.setDuration(duration);
        mPickatToast.show();
	}
	
	
	public void queuing(String string, int duration)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.pk_view_toast, null);

		TextView textView = (TextView) view;

		textView.setText(string);

		// A new Toast per call instead of the shared one, so back-to-back messages each get their
		// own toast rather than replacing the previous view.
		Toast toast = new Toast(mContext);
		toast.setView(view);
		
		toast.setDuration(duration);
		toast.show();
	}
	
	public void queuing(int resId, int duration)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.pk_view_toast, null);

		TextView textView = (TextView) view;

		textView.setText(resId);

		Toast toast = new Toast(mContext);
		toast.setView(view);

		toast.setDuration(duration);
		toast.show();
	}

	public void showAdminToast(int resId, int duration)
	{
	}

	public void showAdminToast(CharSequence text, int duration)
	{
	}

	public void showDisplayMessage(BeanParser parser)
	{
		if (parser != null)
		{
			ErrorData errorData = parser.getErrorData();
			// Only a non-empty display message is shown, as a full-width dimmed toast; a null
			// parser or null error data shows nothing.
			if (errorData != null && errorData.getDpMsg() != null && errorData.getDpMsg().length() > 0)
			{
				showPickatToast(errorData.getDpMsg(), null, 0, 0, true);
			}
		}
	}
}
