/*
 * Shows a downloadable image with up to three overlay badge views, all inflated from one layout.
 * Each setter first hides all three badges and then reveals only the ones its inputs select. The
 * thumb option is read from the XML attributes and stored before the layout is inflated, so
 * inflation can pass it to the network image; the code-only constructor leaves it null. Image
 * loading goes through setImageUrl to the inner network image view.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

public class PkBannerImageView extends RelativeLayout {
	public static final int TYPE_POI_BANNER_COU = 0;
	public static final int TYPE_POI_BANNER_PAR = 1;
	public static final int TYPE_POI_BANNER_REC = 2;
	public static final int TYPE_POI_BANNER_COU_PAR = 3;
	public static final int TYPE_POI_BANNER_COU_REC = 4;
	public static final int TYPE_POI_BANNER_PAR_REC = 5;
	public static final int TYPE_POI_BANNER_COU_PAR_REC = 6;
	public static final int TYPE_POI_BANNER_EMPTY = -1;

	private Context mContext;

	private View mRoot;

	public PkNetworkImageView mDownloadImage;

	private PkImageView mBanner1;
	private PkImageView mBanner2;
	private PkImageView mBanner3;

	/**
	 * Raw thumb_option attribute string. It is null when the view is built from code or when the
	 * attribute is absent, and in that case it is never applied.
	 */
	private String mThumbOption;

	public PkBannerImageView(Context context) {
		super(context);

		mContext = context;
		initView();
	}

	public PkBannerImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		// initAttr must run before initView, because initView reads mThumbOption when it sets up
		// the network image.
		initAttr(attrs);
		initView();
	}

	public PkBannerImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		initAttr(attrs);
		initView();
	}

	private void initAttr(final AttributeSet attrs) {
		mThumbOption = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "thumb_option");
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added with wrap_content params at the end
		// of initView, so the root params from the layout XML are not used.
		mRoot = inflater.inflate(R.layout.pk_view_banner_image, null);

		mDownloadImage = (PkNetworkImageView) mRoot.findViewById(R.id.DownloadImage);
		if (!StringUtil.isNull(mThumbOption)) {
			mDownloadImage.setThumbOption(mThumbOption);
		}

		mBanner1 = (PkImageView) mRoot.findViewById(R.id.Banner1);
		mBanner2 = (PkImageView) mRoot.findViewById(R.id.Banner2);
		mBanner3 = (PkImageView) mRoot.findViewById(R.id.Banner3);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mRoot, params);
	}

	public void setBanner(boolean isCoupon, boolean isPartner, boolean isRecommend) {
		mBanner1.setVisibility(View.GONE);
		mBanner2.setVisibility(View.GONE);
		mBanner3.setVisibility(View.GONE);

		// Counts the badge slots already filled. Partner takes the first slot, so recommend is
		// shown only when partner is false. For example, partner=true and recommend=true leave
		// Banner1 with the cropped alliance image and cnt at 2, because the recommend switch
		// matches no case for 1.
		int cnt = 0;

		if (isPartner) {
			switch (cnt) {
				case 0:
					mBanner1.setImageResource(R.drawable.banner_alliance_crop);
					mBanner1.setVisibility(View.VISIBLE);
					break;
				case 1:
					mBanner2.setImageResource(R.drawable.banner_alliance);
					mBanner2.setVisibility(View.VISIBLE);
					break;
				case 2:
					break;
			}

			cnt++;
		}

		if (isRecommend) {
			switch (cnt) {
				case 0:
					mBanner1.setImageResource(R.drawable.banner_recommend_crop);
					mBanner1.setVisibility(View.VISIBLE);
					break;
			}

			cnt++;
		}
	}

	public void setBanner(int bannerType) {
		mBanner1.setVisibility(View.GONE);
		mBanner2.setVisibility(View.GONE);
		mBanner3.setVisibility(View.GONE);

		// Only Banner1 is ever used here, and each combined type picks one image; for example,
		// TYPE_POI_BANNER_COU_REC (4) shows the uncropped recommend image. Values without a case,
		// such as TYPE_POI_BANNER_COU or any unknown number, leave all badges hidden.
		switch (bannerType) {
			case TYPE_POI_BANNER_COU_PAR:
				mBanner1.setImageResource(R.drawable.banner_alliance);
				mBanner1.setVisibility(View.VISIBLE);

				break;
			case TYPE_POI_BANNER_PAR:
				mBanner1.setImageResource(R.drawable.banner_alliance_crop);
				mBanner1.setVisibility(View.VISIBLE);

				break;
			case TYPE_POI_BANNER_REC:
				mBanner1.setImageResource(R.drawable.banner_recommend_crop);
				mBanner1.setVisibility(View.VISIBLE);

				break;
			case TYPE_POI_BANNER_COU_REC:
				mBanner1.setImageResource(R.drawable.banner_recommend);
				mBanner1.setVisibility(View.VISIBLE);

				break;
			case TYPE_POI_BANNER_PAR_REC:
				mBanner1.setImageResource(R.drawable.banner_alliance_crop);
				mBanner1.setVisibility(View.VISIBLE);

				break;
			case TYPE_POI_BANNER_COU_PAR_REC:
				mBanner1.setImageResource(R.drawable.banner_alliance);
				mBanner1.setVisibility(View.VISIBLE);

				break;
			case TYPE_POI_BANNER_EMPTY:

				break;
		}
	}

	public void setBannerForTheme(boolean isNew, boolean partner, boolean recommend) {
		mBanner1.setVisibility(View.GONE);
		mBanner2.setVisibility(View.GONE);
		mBanner3.setVisibility(View.GONE);

		// Only isNew affects the result; when it is false, every badge stays hidden.
		if (isNew) {
			mBanner1.setImageResource(R.drawable.benner_new_red);
			mBanner1.setVisibility(View.VISIBLE);
		}

	}

	public void setImageUrl(String url, PkImageLoader imageLoader) {
		mDownloadImage.setImageUrl(url, imageLoader, "");
	}
}
