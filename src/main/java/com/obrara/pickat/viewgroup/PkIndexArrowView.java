/*
 * A compound row that inflates a layout holding a title image or title text, an arrow image with
 * optional arrow text, and a background layer, then adds that layout as its child. The XML
 * constructors then read custom attributes through initAttr, which passes each value to the public
 * setters. Most attributes accept a resource reference or a literal value: the resource id is
 * tried first, and the literal is read only when the id comes back 0. The title image and the
 * title text share one slot, so showing either one hides the other.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkIndexArrowView extends RelativeLayout {

	private View mRoot;

	private PkImageView mTitleImage;
	private PkTextView mTitleText;
	private PkImageView mArrowImage;
	private PkTextView mArrowText;
	private RelativeLayout mBackLay;

	private Context mContext;

	public PkIndexArrowView(Context c) {
		super(c);
		mContext = c;
		// This constructor skips initAttr, so only the defaults in the layout apply until the
		// setters are called.
		InitView();
	}

	public PkIndexArrowView(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		InitView();
		// InitView must run first because every setter that initAttr calls dereferences the child
		// views found there.
		initAttr(attr);
	}

	public PkIndexArrowView(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		InitView();
		initAttr(attr);
	}

	private void InitView() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root, the layout params declared on the inflated root are ignored, and
		// addView gives it default params.
		mRoot = mInflater.inflate(R.layout.pk_layout_index_arrow, null);

		mTitleImage = (PkImageView)mRoot.findViewById(R.id.TitleImage);
		mTitleText = (PkTextView)mRoot.findViewById(R.id.TitleText);
		mArrowImage = (PkImageView)mRoot.findViewById(R.id.ArrowImage);
		mArrowText = (PkTextView)mRoot.findViewById(R.id.ArrowText);
		mBackLay = (RelativeLayout) mRoot.findViewById(R.id.BackLay);

		this.addView(mRoot);
	}

	private void initAttr(AttributeSet attrs) {
		// A result of 0 means the attribute is absent or is not a resource; setArrowImage ignores
		// 0 and keeps the layout's image.
		int arrowImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "arrowImage", 0);
		setArrowImage(arrowImage);

		int titleImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleImage", 0);
		// setTitleBtnImage(0) hides the title image, so leaving out this attribute always hides
		// it.
		setTitleBtnImage(titleImage);

		int titleBarImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleBarImage", 0);
		setTitleBarImage(titleBarImage);

		// The title text is applied after the title image, so if both are given the text wins,
		// because setTitleText hides the image again.
		int titleTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
		if( titleTextRid == 0 ) {
			String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText" );
			if( title != null ) setTitleText(title);
		} else {
			setTitleText(titleTextRid);
		}

		int titleTextSizeRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleTextSize", 0);
		// A dimension resource is already in pixels, but a literal number is treated as dip; for
		// example, titleTextSize="14" ends up in setTitleTextSize(14), which gives 14 dip.
		if( titleTextSizeRid != 0 ) {
			mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(titleTextSizeRid));
		} else {
			int titleTextSize = attrs.getAttributeIntValue("http://schemas.obrara.com/kiwi", "titleTextSize", 0);
			if( titleTextSize != 0 ) {
				setTitleTextSize( titleTextSize );
			}
		}

		int arrowTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "arrowText", 0);
		if( arrowTextRid == 0 ) {
			String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "arrowText" );
			if( title != null ) setArrowText(title);
		} else {
			setArrowText(arrowTextRid);
		}

		int backgroundid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "background", 0);
		// When the attribute is absent, nothing is applied here, so the default drawable from
		// setBackLayColor(0) is not used; a literal value must be in a format Color.parseColor
		// accepts, or it throws.
		if( backgroundid == 0 ) {
			String color = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "background");
			if( mBackLay != null && color != null )
				mBackLay.setBackgroundColor(Color.parseColor(color));
		} else {
			setBackLayColor(backgroundid);
		}

		int titleColor = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleColor", 0);
		if( titleColor == 0 ) {
			String color = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleColor" );
			if( mTitleText != null && color != null )
				setTitleTextColor(Color.parseColor(color));
		} else {
			// A resource id is resolved to a color value before it is passed to the same setter
			// that the literal branch uses.
			setTitleTextColor(getResources().getColor(titleColor));
		}

	}


	/**
	 * Colors the inflated root, which lies under mBackLay; the back layer's own background is set
	 * only through setBackLayColor or the background attribute.
	 */
	public void setTitleBarColor(int color) {
		mRoot.setBackgroundColor(color);
	}

	/**
	 * Zero is ignored so that callers can pass an absent attribute through unchanged.
	 */
	public void setTitleBarImage(int image) {
		if( image != 0 ) {
			mRoot.setBackgroundResource(image);
		}
	}

	public void setTitleText(int rid) {
		if( rid != 0 ) {
			setTitleText(mContext.getString(rid));
		}
	}

	/**
	 * Makes the text visible and hides the title image; null leaves both as they are.
	 */
	public void setTitleText(String title) {
		if( title != null ) {
			mTitleText.setVisibility(View.VISIBLE);
			mTitleText.setText(title);
			mTitleImage.setVisibility(View.GONE);
		}
	}

	public void setTitleTextSize(int size) {
		mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
	}

	public void setArrowText(int rid) {
		if( rid != 0 ) {
			setArrowText(mContext.getString(rid));
		}
	}

	/**
	 * Unlike the title, this does not hide the arrow image, so the arrow text and the arrow image
	 * can both show.
	 */
	public void setArrowText(String title) {
		if( title != null ) {
			mArrowText.setVisibility(View.VISIBLE);
			mArrowText.setText(title);
		}
	}

	public void showArrowImage() {
		if( mArrowImage != null ) {
			mArrowImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE keeps the image's space, so the rest of the row does not move when the arrow is
	 * hidden.
	 */
	public void hideArrowImage() {
		if( mArrowImage != null ) {
			mArrowImage.setVisibility(View.INVISIBLE);
		}
	}

	public void setArrowImage(int rId) {
		if( rId != 0 ) {
			mArrowImage.setImageResource(rId);
		}
	}

	/**
	 * Zero hides the image without making the title text visible; a nonzero id shows the image and
	 * hides the text.
	 */
	public void setTitleBtnImage(int rid) {
		if( rid == 0 ) {
			mTitleImage.setVisibility(View.GONE);
		} else {
			mTitleImage.setVisibility(View.VISIBLE);
			mTitleImage.setImageResource(rid);
			mTitleText.setVisibility(View.GONE);
		}
	}

	/**
	 * Zero falls back to the default background drawable instead of clearing the background.
	 */
	public void setBackLayColor(int rid) {
		if( rid == 0 ) {
			mBackLay.setBackgroundResource(R.drawable.n_f2f2f2_s_e6e6e6);
		} else {
			mBackLay.setBackgroundResource(rid);
		}
	}

	/**
	 * Only changes the text, not visibility, so the text stays hidden while the title image is
	 * showing.
	 */
	public void setTitleTextSetText(String txt) {
		if( mTitleText != null ) {
			mTitleText.setText(txt);
		}
	}

	public void setTitleTextAppend(String txt, String color) {
		if( mTitleText != null ) {
			mTitleText.append(txt, color );
		}
	}

	public void setTitleTextAppend(CharSequence txt) {
		if( mTitleText != null ) {
			mTitleText.append(txt);
		}
	}

	public void setTitleTextColor( int color ) {
		if( mTitleText != null ) {
			mTitleText.setTextColor(color);
		}
	}

}
