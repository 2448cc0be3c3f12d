/*
 * Shows one product's image, title and description; callers fill them through updateView.
 * onCreateView inflates the layout and looks up the three views, so updateView must run after it,
 * or the view fields are still null. The image is loaded with Universal Image Loader, using memory
 * and disk caching and a loading placeholder. A null or empty path hides the image view instead.
 */
package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

public class GomeProductDetailFragment extends PkBaseFragment
{
	private PkImageView					mPoiImage	= null;
	private PkTextView					mPdtTitle	= null;
	private PkTextView					mPdtDesc	= null;
	private ImageLoader mUILImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.fffff) /* 기본 이미지 */
			.cacheInMemory(true) /* 메모리 캐시를 사용하도록 설정 */
			.cacheOnDisk(true) /* sd카드 캐시를 사용하도록 설정 */
			.considerExifParams(true)
			.delayBeforeLoading(300) /* 0.3초의 딜레이를 주게되면 재사용의 가능성이 있는 이미지는 로딩되지 않는다. */
			.build();
	
	public static GomeProductDetailFragment newInstance()
	{
		return new GomeProductDetailFragment();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Builds the base class's Volley image loader once the activity is stored.
		setPkImageLoader();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		SmartLog.getInstance().d(TAG, ">> onCreateView()");
		View vRoot = inflater.inflate(R.layout.pk_view_product_detail, container, false);

		initView(vRoot);

		return vRoot;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	public void updateView(String title, String desc, String imgPath)
	{
		mPdtTitle.setText(title);
		mPdtDesc.setText(desc);
		setImageUrl(imgPath);
	}

	private void setImageUrl(String imgUrl)
	{
		if (imgUrl != null && !imgUrl.isEmpty())
		{
			mPoiImage.setVisibility(View.VISIBLE);
			mPoiImage.setImagedUrl(imgUrl, mOptions, mUILImageLoader, true);
		}
		else
		{
			mPoiImage.setVisibility(View.GONE);
		}
	}

	private void initView(View vRoot)
	{
		mPoiImage = (PkImageView) vRoot.findViewById(R.id.POIImage);
		mPdtTitle = (PkTextView) vRoot.findViewById(R.id.ProductName);
		mPdtDesc = (PkTextView) vRoot.findViewById(R.id.ProductDesc);
	}
}
