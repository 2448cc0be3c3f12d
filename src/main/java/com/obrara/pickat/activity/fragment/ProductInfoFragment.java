/*
 * Shows one product's details: image, place name, title, original and sale price, a quantity
 * selector, and rows for the sale period or remaining time and the stock left. onCreate reads the
 * place data and a barcode bitmap from the arguments, and onCreateView inflates the layout and
 * binds every view. updateView needs those views, so it only works after onCreateView. It builds
 * the info rows first and then fills the fields. mRemainNum, the stock left (max_count minus
 * sold_count), is set by initData and decides both whether the status layout shows and whether
 * buyProduct warns about the quantity.
 */
package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ProductStatusEnum;
import com.obrara.pickat.data.ProductsPoiLandingData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkStrokeTextView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkPriceQuantityView;
import com.obrara.pickat.viewgroup.PkProductInfoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Date;

public class ProductInfoFragment extends PkBaseFragment {

    /**
     * Root searched by disableBtnClick, so every PkButton anywhere in this fragment's layout can
     * be switched off at once.
     */
    private         RelativeLayout              mRootLay                    = null;
    private         RelativeLayout              mRandomLay                  = null; // 랜덤 결제 레이아웃
    private         RelativeLayout              mBarcodeLay                 = null; // 바 코드 표시 레이아웃
    
    // UPPER_AREA
    private         PkImageView                 mProductImage               = null;
    private         PkTextView                  mPOIName                    = null;
    private         PkTextView                  mProductName                = null;
    private         PkStrokeTextView            mPrePrice                   = null;
    private         PkTextView                  mPrice                      = null;
    private         PkButton                    mBuyBtn                     = null;
    private         PkButton                    mBasketBtn                  = null;
    private         PkPriceQuantityView         mPriceQuantity              = null;
    
    // BOTTOM_AREA
    private         LinearLayout                mBottomProductInfoLay       = null;
    private         LinearLayout                mProductInfoLay             = null;

    private         RelativeLayout              mProductStatusLay           = null;
    private         PkImageView                 mStatusIcon                 = null;
    
    private         PkTextView                  mRandomNum                  = null;
    private         PkTextView                  mBarcodeNum                 = null;
    private         PkImageView                 mBarcodeImg                 = null;
    
    private         PoiData                     mPoiData                    = null;
    
    /**
     * Comes from the "IMAGE" argument, is shown by setBarcodeLayout and is recycled in onDestroy,
     * so it belongs to this fragment.
     */
    private         Bitmap                      mBarcodeBitmap              = null;
    
    /**
     * Starts at Integer.MAX_VALUE so that before initData runs no chosen quantity can exceed it,
     * and buyProduct shows no dialog.
     */
    private         long                        mRemainNum                  = Integer.MAX_VALUE;
    private         String                      mImagePath                  = "";
    
    private         ImageLoader                 mUILImageLoader             = ImageLoader.getInstance();
    /**
     * Shows a placeholder drawable while loading, caches in memory and on disk, applies EXIF
     * orientation and waits 300 ms before each load.
     */
    private         DisplayImageOptions         mOptions                    = new DisplayImageOptions.Builder()
                                                                                        .showImageOnLoading(R.drawable.fffff)
                                                                                        .cacheInMemory(true)
                                                                                        .cacheOnDisk(true)
                                                                                        .considerExifParams(true)
                                                                                        .delayBeforeLoading(300)
                                                                                        .build();
    
