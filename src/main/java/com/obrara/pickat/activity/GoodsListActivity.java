/*
 * Shows a paged list of themes fetched from the network, two themes per row, beneath a three-page
 * banner that sits in the list header. onCreate sets the layout, builds the image options, wires
 * the views and then asks for the first page. The network listener sends a success state to
 * setThemeListData, which pairs the themes into ThemeItemData rows, appends them to mThemesData
 * and refreshes ListAdapter. mNextCursor carries the paging position between requests.
 * controlListPage keeps the last-item-visible listener and the list footer attached while a cursor
 * exists and removes them once it is empty, so scrolling to the end fetches the next page only
 * while more pages remain.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ListThemeItem;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkGoodsListImageView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class GoodsListActivity extends PkBaseActivity implements PkActivityInterface{
	private PkHeaderView mHeader;
	private PkNoResultView mNoResult;
	private PkListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Rows of the list, each holding one or two themes; pages are appended in arrival order and
	 * the adapter's count is this list's size.
	 */
	private ArrayList<ThemeItemData> mThemesData = new ArrayList<ThemeItemData>();
	private ImageLoader mUILImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOptions;
	/**
	 * Null until a response supplies a cursor; a null or empty value means the next request is a
	 * first load (indicator shown) and, after a response, that no further page exists.
	 */
	private String mNextCursor = null;
	private int mTotalCount = 0;
	
	/** banner **/
	private View mBanner;
	private	ViewGroup mBannerParentView;
	private	PkViewPager mBannerPager;
	private	PkCirclePageIndicator mNavigation;
	private	GoodesBannerPagerAdapter mBannerAdapter;
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View aTargetView) {
                // Only the header's left button is handled: it logs the back click and pops this
                // activity through PkIntentManager, and any other view id falls through with no
                // effect.
                if (aTargetView.getId() == mHeader.mLeftBtnId) {
                    sendHeaderLeftBackBtnClickLog();

                    PkIntentManager.getInstance().pop(GoodsListActivity.this);
                    return;
                }

            }
        };
         
        /**
         * Requests the next page using the current mNextCursor; controlListPage detaches this
         * listener when no cursor remains, which stops further requests.
         */
        PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            	reqGetPoiThemes();
            }
        };
	
	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		
		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);
		
		mListView = (PkListView) findViewById(R.id.ListView);
		mListView.setBackgroundResource(R.color.pickat_gray_bg);
		mListView.setDividerHeight(0);

		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		
		//banner
		addBanner(mListView);

		// The adapter is set after addBanner has added the header view, because ListView on older
		// platform versions rejects addHeaderView once an adapter is set.
		mListAdapter = new ListAdapter(this);
		mListView.setAdapter(mListAdapter);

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
    			// so both error and success responses remove the spinner shown by reqGetPoiThemes.
    			hideConnectionFail();
    			hideIndicator();
    			
    			SmartLog.getInstance().w(TAG, "mNetworkListener " + state);
    			// When checkErrorFlag reports an error, the response is dropped and the list data
    			// stays as it was.
    			if(checkErrorFlag(errorFlag, aParsedObj)) {
    				return;
    			}
    			
    			// Only the theme request's success state updates the list; other states are only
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
		// These options are shared by every image load in getView: a placeholder while loading,
		// memory and disk caching, EXIF orientation applied, and a 300 ms delay before each load
		// starts.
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
		
		setContentView(R.layout.pk_activity_goods_list);

		setIntentData();
		// mOptions must exist before any row is drawn, since getView passes it to each image load.
		setLoadImageOption();
		
		initActivityLayout();
		
		// The first request runs with a null cursor, so reqGetPoiThemes shows the loading
		// indicator.
		reqGetPoiThemes();
	}
	
	private void addBanner(PkListView listView) {
		// The list is passed as the parent only for layout params (attachToRoot false);
		// addHeaderView does the actual attaching.
		mBanner = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.pk_view_banner, listView, false);
		listView.addHeaderView(mBanner);
		
		mBannerParentView = (ViewGroup) mBanner.findViewById(R.id.BannerParentView);
		mBannerPager = (PkViewPager) mBannerParentView.findViewById(R.id.BannerPager);
		mNavigation = (PkCirclePageIndicator)mBannerParentView.findViewById(R.id.Navigation);
		
		final ArrayList<Integer> data = new ArrayList<Integer>();
		
		//set adapter
		mBannerAdapter = new GoodesBannerPagerAdapter(this);
		mBannerPager.setAdapter(mBannerAdapter);
		// Density converts dp to pixels for the indicator: at density 2.0 the radius is 10 px and
		// the stroke is 4 px.
		float density = getResources().getDisplayMetrics().density;
		
		//set page indicator
		mNavigation.setViewPager(mBannerPager);
		mNavigation.setRadius(5 * density);
		mNavigation.setPageColor(0xFFD4D4D4);
		mNavigation.setFillColor(0xFF6EB14D);
		mNavigation.setStrokeColor(0xFFD4D4D4);
		mNavigation.setStrokeWidth(2 * density);
	}
	
	
    /**
     * Builds one row per ThemeItemData, recycling row views through a ThemeHolder stored as each
     * view's tag.
     */
    private class ListAdapter extends BaseAdapter
	{
    	private int mListItemLayout;
    	private LayoutInflater mInflater;
		public ListAdapter(Context context) {
			mListItemLayout = R.layout.pk_layout_list_item_goods_list;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mThemesData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ThemeHolder holder = null;
			// A new view is inflated and its children looked up only once; a recycled view reuses
			// the holder from its tag and skips the findViewById calls.
			if(convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);
				
				holder = new ThemeHolder();
				holder.mTopPadding = convertView.findViewById(R.id.TopPadding);
				holder.mLayOne = (ViewGroup)convertView.findViewById(R.id.LayOne);
				holder.mLoadImageLayOne = (ViewGroup)convertView.findViewById(R.id.LoadImageLayOne);
				holder.mLoadImageOne = (PkGoodsListImageView)convertView.findViewById(R.id.LoadImageOne);
				holder.mTextOne = (PkTextView)convertView.findViewById(R.id.TextOne);
				holder.mLayIconOne = (ViewGroup)convertView.findViewById(R.id.LayIconOne);
				holder.mCountOne = (PkTextView)holder.mLayIconOne.findViewById(R.id.CountOne);
				holder.mIconImgOne = (PkImageView)holder.mLayIconOne.findViewById(R.id.IconImgOne);
				holder.mLayTwo = (ViewGroup)convertView.findViewById(R.id.LayTwo);
				holder.mLoadImageLayTwo = (ViewGroup)convertView.findViewById(R.id.LoadImageLayTwo);
				holder.mLoadImageTwo = (PkGoodsListImageView)convertView.findViewById(R.id.LoadImageTwo);
				holder.mTextTwo = (PkTextView)convertView.findViewById(R.id.TextTwo);
				holder.mLayIconTwo = (ViewGroup)convertView.findViewById(R.id.LayIconTwo);
				holder.mCountTwo = (PkTextView)holder.mLayIconTwo.findViewById(R.id.CountTwo);
				holder.mIconImgTwo = (PkImageView)holder.mLayIconTwo.findViewById(R.id.IconImgTwo);
				convertView.setTag(holder);
			}else {
				holder = (ThemeHolder) convertView.getTag();
			}
			
			ThemeItemData themeData = mThemesData.get(position);
			// Slot 0 is filled for every row built by setThemeListData, so only slot 1 needs a
			// null check.
			ListThemeItem themeOne = 	themeData.items[0];
			
			// Both branches set visibility because a recycled view may come from another position;
			// only the first row shows the top padding.
			if(position == 0) {
				holder.mTopPadding.setVisibility(View.VISIBLE);
			}else {
				holder.mTopPadding.setVisibility(View.GONE);
			}
			
			if(themeOne.getItemImg() != null)
				holder.mLoadImageOne.setImagedUrl(themeOne.getItemImg(), mOptions, mUILImageLoader, true, ImageView.ScaleType.CENTER_CROP);
			holder.mTextOne.setText(themeOne.getItemName());
			holder.mCountOne.setText("10000");
			// The tag encodes "row:slot", for example "3:0", which mListItemClickListener splits
			// back apart.
			holder.mIconImgOne.setTag(""+position + ":" + 0);
			holder.mIconImgOne.setOnClickListener(mListItemClickListener);
			
			// Slot 1 is null only on the last row of an odd theme count. INVISIBLE keeps the
			// slot's space in the layout. Both branches reset visibility and enabled state,
			// because a recycled row may have shown a second item before.
			if(themeData.items[1] != null) {
				holder.mLayTwo.setVisibility(View.VISIBLE);
				holder.mLayTwo.setEnabled(true);
				
				ListThemeItem themeTwo = 	themeData.items[1];
				if(themeTwo.getItemImg() != null)
					holder.mLoadImageTwo.setImagedUrl(themeTwo.getItemImg(), mOptions, mUILImageLoader, true, ImageView.ScaleType.CENTER_CROP);
				holder.mTextTwo.setText(themeTwo.getItemName());
				holder.mCountTwo.setText("2000");
				holder.mIconImgTwo.setTag(""+position + ":" + 1);
				holder.mIconImgTwo.setOnClickListener(mListItemClickListener);
			} else {
				holder.mLayTwo.setVisibility(View.INVISIBLE);
				holder.mLayTwo.setEnabled(false);
			}
			
			
			return convertView;
		}
		

		/**
		 * Splits the "row:slot" tag set in getView and toasts it; a tag of "3:1" shows "3 : 1".
		 */
		View.OnClickListener mListItemClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String tag = (String)v.getTag();
				String [] touchedItem = tag.split(":");
				String toastMessage = touchedItem[0] + " : " + touchedItem[1];
				ToastManager.getInstance().showPickatToast(toastMessage);
			}
		};
		
		
		/**
		 * Caches the child views of one row so getView looks them up only when it inflates a new
		 * row.
		 */
		private class ThemeHolder {
			public View mTopPadding;
			public ViewGroup mLayOne;
			public ViewGroup mLoadImageLayOne;
			public PkGoodsListImageView mLoadImageOne;
			public PkTextView mTextOne;
			public ViewGroup mLayIconOne;
			public PkTextView mCountOne;
			public PkImageView mIconImgOne;
			public ViewGroup mLayTwo;
			public ViewGroup mLoadImageLayTwo;
			public PkGoodsListImageView mLoadImageTwo;
			public PkTextView mTextTwo;
			public ViewGroup mLayIconTwo;
			public PkTextView mCountTwo;
			public PkImageView mIconImgTwo;
		}
	}
	
    
	/**
	 * Serves a fixed three banner pages. instantiateItem returns the page view itself, so
	 * isViewFromObject compares by identity and destroyItem removes that same view from the pager.
	 */
	private class GoodesBannerPagerAdapter extends PagerAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private View mConvertView;
		
		public GoodesBannerPagerAdapter(Context aContext) {
			mContext = aContext;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each call inflates a fresh page; mConvertView refers only to the page created most
			// recently.
			mConvertView = mInflater.inflate(R.layout.pk_view_item_goods_list_banner, container, false);

			PkImageView mLoadImg = (PkImageView) mConvertView.findViewById(R.id.LoadImg);
			ViewGroup mTextLay = (ViewGroup) mConvertView.findViewById(R.id.TextLay);
			PkTextView mTextOne = (PkTextView) mConvertView.findViewById(R.id.TextOne);
			PkTextView mTextTwo = (PkTextView) mConvertView.findViewById(R.id.TextTwo);
			
			// Appends the page position to the text from the layout, so page 2 reads "<layout
			// text> : 2".
			mTextOne.setText( mTextOne.getText().toString() + " : " + position);
			
			((ViewPager) container).addView(mConvertView);
			return mConvertView;
		}
	}

    /********************************************
     ** INNER CLASS
     ********************************************/
    class ThemeItemData {
    	/**
    	 * Fixed at two slots: index 0 is always set by setThemeListData, and index 1 is null when
    	 * the row has only one theme.
    	 */
    	ListThemeItem[] items = new ListThemeItem[2];
    }
	
	/********************************************
	 ** REQUEST METHOD
	 ********************************************/
    
    // 1. 테마 리스트 가져오기
 	private GetThemesParser mGetThemesParser;

 	private void reqGetPoiThemes() {
 		// The full-screen indicator appears only on a first load; later pages rely on the list
 		// footer.
 		if (StringUtil.isNull(mNextCursor)) {
 			showIndicator(null);
 		}
 		
		int limit = 20;
 		// A new parser is created for each request, and setThemeListData reads whichever parser
 		// was created last.
 		mGetThemesParser = new GetThemesParser();
 		
 		// The same fixed POI id is sent on every request.
 		long poiId = 3929576;
 		
 		NetworkManager.getInstance().reqGetPoiThemes(mGetThemesParser, mNetworkManagerListener, limit, mNextCursor, poiId, null);
 	}
    
 	// 1. 테마 리스트 세팅하기
 	private void setThemeListData() {
 		// A missing body, a null theme list or an empty one shows the no-result view; rows already
 		// loaded stay in mThemesData.
 		if (mGetThemesParser.mJsonObj == null || mGetThemesParser.mJsonObj.mThemes == null || mGetThemesParser.mJsonObj.mThemes.isEmpty()) {
 			setNoResultView();
 		} else {
 			// The cursor and total are stored before the rows are appended, so controlListPage
 			// below sees the new cursor.
 			mNextCursor = mGetThemesParser.mJsonObj.mPaging.next;
 			mTotalCount = mGetThemesParser.mJsonObj.mTotalCount;
			ArrayList<ThemeBaseData> data = mGetThemesParser.mJsonObj.mThemes;
			
			int listSize = data.size();
			// two themes per list row
			for(int i = 0 ; i < listSize ; i++) {
				// Only even indices start a row, and the next theme fills slot 1 when it exists: 5
				// themes give rows (0,1), (2,3) and (4,null). Each theme is cast to ListThemeItem,
				// so another ThemeBaseData subtype would throw ClassCastException.
				if( i % 2 == 0) {
					ThemeItemData themeData = new ThemeItemData();
					themeData.items[0] = (ListThemeItem)data.get(i);
					if(i+1 < data.size()) 
						themeData.items[1] = (ListThemeItem)data.get(i+1);
					
					mThemesData.add(themeData);
				}
			}
			// Footer and listener state are settled before the adapter is told to redraw with the
			// new rows.
			controlListPage(mNextCursor);
			mListAdapter.notifyDataSetChanged();
 		}
 	}
 	
 	// 1. 테마 리스트가 없을 경우 
 	private void setNoResultView() {
 		// The list jumps to the top, and postDelayed with a delay of 0 moves the visibility change
 		// to a later pass of the UI thread's message queue.
 		mListView.setSelection(0);
 		
		mNoResult.postDelayed(new Runnable() {
		    
		    @Override
		    public void run() {
		    	mNoResult.setVisibility(View.VISIBLE);
		    }
		}, 0);
 	}
 	
 	// 2. 리스트뷰 처리 
 	protected void controlListPage(String nextCursor) {
 		// Each page that arrives hides the no-result view.
 		mNoResult.setVisibility(View.GONE);
 	
 		// Without a cursor the listener is removed and the footer hidden, so scrolling to the end
 		// no longer requests. With a cursor the footer's update is completed, and the listener and
 		// footer are reattached only when they had been detached.
 		if(StringUtil.isNull(nextCursor)) {
 			mListView.setOnLastItemVisibleListener(null);
 			mListView.setUpdateFooterVisibility(mListAdapter,false); 
 		} else {
 			mListView.onFooterUpdateComplete();

 			if(mListView.getOnLastItemVisibleListener() == null) {
 				mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
 				mListView.setUpdateFooterVisibility(mListAdapter,true); 
 			}
 		}
 	}
}
