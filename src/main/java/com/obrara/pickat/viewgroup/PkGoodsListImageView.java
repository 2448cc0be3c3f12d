/*
 * Image tile for goods lists: it inflates a layout holding a background image and three banner
 * image views, and loads the background from a URL through Universal Image Loader. Only
 * mDownloadImage is exposed and changed by this class; the banners are looked up but not set here.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

public class PkGoodsListImageView extends RelativeLayout {

    /** context */
    private Context mContext;

    /** root 레이아웃 */
    private View mRoot;

    /** 왼쪽 배너 */
    private PkImageView mBanner1;

    /** 오른쪽 배너 */
    private PkImageView mBanner2;

    private PkImageView mBanner3;

    /** 배경 이미지 */
    public PkImageView mDownloadImage;

    public PkGoodsListImageView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PkGoodsListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttr(attrs);
        initView();
    }

    public PkGoodsListImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAttr(attrs);
        initView();
    }

    private void initAttr(AttributeSet attrs) {

    }

    /**
     * Inflated with no parent and added with wrap_content params, so the params on the XML root
     * are not used.
     */
    private void initView() {
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_goods_image, null);

        mDownloadImage = (PkImageView) mRoot.findViewById(R.id.DownloadImage);
        mBanner1 = (PkImageView) mRoot.findViewById(R.id.Banner1);
        mBanner2 = (PkImageView) mRoot.findViewById(R.id.Banner2);
        mBanner3 = (PkImageView) mRoot.findViewById(R.id.Banner3);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.addView(mRoot, params);
    }
    
    /**
     * The scale type is set before the load starts, so the image is fitted with it when it
     * arrives. Fetching, display options and the optional alpha fade are handed to
     * PkImageView.setImagedUrl with the given loader.
     */
    public void setImagedUrl(String url, DisplayImageOptions ImageOptions, ImageLoader UILImageLoader, boolean isAlphaAni, ImageView.ScaleType imageFullType) {
        mDownloadImage.setScaleType(imageFullType);
        mDownloadImage.setImagedUrl(url, ImageOptions, UILImageLoader, isAlphaAni);
    }
}