    public static ProductInfoFragment newInstance() {
        return new ProductInfoFragment();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setPkImageLoader();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle bundle = getArguments();
        // With no arguments both fields stay null, and a later setBarcodeLayout would show no
        // image.
        if(null != bundle) {
            mPoiData = bundle.getParcelable("POI_INFO");
            mBarcodeBitmap = bundle.getParcelable("IMAGE");
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onDestroy() {
        
        // Recycles only a bitmap that is not already recycled, then drops the reference so nothing
        // here touches the freed pixels.
        if(null != mBarcodeBitmap && !mBarcodeBitmap.isRecycled()) {
            mBarcodeBitmap.recycle();
            mBarcodeBitmap = null;
        }
        
        super.onDestroy();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        SmartLog.getInstance().d(TAG,">> onCreateView()");
        
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View vRoot = inflater.inflate(R.layout.pk_view_product_info, container, false);
        
        initView(vRoot);
        
        return vRoot;
    }
    
    /**
     * Null product data only logs and returns. poiData may be null, which leaves the place name
     * unchanged. Each call appends new info rows without removing earlier ones.
     */
    public void updateView(PoiData poiData, ProductsPoiLandingData pdtData) {
        
        if(null == pdtData) {
            SmartLog.getInstance().e(TAG,"-- return");
        }
        else {
            makeProductInfoData(pdtData);
            initData(poiData, pdtData);
        }
    }
    
    private void initView(final View vRoot) {
        mRootLay                = (RelativeLayout)vRoot.findViewById(R.id.RootLay);
        mProductImage           = (PkImageView)vRoot.findViewById(R.id.ProductImage);
        mPOIName                = (PkTextView)vRoot.findViewById(R.id.POIText);
        mProductName            = (PkTextView)vRoot.findViewById(R.id.ProductNameText);
        mPrePrice               = (PkStrokeTextView)vRoot.findViewById(R.id.PrePrice);
        mPrice                  = (PkTextView)vRoot.findViewById(R.id.Price);
        mBuyBtn                = (PkButton)vRoot.findViewById(R.id.BuyBtn);
        mBasketBtn              = (PkButton)vRoot.findViewById(R.id.BasketBtn);
        mPriceQuantity          = (PkPriceQuantityView)vRoot.findViewById(R.id.PriceQuantity);
        
        mBottomProductInfoLay   = (LinearLayout)vRoot.findViewById(R.id.BottomProductInfoLay);
        mProductInfoLay         = (LinearLayout)vRoot.findViewById(R.id.ProductInfoLay);
        mProductStatusLay       = (RelativeLayout)vRoot.findViewById(R.id.ProductStatusLay);
        mStatusIcon             = (PkImageView)vRoot.findViewById(R.id.StatusIcon);
        
        mRandomLay              = (RelativeLayout)vRoot.findViewById(R.id.RandomLay);
        mBarcodeLay             = (RelativeLayout)vRoot.findViewById(R.id.BarcodeLay);
        
        mRandomNum              = (PkTextView)vRoot.findViewById(R.id.RandomText);
        mBarcodeImg             = (PkImageView)vRoot.findViewById(R.id.BarcodeImg);
        
        mRandomNum.mIsNot9999Limit = true;
        
        mBarcodeNum             = (PkTextView)vRoot.findViewById(R.id.BarcodeText);
        mBarcodeNum.mIsNot9999Limit = true;
        
        mBarcodeLay.setOnClickListener(mClickListener);
        
        mBuyBtn.setOnClickListener(mClickListener);
        mBasketBtn.setOnClickListener(mClickListener);
    }
    
    private void initData(PoiData poiData, ProductsPoiLandingData pdtData) {
        
        // Example: max_count 10 and sold_count 3 give 7. With sold_count 12 the result is -2,
        // which still counts as sold out below.
        mRemainNum = pdtData.max_count - pdtData.sold_count;
        if(null != poiData) {
            mPOIName.setText(poiData.mName);
        }
        
        mProductName.setText(pdtData.title);
        
        mPrePrice.setText(StringUtil.makePriceFormat(mActivity, pdtData.orig_price));
        
        mPrice.setText(StringUtil.makePriceFormat(mActivity, pdtData.sale_price));
        
        // The quantity restarts at 1 and the unit price is narrowed to int before it goes to the
        // quantity view.
        mPriceQuantity.setQuantityText(1);
        
        mPriceQuantity.setProductPrice((int)pdtData.sale_price);
        
        mImagePath = pdtData.image_url;
        // A null URL leaves the image view as it was and starts no load.
        if(null != mImagePath) {
            mProductImage.setImagedUrl(mImagePath, mOptions, mUILImageLoader, true);
        }
        
        // The status layout is shown when none remain, including a negative count, and hidden otherwise.
        // No status icon is set here.
        if(mRemainNum <= 0) {
            mProductStatusLay.setVisibility(View.VISIBLE);
        }
        else {
            mProductStatusLay.setVisibility(View.GONE);
        }
    }
    
    /**
     * A status with a drawable name disables every button under the root, shows the status layout
     * and resolves the icon by that name at run time. A status without one only hides the layout
     * and does not make the buttons clickable again.
     */
    private void changeProductStatus(ProductStatusEnum val) {
        
        String drawableId = val.getDrawableId();
        
        if(null != drawableId) {
            disableBtnClick(mRootLay);
            mProductStatusLay.setVisibility(View.VISIBLE);
            mStatusIcon.setImageResource(getResources().getIdentifier(drawableId, "drawable", getActivity().getPackageName()));
        }
        else {
            mProductStatusLay.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the tree depth first. ViewGroups are descended into rather than tested, so only leaf
     * PkButtons lose their click handling.
     */
    private void disableBtnClick(ViewGroup layout){
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableBtnClick((ViewGroup) child);
            } else if (child instanceof PkButton) {
                child.setClickable(false);
            }
        }
    }
    
    /**
     * The random-number and barcode layouts are never visible together; whichever is set last
     * hides the other.
     */
    private void setRandomLayout(String num) {
        mRandomLay.setVisibility(View.VISIBLE);
        mBarcodeLay.setVisibility(View.GONE);
        
        // 랜덤 번호 설정
        mRandomNum.setText(num);
    }
    
    /** Thread support */
    private void setBarcodeLayout(String num) {
        // The number and visibility change on the calling thread, but the bitmap is handed to the
        // UI thread. This relies on getActivity(), so the fragment must still be attached.
        mBarcodeLay.setVisibility(View.VISIBLE);
        mRandomLay.setVisibility(View.GONE);
        
        // 바코드 번호 설정
        mBarcodeNum.setText(num);
        
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                mBarcodeImg.setImageBitmap(mBarcodeBitmap);
            }
        });
    }
    
    // -------------------------------------------------------------------------- LISTENER
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            
            // BasketBtn and BuyBtn are acted on. BarcodeLay also uses this listener and falls
            // through the switch with no effect.
            switch(v.getId()) {
            // Buying only runs the quantity check in buyProduct.
            case R.id.BuyBtn:
                buyProduct();
                break;
            case R.id.BasketBtn:
                putBasket();
                break;
            }
        }
    };

    /**
     * Warns only when the selected quantity is more than the stock left. Example: 2 left and 3
     * chosen opens the dialog, while 3 left and 3 chosen does nothing here. The dialog has one
     * confirm button, can be cancelled and has no listeners.
     */
    private void buyProduct() {

        // 구매 가능 상품 개수보다 현재 구매개수가 크면 다이얼로그 띄움
        if(mRemainNum < mPriceQuantity.getCurQuantity()) {

            PkCustomDialog dlg = new PkCustomDialog(getActivity());
            dlg.setContentType(1);
            dlg.setTitle(getString(R.string.check_quantity_title));
            dlg.setContentText(getString(R.string.check_quantity_content));
            dlg.setOneBtnText(getString(R.string.confirm));
            dlg.setTwoBtnText(null);

            dlg.setDialogCancelable(true);
            dlg.setOnDialogButtonListener(null);
            dlg.setOnCancelDialogListener(null);
            dlg.show();
        }
    }

    private void putBasket() {
        
    }
    
    /** 남은 시간 날짜&시간 -> 시간:분 으로 뽑기 위해서 **/
    @SuppressWarnings("deprecation")
    private String getRemainDate(Date remainDate) {
        
        // Picks the largest non-zero unit among getDay, getHours and getMinutes and prints it with
        // the smaller units. Example: 0, 5 and 7 give formatInteger(5) + "시 " + formatInteger(7) +
        // "분 ". Every branch except the last ends with a space; the last is a fixed "0분".
        String ret = "";
        
        if(remainDate.getDay() >= 1) {
            // 1일 이상일 경우(전일,전시,전분 출력)
            ret = remainDate.getDay() + "일 " + StringUtil.formatInteger(remainDate.getHours()) + "시 "
                  + StringUtil.formatInteger(remainDate.getMinutes()) + "분 ";
        }
        else if(remainDate.getHours() >= 1) {
            // 1시간 이상 미만일 경우(전시,전분 출력)
            ret = StringUtil.formatInteger(remainDate.getHours()) + "시 "
                  + StringUtil.formatInteger(remainDate.getMinutes()) + "분 ";
        }
        else if(remainDate.getMinutes() >= 1) {
            // 1분 이상 약 60분 이하일 경우(전분 출력)
            ret = StringUtil.formatInteger(remainDate.getMinutes()) + "분 ";
        }
        else {
            // 1분 미만일 경우(0분 출력)
            ret = "0분";
        }
        
        return ret;
    }
    
    // 제품 정보 데이터 생성
    private void makeProductInfoData(ProductsPoiLandingData pdtData) {
        
        // Rows are added in display order: time first, then quantity. Either can be missing.
        ArrayList<ProductInfoData> infoList = new ArrayList<ProductInfoData>();
        
        // 시작날짜, 종료날짜 모두 존재하며 종료날짜가 시작날짜 이후, 현재 이후
        if(pdtData.sell_start_at != null && pdtData.sell_end_at != null
           && pdtData.sell_end_at.after(pdtData.sell_start_at) && pdtData.sell_end_at.after(new Date())) {
            Date remainDate = DateUtil.getRemainDateFromNow(pdtData.sell_end_at);
            ProductInfoData infoData = null;
            
            // 마감 3일 전이면 남은일 출력
            if(remainDate.getDate() < 3) {
                infoData = new ProductInfoData(R.drawable.icon_product_detail_01,
                                getString(R.string.goods_remain_date),
                                getRemainDate(remainDate));
            }
            else {
                infoData = new ProductInfoData(R.drawable.icon_product_detail_01,
                                getString(R.string.goods_date),
                                getSaleDate(pdtData.sell_start_at, pdtData.sell_end_at));
            }
            infoList.add(infoData);
        }
        
        // 남은수량이 0개 이상이면 수량 정보 추가
        long remainCnt = (pdtData.max_count - pdtData.sold_count);
        if(remainCnt >= 0) {
            infoList.add(new ProductInfoData(R.drawable.icon_product_detail_02,
                            getString(R.string.goods_quantity),
                            String.valueOf(remainCnt) + "개",
                            R.color.emphasize_color));
        }
        
        // Appends to mProductInfoLay; rows from a previous call stay.
        addProductInfoData(infoList);
    }
    
    /** 데이터 형식에 맞게 텍스트 생성 **/
    private String getSaleDate(Date startDate, Date endDate) {
        // The start date uses a four-digit year and the end a two-digit one, joined by "~".
        return DateUtil.getDateFormat(startDate, "yyyy.MM.dd") + "~" + DateUtil.getDateFormat(endDate, "yy.MM.dd");
    }
    
    private void addProductInfoData(ArrayList<ProductInfoData> infoList) {
        
        // Null or empty input adds nothing.
        if(null == infoList || infoList.size() <= 0) {
            return;
        }
        
        for(ProductInfoData data : infoList) {
            // Each row gets a new view and is added in list order below any existing rows.
            PkProductInfoView infoView = new PkProductInfoView(mActivity);
            
            infoView.setTitleText(data.mTitle);
            infoView.setValueText(data.mValue);
            infoView.setValueColor(data.mColor);
            infoView.setImageIcon(data.mDrawable);
            
            mProductInfoLay.addView(infoView);
        }
    }
    
    /**
     * Holds one row's icon drawable id, title, value text and color resource id; the
     * three-argument constructor sets the color to 0.
     */
    public static class ProductInfoData {
        
        int             mDrawable;
        String          mTitle;
        String          mValue;
        int             mColor;
        
        public ProductInfoData(int drawable, String title, String value) {
            this(drawable, title, value, 0);
        }
        
        public ProductInfoData(int drawable, String title, String value, int color) {
            mDrawable = drawable;
            mTitle = title;
            mValue = value;
            mColor = color;
        }
    }
}
