/*
 * Pairs a network image with a separate placeholder image view, both from one inflated layout. The
 * placeholder shows the default resource until the download answers, and then its bitmap is
 * cleared. The custom option and the default image come from the constructor or from XML
 * attributes, and both are pushed into the network view.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

public class PkDownloadImageView extends RelativeLayout {

	public interface DownloadImageListener {
		void onResponse(int downloadImageState);
	}

	private Context mContext;

	private PkNetworkImageView mDownloadImage;
	private PkImageView mDefaultImageView;
	private int mImageCustomOption = 0;

	public PkDownloadImageView(Context context, int imageCustomOption) {
		super(context);

		mContext = context;
		mImageCustomOption = imageCustomOption;
		InitView();
	}

	public PkDownloadImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		// InitView must run before initAttr, because initAttr writes into mDownloadImage, which
		// exists only after inflation. The option applied inside InitView is still 0 at this point
		// and is overwritten by initAttr.
		InitView();
		initAttr(attrs);
	}

	public PkDownloadImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		InitView();
		initAttr(attrs);
	}

	private void initAttr(final AttributeSet attrs) {
		// Both lookups return 0 when the attribute is missing, so an absent defaultImage passes
		// resource id 0 to both image views.
		mImageCustomOption = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "imageCustomOption", 0);
		mDownloadImage.setImageCustomOption(mImageCustomOption);
		int defaultImageResId = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "defaultImage", 0);
		setDefaultImageResId(defaultImageResId);
	}

	private void InitView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mRoot = inflater.inflate(R.layout.pk_view_download_image, null);

		mDownloadImage = (PkNetworkImageView) mRoot.findViewById(R.id.DownloadImage);
		mDownloadImage.setImageCustomOption(mImageCustomOption);
		mDefaultImageView = (PkImageView) mRoot.findViewById(R.id.DefaultImageView);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mRoot, params);
	}

	public void setDefaultImageResId(int defaultImageResId) {
		mDefaultImageView.setImageResource(defaultImageResId);
		// Set on both views so that the placeholder and the network view's own default match.
		mDownloadImage.setDefaultImageResId(defaultImageResId);
	}

	public void setErrorImageResId(int errorImageResId) {
		mDownloadImage.setErrorImageResId(errorImageResId);
	}

	public void setImageUrl(String url, PkImageLoader imageLoader) {
		mDownloadImage.setImageUrl(url, imageLoader, new DownloadImageListener() {
			@Override
			public void onResponse(int downloadImageState) {
				// The state value is ignored, so any response clears the placeholder.
				mDefaultImageView.setImageBitmap(null);
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

}
