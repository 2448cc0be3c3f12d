/*
 * Shows the purchase screen for one goods item: the item's fields, a quantity stepper, a link to
 * the list of stores where it can be used, and POI contact and map views. onCreate sets the layout
 * and image options, looks up and wires the views, and then sends the same theme request used by
 * the goods list. A single click listener handles the header back button and, by view id, the
 * minus, plus and store controls. The quantity exists only as the text of mGoodsCount, which the
 * stepper reads and rewrites on each press.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkFixItemTmap;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

public class GoodsPurchaseActivity extends PkBaseActivity implements PkActivityInterface{
	private PkHeaderView mHeader;
	private PkNoResultView mNoResult;
	private PkViewPager mBannerPager;
	private PkCirclePageIndicator mNavigation;
	
	private ViewGroup mGoodsBanner;
	private PkImageView mGoodsImag;
	private PkTextView mGoodsTitle;
	private PkTextView mGoodsPrice;
	private PkButton mGoodsMinus;
	private PkTextView mGoodsCount;
	private PkButton mGoodsPlus;
	private PkTextView mGoodsTotalPrice;
	private PkButton mGoodsPurchase;
	private PkButton mGoodsPutBasket;
	private PkTextView mGoodsVaildDate;
	private PkTextView mGoodsRemainSize;
	private ViewGroup mForUserStoreView;
	private PkTextView mForUserStoreText;
	
	private PkTextView mPoiName;
	private PkTextView mPoiAddress;
	private PkTextView mPoiPhoneNumber;
	private PkButton mCallBtn;
	private PkButton mMapBtn;
	private PkFixItemTmap mMapView;

	private ViewGroup mBannerParentView;
	private DisplayImageOptions mOptions;
	private ImageLoader mUILImageLoader = ImageLoader.getInstance();
	private String mNextCursor = null;
	private int mTotalCount = 0;
	
	
	/**
	 * Shared by the header, both stepper buttons and the store row; the header's back button is
	 * checked first by id, and the remaining views are told apart by the switch.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View aTargetView) {

                if (aTargetView.getId() == mHeader.mLeftBtnId) {
                    sendHeaderLeftBackBtnClickLog();

                    PkIntentManager.getInstance().pop(GoodsPurchaseActivity.this);
                } else {

                	switch(aTargetView.getId()){
                	
                	case R.id.GoodsMinus:
                		// The count is read back from its text: an empty value becomes "0", values
                		// of 0 or less stay "0", and others drop by one ("3" becomes "2"). Text
                		// that is not an integer makes parseInt throw NumberFormatException.
                		String minus = mGoodsCount.getText().toString();
                		if(!StringUtil.isNull(minus)) {
                			int nCount = Integer.parseInt(minus);
                			if(nCount <= 0) {
                				minus = "0";
                			} else {
                				minus =""+ (nCount-1);
                			}
                		} else {
                			minus = "0";
                		}
                		mGoodsCount.setText(minus);
                		break;
                		
                	case R.id.GoodsPlus:
                		// An empty count becomes "1", and any other value rises by one ("2"
                		// becomes "3"); the code sets no upper limit.
                		String plus = mGoodsCount.getText().toString();
                		if(!StringUtil.isNull(plus)) {
                			int nCount = Integer.parseInt(plus);
                			plus = "" + (nCount + 1);
                		} else {
                			plus = "1";
                		}
                		mGoodsCount.setText(plus);
                		break;
                		
               		 case R.id.ForUserStore:
                		 // Opens the store list screen through PkIntentManager, which is the same
                		 // manager the back button uses to pop this screen.
                		 PkIntentManager.getInstance().push(GoodsPurchaseActivity.this, GoodsUseStoreListActivity.class, true);

                		 break;
                	}
            }
        }
	};
	
	
	
	
	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		
		mGoodsBanner = (ViewGroup) findViewById(R.id.GoodsBanner);
		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);

		mGoodsImag = (PkImageView) findViewById(R.id.GoodsImag);
		mGoodsTitle = (PkTextView) findViewById(R.id.GoodsTitle);
		mGoodsPrice = (PkTextView) findViewById(R.id.GoodsPrice);
		mGoodsMinus = (PkButton) findViewById(R.id.GoodsMinus);
		mGoodsPlus = (PkButton) findViewById(R.id.GoodsPlus);
		mGoodsCount = (PkTextView) findViewById(R.id.GoodsCount);
		mGoodsTotalPrice = (PkTextView) findViewById(R.id.GoodsTotalPrice);
		
		mGoodsPurchase = (PkButton) findViewById(R.id.GoodsPurchase);
		mGoodsPutBasket = (PkButton) findViewById(R.id.GoodsPutBasket);
		mGoodsVaildDate = (PkTextView) findViewById(R.id.GoodsVaildDate);
		mGoodsRemainSize = (PkTextView) findViewById(R.id.GoodsRemainSize);
		mForUserStoreView = (ViewGroup) findViewById(R.id.ForUserStore);
		// The title text is looked up inside the ForUserStore group, so the id TitleText resolves
		// within that row only.
		mForUserStoreText = (PkTextView) mForUserStoreView.findViewById(R.id.TitleText);
		
		mPoiName = (PkTextView) findViewById(R.id.PoiName);
		mPoiAddress = (PkTextView) findViewById(R.id.PoiAddress);
		mPoiPhoneNumber = (PkTextView) findViewById(R.id.PoiPhoneNumber);
		
		mCallBtn = (PkButton) findViewById(R.id.CallBtn);
		mMapBtn = (PkButton) findViewById(R.id.MapBtn);
		mMapView = (PkFixItemTmap) findViewById(R.id.MapView);

		mGoodsMinus.setOnClickListener(mClickListener);
		mGoodsPlus.setOnClickListener(mClickListener);
		// The number 20 is formatted into the resource string, and setMultiTextColor receives the
		// words and colors as arrays paired by index.
		String storeViewText = String.format(getResources().getString(R.string.use_store_view_text),20);
		// coloredWords holds the same "20" that is formatted into storeViewText, with its color at
		// the same index in coloredWordColors; change them together with the format argument.
		String [] coloredWords =  new String [1];
		coloredWords[0] = "20";
		int [] coloredWordColors = new int[1];
		coloredWordColors[0] = 0xFFFF615B;
		mForUserStoreText.setMultiTextColor(storeViewText, coloredWords, coloredWordColors);
		mForUserStoreView.setOnClickListener(mClickListener);
		
	}

	@Override
	public void setIntentData() {
		getIntent();
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
    		@SuppressWarnings("rawtypes")
			@Override
    		public void onNetworkEvent(String state, String errorCode,
    				int errorFlag, BeanParser aParsedObj, int aRequestType,
    				int aHeaderStatusCode, boolean isNoti) {

    			// The indicator and the connection-fail view are cleared before the error check,
    			// so every response removes the spinner.
    			hideConnectionFail();
    			hideIndicator();
    			
    			SmartLog.getInstance().w(TAG, "mNetworkListener " + state);
    			// When checkErrorFlag reports an error, the response is dropped before any state
    			// is checked.
    			if(checkErrorFlag(errorFlag, aParsedObj)) {
    				return;
    			}
    			
    			// Only the theme request's success state is passed on; other states are only
    			// logged.
    			if("NET_R_GetPoiThemes_SUCCESS".equals(state)) {
    				setThemeListData();
    			}
    			
    		}

    		

    		@SuppressWarnings("rawtypes")
			@Override
    		public void onNetworkConnectedFail(boolean isNotify, int requestID) {
    			hideIndicator();
    			showNetworkErrorScreen(null, false,true);
    		}

    		@Override
    		public void onNetworkUploadProgress(BeanParser aParsedObj,
    				int progress) {
    		}
        };
		
	}

	private void setLoadImageOption() {
		mOptions = new DisplayImageOptions.Builder()
	    .showImageOnLoading(R.drawable.fffff)
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .considerExifParams(true)
	    .delayBeforeLoading(300)
	    .build();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pk_activity_goods_purchase);

		// setIntentData and setLoadImageOption run before initActivityLayout, and the request is
		// sent only after every view has been looked up.
		setIntentData();
		setLoadImageOption();
		
		initActivityLayout();
		
		reqGetPoiThemes();
	}
	
	/********************************************
	 ** REQUEST METHOD
	 ********************************************/
    
    // 1. 테마 리스트 가져오기
 	private GetThemesParser mGetThemesParser;

 	private void reqGetPoiThemes() {
 		// mNextCursor is assigned only at its declaration in this class, so every request here is
 		// treated as a first load and shows the indicator.
 		if (StringUtil.isNull(mNextCursor)) {
 			showIndicator(null);
 		}
 		
		int limit = 20;
 		// A new parser is created for each request, and setThemeListData reads the parser created
 		// most recently.
 		mGetThemesParser = new GetThemesParser();
 		
 		// The same fixed POI id is sent on every request, as in the goods list screen.
 		long poiId = 3929576;
 		
 		NetworkManager.getInstance().reqGetPoiThemes(mGetThemesParser, mNetworkManagerListener, limit, mNextCursor, poiId, null);
 	}
    
 	// 1. 테마 리스트 세팅하기
 	private void setThemeListData() {
 		if (mGetThemesParser.mJsonObj != null && mGetThemesParser.mJsonObj.mThemes != null && mGetThemesParser.mJsonObj.mThemes.isEmpty()) {
 		}
 	}
 	
}
