/*
 * Shows the search results for one query on two pages, places and themes, held in a two-page
 * fragment pager with two tab buttons above it. onCreate reads the query and starting page from
 * the intent, adds the query to the saved recent-search list, builds the header, pager and tabs,
 * and then selects the starting page. Tab clicks and page changes both go through setTabView,
 * which restyles the buttons and sets mFromPageCode and mFromActionCode, and both tell the chosen
 * fragment to refresh or select. Each fragment sends its result count back through
 * OnChildViewDataListener, which writes it into the matching tab label. Touching the search field
 * opens SearchActivity with the current query rather than editing the text here.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.SearchResultPlaceFragment;
import com.obrara.pickat.activity.fragment.SearchResultThemeFragment;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkHeaderSearchView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class SearchResultActivity extends PkBaseActivity implements PkActivityInterface{
    /**
     * These two constants are also the pager's page indices, so the adapter, the page listener and
     * the tab listener all compare positions against them.
     */
    public static final int LIST_TYPE_PLACE = 0;
    public static final int LIST_TYPE_THEME = 1;

    private PkHeaderSearchView mHeader;
    /**
     * Holds the view id of the highlighted tab button; setTabView restyles only when a new id
     * differs from it.
     */
    private int mSelectTabId = 0;
    private ListView mAutoCompleteList;
    private ArrayList<Data> mDataArray = new ArrayList<Data>();

    public PkViewPager mOverscrollViewPager;
    private PkButton mBtnOne;
    private PkButton mBtnTwo;
    public int mReTryIndex;
    public String mSelectRetryType;
    
    /**
     * Debounce flag for the search field's touch listener; it stays true for one second after a
     * touch opens SearchActivity.
     */
    boolean mEdiTextTouchBlock = false;  
    
    /**
     * Page index to show first; it comes from the intent's "TYPE" extra and is applied at the end
     * of onCreate.
     */
    private int mCurrentListType = LIST_TYPE_PLACE;
    public String mSearchText;
    
    SearchResultPlaceFragment mSearchResultPlaceFragment;
    SearchResultThemeFragment mSearchResultThemeFragment;
    
    public ViewPagerAdapter mViewPagerAdapter;
    
	/**
	 * setTabView runs first, then setCurrentItem fires onPageSelected, which calls setTabView
	 * again with the same id; because mSelectTabId already matches, that second call changes
	 * nothing, but the fragment gets both refresh and onSelect.
	 */
	View.OnClickListener mTabClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			setTabView(v.getId());
			
			switch (v.getId()) {
			case R.id.BtnOne:
				// Clicking the tab of the page already shown only calls setTabView, with no
				// refresh.
				if (mOverscrollViewPager.getCurrentItem() != LIST_TYPE_PLACE) {
					mOverscrollViewPager.setCurrentItem(LIST_TYPE_PLACE);
					mSearchResultPlaceFragment.refreshDada();
				}
				break;
			case R.id.BtnTwo:
				if (mOverscrollViewPager.getCurrentItem() != LIST_TYPE_THEME) {
					mOverscrollViewPager.setCurrentItem(LIST_TYPE_THEME);
					mSearchResultThemeFragment.refreshData();
				}
				break;
			}
		}
	};
	
    /**
     * Keeps the tab styling in step with the shown page and tells the newly shown fragment that it
     * was selected.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float position, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == LIST_TYPE_PLACE) {
                setTabView(R.id.BtnOne);
                mSearchResultPlaceFragment.onSelect();
    		}else if (position == LIST_TYPE_THEME) {
                setTabView(R.id.BtnTwo);
                mSearchResultThemeFragment.onSelect();
    		}
        }
    };
    
    /**
     * The payload is a String "prefix:count"; "poi" updates the place tab and any other prefix
     * updates the theme tab. For example, "poi:12345" is capped to 9999 and formatted into
     * place_count. A non-String payload throws ClassCastException, and a non-numeric count throws
     * NumberFormatException.
     */
    OnChildViewDataListener mOnChildViewDataListener = new OnChildViewDataListener() {
		@Override
		public void setDatae(Object tempObj) {
			String tempString = (String) tempObj;
			if(tempString.split(":")[0].equals("poi")){
                int num = Integer.parseInt(tempString.split(":")[1]);
                if(num > 9999){
                    num = 9999;
                }
                mBtnOne.setText(String.format(getResources().getString(R.string.place_count), ""+num));
			}else{
                int num = Integer.parseInt(tempString.split(":")[1]);
                if(num > 9999){
                    num = 9999;
                }
                mBtnTwo.setText(String.format(getResources().getString(R.string.theme_count), ""+num));
			}
		}
	};
	
    @Override
    public void initActivityLayout() {
    	mHeader = (PkHeaderSearchView) findViewById(R.id.Header);
    	mHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(v.getId() == mHeader.mLeftBtnId){
                	sendHeaderLeftBackBtnClickLog();
                	PkIntentManager.getInstance().pop(SearchResultActivity.this);
                }
 			}
		});
    	
    	// mSearchText may be null when the intent has no "TEXT" extra; the cursor is put after the
    	// last character.
    	if(!StringUtil.isNull(mSearchText)){
    		mHeader.mSearchEditText.setText(mSearchText);
    		mHeader.mSearchEditText.setSelection(mSearchText.length());
    	}
         
        // Returning false leaves the touch unconsumed. The extras are put on PkIntentManager
        // before push, and the delayed reset lets a later touch open the search screen again after
        // one second.
        mHeader.mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(!mEdiTextTouchBlock){
					mEdiTextTouchBlock = true;
				    PkIntentManager.getInstance().putExtra("NO_INTENT_ANIM", true);
				    PkIntentManager.getInstance().putExtra("TEXT", mSearchText);
		            PkIntentManager.getInstance().push(SearchResultActivity.this,SearchActivity.class, true, 0, false);
		            mHeader.postDelayed(new Runnable() {
						@Override
						public void run() {
							mEdiTextTouchBlock = false;
						}
					}, 1000);
				}
				return false;
			}
		});
        
        // The keyboard is hidden on both gaining and losing focus; posting with zero delay runs
        // the hide after the current focus event has finished.
        mHeader.mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				SmartLog.getInstance().w(TAG,"onFocusChange "+ hasFocus);
				mHeader.postDelayed(new Runnable() {
					@Override
					public void run() {
						mHeader.mSearchEditText.hideKeyboard();
					}
				}, 0);
			}
		});
        
		// The pager's adapter constructor creates both fragments, so the listener calls at the end
		// of this method depend on the adapter being built first.
		setMainTabView(false);
        
        mOverscrollViewPager = (PkViewPager) findViewById(R.id.OverscrollViewpager);
        mOverscrollViewPager.setPagingEnabled(false);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mOverscrollViewPager.setAdapter(mViewPagerAdapter);
        mOverscrollViewPager.setOnPageChangeListener(mOnPageChangeListener);
        
        mBtnOne = (PkButton)findViewById(R.id.BtnOne);
        mBtnTwo = (PkButton)findViewById(R.id.BtnTwo);
        mBtnOne.setText(getResources().getString(R.string.common_place));
        mBtnTwo.setText(getResources().getString(R.string.common_theme));
         
        mBtnOne.setOnClickListener(mTabClickListener);
        mBtnTwo.setOnClickListener(mTabClickListener);
         
        // Set directly, without setTabView, so the place tab counts as already selected and a
        // later setTabView(BtnOne) restyles nothing.
        mSelectTabId = mBtnOne.getId();
         
        mAutoCompleteList = (ListView)findViewById(R.id.AutoCompleteList);
        mAutoCompleteList.setVisibility(View.GONE);
        mAutoCompleteList.setOnTouchListener(mOnListTouchListener);
        
        // Attaches the count listener to the fragments the adapter constructor just created;
        // instantiateItem attaches it again to whatever fragment the pager actually shows.
        mSearchResultPlaceFragment.setOnChildViewDataListener(mOnChildViewDataListener);
        mSearchResultThemeFragment.setOnChildViewDataListener(mOnChildViewDataListener);
    }
    
    /**
     * Moves focus to the touched list; returning false lets the list still handle the touch
     * itself.
     */
    public View.OnTouchListener mOnListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
        	v.requestFocus();
            return false;
        }
    };
	
    @Override
	public void onBackPressed() {
    	super.onBackPressed();
	}

    @Override
    public void setIntentData() {
        // When "TYPE" is missing, the current value, LIST_TYPE_PLACE, is kept.
        mCurrentListType = getIntent().getIntExtra("TYPE", mCurrentListType); 
        mSearchText = getIntent().getStringExtra("TEXT");
        // Runs before initActivityLayout, so the query is saved even if it is null.
        setLatestSearchWord(mSearchText);
    }

    @Override
	protected void controlTotalSearch() {
    	SmartLog.getInstance().w(TAG,"controlTotalSearch "+ TAG);
        // The fake pop is done before the base class handles the total search.
        PkIntentManager.getInstance().popForFake(SearchResultActivity.this);
		super.controlTotalSearch();
	}

	// Stores the current word first, followed by up to 19 earlier words without duplicates
	private void setLatestSearchWord(String textStr) {
        // Each entry is the query, the ":&:" separator and the formatted date; older entries are
        // matched by the text before their last ":&:".
        String saveWordString = mSearchText + ":&:" + DateUtil.getDateFormatTime("MM월dd일");
        
        ArrayList<String> wordArr = new ArrayList<String>();
        wordArr.add(saveWordString);
        
        ArrayList<String> temp = SharedPreferenceManager.getInstance().getLatestSearchWord();
        // One slot is already taken by the new entry, so at most 19 older ones are copied. If the
        // query is "cafe", a saved "cafe:&:<date>" is skipped, and the remaining entries are
        // copied in order until count reaches zero.
        int count = 19;
        if(temp != null){
            int tempSize = temp.size();
            for(int i=0; i< tempSize;i++){
            	if(count > 0 && !temp.get(i).substring(0, temp.get(i).lastIndexOf(":&:")).equals(mSearchText)){
            		count--;
                    wordArr.add(temp.get(i));
            	}
                // Logged for every stored entry, including skipped ones.
                SmartLog.getInstance().w(TAG,"SAVE WORD "+ temp.get(i));
            }
        }
        SharedPreferenceManager.getInstance().setLatestSearchWord(wordArr);
	}

	/**
	 * Row model for mDataArray, which backs AutoCompleteListAdapter; only searchText is read when
	 * binding a row.
	 */
	protected class Data {
        protected String searchText;
        protected int image;
        protected String time;
    }

    public void initNetworkListener() {

    	// Any completed network event hides the connection-failure indicator; upload progress and
    	// connection failures are ignored.
    	mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}
			@Override
			public void onNetworkEvent(String tag, String url, int sequence, BeanParser parser,int nStatusCode, int cacheCode, boolean isMoreData) {
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean retry, int index) {
			}
		};
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setIntentData must run before initActivityLayout, because the header text comes from
        // mSearchText; the starting page is selected only after the pager has its adapter.
        // Selecting page 0 on a fresh pager causes no page change, so onPageSelected fires only
        // for the theme page.
        setContentView(R.layout.pk_activity_search);
        setPkImageLoader();
        setIntentData();
        initActivityLayout();
        
        mOverscrollViewPager.setCurrentItem(mCurrentListType);
    }
    
    /**
     * Implemented once by mOnChildViewDataListener and given to both fragments so they can report
     * their result counts.
     */
    public interface OnChildViewDataListener{
    	void setDatae(Object tempObj);
    }
    
    class ViewPagerAdapter extends FragmentPagerAdapter { 
            
        /**
         * Fragments are created here so that the activity fields exist before any page is built.
         */
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

        	mSearchResultPlaceFragment = SearchResultPlaceFragment.newInstance();
        	mSearchResultThemeFragment = SearchResultThemeFragment.newInstance();
        }
        
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == LIST_TYPE_PLACE) {
                mSearchResultPlaceFragment = (SearchResultPlaceFragment) item;
                mSearchResultPlaceFragment.setOnChildViewDataListener(mOnChildViewDataListener);
            } else if (position == LIST_TYPE_THEME) {
                mSearchResultThemeFragment = (SearchResultThemeFragment) item;
                mSearchResultThemeFragment.setOnChildViewDataListener(mOnChildViewDataListener);
            }
            return item;
        }
    
        @Override
        public Fragment getItem(int index) {

        	SmartLog.getInstance().w(TAG,"setResultView ViewPagerAdapter getItem ");
            if(index == LIST_TYPE_PLACE){
                return mSearchResultPlaceFragment;
            }else if(index == LIST_TYPE_THEME){
                return mSearchResultThemeFragment;
            }
            
            return null;
        }
    }

    private void setTabView(int id)
    {
        // The selected tab gets the white background and the other the gray one; repeating a click
        // on the selected tab restyles nothing but still stores the id.
        if (id == R.id.BtnOne && mSelectTabId != id)
        {
            this.mBtnOne.setBackgroundResource(R.drawable.btn_white);
            this.mBtnOne.setTextColor(-9522867);
            this.mBtnTwo.setBackgroundResource(R.drawable.btn_gray);
            this.mBtnTwo.setTextColor(-7763575);
            mFromPageCode = mCurPageCode;
            mFromActionCode = "S07";
        }
        else if (id == R.id.BtnTwo && this.mSelectTabId != id)
        {
            this.mBtnTwo.setBackgroundResource(R.drawable.btn_white);
            this.mBtnTwo.setTextColor(-9522867);
            this.mBtnOne.setBackgroundResource(R.drawable.btn_gray);
            this.mBtnOne.setTextColor(-7763575);
            mFromPageCode = mCurPageCode;
            mFromActionCode = "S06";
        }
        this.mSelectTabId = id;
    }
    
    private class AutoCompleteListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        int mListItemLayout;
        boolean show = false;
        int showPosition = 0;
 
        public AutoCompleteListAdapter(Context context, int listItemLayout) {
            super();
            this.mInflater = LayoutInflater.from(context);
            this.mListItemLayout = listItemLayout;
        }
 
        @Override
        public int getCount() {
            // The row count comes straight from the activity's mDataArray; getItem and getItemId
            // return fixed values, so rows are identified by position only.
            return mDataArray.size();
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
            
            ViewHolder holder;
            // View-holder pattern: the child views are looked up once per inflated row and kept in
            // the row's tag, so recycled rows skip findViewById.
            if (convertView == null)
            {
                convertView = mInflater.inflate(this.mListItemLayout, parent, false);
                
                holder = new ViewHolder();
                
                holder.mIconListItemLay = (ViewGroup) convertView.findViewById(R.id.IconListItemLay);
                holder.mIconListItemLay_Icon = (ImageView)holder.mIconListItemLay.findViewById(R.id.IconListItemLayIcon);
                holder.mIconListItemLay_TitleText = (TextView)holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleText);
                holder.mIconListItemLay_TitleSubText = (TextView)holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleSubText);

                holder.mTextListItemLay = (ViewGroup) convertView.findViewById(R.id.TextListItemLay);
                holder.mTextListItemLay_TitleText = (TextView)holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleText);
                holder.mTextListItemLay_TitleSubText = (TextView)holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleSubText);

                holder.mDeleteListItemLay= (ViewGroup) convertView.findViewById(R.id.DeleteListItemLay);
                holder.mDeleteListItemLay_TitleText = (TextView)holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayTitleText);
                holder.mDeleteListItemLay_DeleteBtn = (Button)holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayDeleteBtn);
                holder.mIconListItemLay.setVisibility(View.VISIBLE);
                
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            
            Data data = mDataArray.get(position);
            holder.mIconListItemLay_TitleText.setText(data.searchText);

            // The row's Data is kept on the icon layout as its tag, and holder.index records the
            // position last bound to this view.
            holder.mIconListItemLay.setTag(data);
            holder.mIconListItemLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

            holder.index = position;
            return convertView;
            
		};
		private class ViewHolder {
			private ViewGroup mIconListItemLay;
			public Button mDeleteListItemLay_DeleteBtn;
			public TextView mDeleteListItemLay_TitleText;
			public ViewGroup mDeleteListItemLay;
			public TextView mTextListItemLay_TitleSubText;
			public TextView mTextListItemLay_TitleText;
			public ViewGroup mTextListItemLay;
			public TextView mIconListItemLay_TitleSubText;
			public TextView mIconListItemLay_TitleText;
			public ImageView mIconListItemLay_Icon;
			public int index;
			
		}
    }
}
