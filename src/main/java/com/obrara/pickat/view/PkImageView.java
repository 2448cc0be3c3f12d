package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obrara.pickat.util.StringUtil;

/**
 * The app's image view; setImagedUrl loads a picture from the net through the image loader.
 */
public class PkImageView extends ImageView {

	private static final int ALPHA_DURATION = 300;

	public PkImageView(Context context) {
		super(context);
	}

	public PkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows the picture at url with the options; isAlphaAni fades it in once loaded. Nothing is
	 * loaded for an empty url or a loader that was not initialised.
	 */
	public void setImagedUrl(String url, DisplayImageOptions options, ImageLoader loader, final boolean isAlphaAni) {
		if (StringUtil.isNull(url) || loader == null || !loader.isInited()) {
			return;
		}
		loader.displayImage(url, this, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (isAlphaAni && loadedImage != null) {
					AlphaAnimation fade = new AlphaAnimation(0f, 1f);
					fade.setDuration(ALPHA_DURATION);
					view.startAnimation(fade);
				}
			}
		});
	}
}
