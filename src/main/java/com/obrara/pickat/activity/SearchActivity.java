/*
 * Runs a search screen where typing in the header box is debounced into auto-complete requests,
 * and results are shown as a highlighted list. The network listener fills the shared `mDataArray`
 * with POI rows first, then theme rows, and the list adapter reads from it. Submitting from the
 * keyboard, or tapping a row, broadcasts the total-search action, stores page and action codes in
 * `PkIntentManager`, then calls `sendSearchResult`. Below the box, a two-page pager with popular
 * and recent-word fragments is switched by two buttons, and `setTabView` keeps the button styling
 * in step with the visible page. `onCreate` must read the intent before building the layout,
 * because the layout pre-fills the box from the intent text.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.SearchLatelySearchWordFragment;
import com.obrara.pickat.activity.fragment.SearchPopularFragment;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetAutoCompleteParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkHeaderSearchView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends PkBaseActivity implements PkActivityInterface {
	
	/**
	 * Initial query taken from the "TEXT" extra. `initActivityLayout` writes it into the box,
	 * which fires the text watcher and schedules a request.
	 */
	private String mSearchText;
	
	private PkHeaderSearchView mHeader;
	private ListView mAutoCompleteList;
	
	private PkViewPager mOverscrollViewPager;
	private ViewPagerAdapter mViewPagerAdapter;
	/**
	 * Id of the button currently styled as selected. It starts at 0 and is set to `mBtnOne`'s id
	 * during layout setup, so the first tab counts as already selected.
	 */
	private int mSelectTabId = 0;
	
	private Button mBtnOne;	
	private Button mBtnTwo;
	
	private AutoCompleteListAdapter mAutoCompleteListAdapter;
	
	/**
	 * Backing list for the auto-complete adapter, shared by the text watcher, the network listener
	 * and the row click handler. Every change to it here is followed by `notifyDataSetChanged`.
	 */
	private ArrayList<Data> mDataArray = new ArrayList<Data>();
	
	/**
	 * Replaced by each `reqGetAutoComplete` call. On success the listener reads `mJsonObj` from
	 * whichever parser was assigned last.
	 */
	GetAutoCompleteParser mGetAutoCompleteParser;
	SearchPopularFragment mSearchPopularFragment;
	SearchLatelySearchWordFragment mSearchLatelySearchWordFragment;
	
	PkNoResultView mNoResult;
	
	/**
	 * Pending debounce timer, or null when none is pending. Both the text watcher and the keyboard
	 * search action cancel it.
	 */
	CountDownTimer mTimer;
    public interface OnRefreshDataListener {
        public void onRefreshData();
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke cancels the previous timer, so only the last text in a quick burst is
            // sent. Typing "a", "ab", "abc" within 500 ms sends one request, for "abc".
            if(mTimer != null) {
            	mTimer.cancel();
            	mTimer = null;
            }
            if (s.length() != 0) {
            	// Debounce auto-complete requests while the user is typing
            	int cntDown = 500;
            	// `onTick` does nothing; only `onFinish` matters. `reqGetAutoComplete` reads the
            	// box's text at that moment rather than `s`.
            	int intVal = 500;
            	mTimer = new CountDownTimer(cntDown, intVal) {
                    public void onTick(long millisUntilFinished) {
                    	
                    }
                    public void onFinish() {            		
                    	reqGetAutoComplete();
                    }
                 }.start();
            } else {            	            
            	// Clearing the box empties the list with no request, and any pending timer was
            	// already cancelled above.
            	mDataArray.clear();
            	mAutoCompleteListAdapter.notifyDataSetChanged();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // Uses the box's live length. An empty box hides and disables the delete icon, and
            // hides both the list and the no-result view.
            int length = mHeader.mSearchEditText.getText().length();
            if(length > 0){
            	mHeader.mDeleteIcon.setVisibility(View.VISIBLE);
				mHeader.mDeleteIcon.setEnabled(true);
				mAutoCompleteList.setVisibility(View.VISIBLE);
            } else {
            	mHeader.mDeleteIcon.setVisibility(View.INVISIBLE);
            	mHeader.mDeleteIcon.setEnabled(false);
            	mAutoCompleteList.setVisibility(View.GONE);
            	mNoResult.setVisibility(View.GONE);
            }
        }
    };
    
    public View.OnTouchListener mOnListTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
            // Touching the list hides the keyboard and moves focus to the list. Returning false
            // lets the list still scroll and deliver row clicks.
            mHeader.mSearchEditText.hideKeyboard();
            v.requestFocus();
            return false;
		}
    };
    
    private TextView.OnEditorActionListener mSearchListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        	SmartLog.getInstance().w("TAG", "onEditorAction~~~");
        	
        	// The in-flight auto-complete request is cancelled only when a timer was still
        	// pending. This keeps a late suggestion response from arriving after the search is
        	// submitted.
        	if (mTimer != null) {
            	mTimer.cancel();
            	mTimer = null;
            	NetworkManager.getInstance().cancelRequest(mNetworkManagerListener);
            }
        	
        	// The broadcast is limited to receivers holding the app's permission.
        	Intent intent = new Intent("com.obrara.pickat.action.total_search");   			
			sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
			
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
        	PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "S15");
			
			// Type 0 is the same value a tapped POI row passes. Returning true consumes the
			// keyboard action.
			sendSearchResult(mHeader.mSearchEditText.getText().toString(), 0);
			
            return true;
        } 
    };
	
	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderSearchView) findViewById(R.id.Header);
		mHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the header's left button reacts: it logs C01 toward P005 and pops this
				// screen.
				if (v.getId() == mHeader.mLeftBtnId) {
					BiLogManager.getInstance().setPageInfo(
							mCurPageCode, "C01", "P005", null, null);
					BiLogManager.getInstance().sendLog();
					PkIntentManager.getInstance().pop(SearchActivity.this);
				}
			}
		});
		
		mHeader.mDeleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				BiLogManager.getInstance().setPageInfo(
						mCurPageCode, "S17", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				// Emptying the text runs the watcher's empty branch, which clears the list and
				// hides the icon, the list and the no-result view.
				mHeader.mSearchEditText.setText("");
			}
		});
		mHeader.mSearchEditText.setHint(R.string.total_search_hint_text);
		mHeader.mSearchEditText.setOnEditorActionListener(mSearchListener);
		mHeader.mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mHeader.mSearchEditText.addTextChangedListener(mTextWatcher);				                
		mHeader.mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				SmartLog.getInstance().w(TAG, "onFocusChange " +  hasFocus);
			}
		});
		mHeader.mSearchEditText.requestFocus();        
        
		mOverscrollViewPager = (PkViewPager) findViewById(R.id.OverscrollViewpager);
		mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mOverscrollViewPager.setAdapter(mViewPagerAdapter);
		mOverscrollViewPager.setOnPageChangeListener(mOnPageChangeListener);
		
		
		mBtnOne = (Button) findViewById(R.id.BtnOne);	
		mBtnTwo = (Button) findViewById(R.id.BtnTwo);
		
		mBtnOne.setText(getResources().getString(R.string.popular));
		mBtnTwo.setText(getResources().getString(R.string.lately_search_word));
		
		mBtnOne.setOnClickListener(mTabClickListener);		
		mBtnTwo.setOnClickListener(mTabClickListener);        
        
		// Without this, the first press of `BtnOne` would restyle buttons that are already in the
		// selected state.
		mSelectTabId = mBtnOne.getId();
        
        mAutoCompleteList = (ListView) findViewById(R.id.AutoCompleteList);
        mAutoCompleteListAdapter = new AutoCompleteListAdapter(this, R.layout.pk_layout_list_item_search);
        mAutoCompleteList.setAdapter(mAutoCompleteListAdapter);
        mAutoCompleteList.setOnTouchListener(mOnListTouchListener);
        
        mNoResult = (PkNoResultView) findViewById(R.id.NoResult);       
        
        // This must stay after the watcher is added and after the list, adapter and no-result view
        // are assigned, since `setText` calls the watcher, which touches them. The cursor is
        // placed at the end of the pre-filled text.
        if(!StringUtil.isNull(mSearchText)) {
        	mHeader.mSearchEditText.setText(mSearchText);
    		mHeader.mSearchEditText.setSelection(mSearchText.length());
        }
	}

	@Override
	public void setIntentData() {
		mSearchText = getIntent().getStringExtra("TEXT");
		mIsNoIntentAnim = getIntent().getBooleanExtra("NO_INTENT_ANIM", false);
	}
	
	@Override
	protected void controlTotalSearch() {
		SmartLog.getInstance().w(TAG, "controlTotalSearch " + TAG + " : " + mIsNoIntentAnim);
		
    	Handler handler = new Handler();
		// `popForFake` runs 400 ms after the base class handling below has already started.
		handler.postDelayed(new Runnable() {
		@Override
		public void run() {	
			PkIntentManager.getInstance().popForFake(SearchActivity.this);
		}
		}, 400);
		
		super.controlTotalSearch();
	}

	@Override
	public void initNetworkListener() {
		// Every event first hides the connection-fail view and the indicator. Results are handled
		// only when `checkErrorFlag` returns false.
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkEvent(String action, String errorCode, int errorFlag, BeanParser beanParser, int statusCode, int reqId, boolean isCache) {
				hideConnectionFail();
				hideIndicator();
				
				SmartLog.getInstance().w(SearchActivity.this.TAG, "onNetworkEvent  " + action);
				
				if (!checkErrorFlag(errorFlag, beanParser)) {					
					if ("NET_R_GET_AUTO_COMPLETE_SUCCESS".equals(action)) {
						
						// Each success replaces the list rather than appending to it.
						mDataArray.clear();
						
						if(mGetAutoCompleteParser != null && mGetAutoCompleteParser.mJsonObj != null) {
							
							// POIs are added before themes with type 1 and themes get type 0. With
							// 2 POIs and 1 theme, rows 0–1 are POIs and row 2 is a theme.
							ArrayList<String> poiList = mGetAutoCompleteParser.mJsonObj.pois;
							ArrayList<String> themeList = mGetAutoCompleteParser.mJsonObj.themes;
							
							if(poiList != null) {								
								int size = poiList.size();
								for (int i = 0; i < size; i++) {
									Data data = new Data();
									data.type = 1;
									data.name = poiList.get(i);
									mDataArray.add(data);
								}
							}
							
							if(themeList != null) {								
								int size = themeList.size();
								for (int i = 0; i < size; i++) {
									Data data = new Data();
									data.type = 0;
									data.name = themeList.get(i);
									mDataArray.add(data);
								}
							}
							
							// "No result" appears only when nothing came back while the box still
							// holds text. If the parser or `mJsonObj` is null, the list is just
							// emptied.
							if(mDataArray.isEmpty()){
								if(mHeader.mSearchEditText.getText().length() > 0){
									mNoResult.setVisibility(View.VISIBLE);
								} else {
									mNoResult.setVisibility(View.GONE);
								}
							}
							
						}						
						mAutoCompleteListAdapter.notifyDataSetChanged();
						
					} else if ("NET_R_GET_AUTO_COMPLETE_FAIL".equals(action)) {
						
						// A failure empties the list and shows "no result" only if the box is
						// non-empty.
						mDataArray.clear();
						if(mHeader.mSearchEditText.getText().length() > 0){
							mNoResult.setVisibility(View.VISIBLE);
						} else {
							mNoResult.setVisibility(View.GONE);
						}
						mAutoCompleteListAdapter.notifyDataSetChanged();
					
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isCache, int reqId) {
				
			}
			
			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int progress) {						
			}
			
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before `initActivityLayout`, which looks up views. The page
		// code P008 is set after layout and is logged as the entry page.
		setContentView(R.layout.pk_activity_search);
		setIntentData();
		initActivityLayout();	
		mCurPageCode = "P008";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}
	
	@Override
    protected void onResume() {
		// The page code is refreshed from the visible page before `super.onResume`. Returning
		// while the recent-word page is showing reports P127, otherwise P008.
		if (mOverscrollViewPager != null) {
			if (mOverscrollViewPager.getCurrentItem() == 0) {
				mCurPageCode = "P008";	
			} else {
				mCurPageCode = "P127";
			}
		}			
		super.onResume();
    }
	
	@Override
	public void onBackPressed() {
		
		SmartLog.getInstance().w(TAG, "mIsNoIntentAnim " + mIsNoIntentAnim);		
		// When the screen was opened with `NO_INTENT_ANIM`, back pops via `popForFake` with no
		// log. Otherwise it logs C02 toward P005 and pops normally.
		if(mIsNoIntentAnim) {
			PkIntentManager.getInstance().popForFake(this);			
		} else {
			BiLogManager.getInstance().setPageInfo(
					mCurPageCode, "C02", "P005", null, null);
			BiLogManager.getInstance().sendLog();
			PkIntentManager.getInstance().pop(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results are forwarded to every fragment the support manager holds, so the pager's
		// fragments can react to them.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
        	fragment.onActivityResult(requestCode, resultCode, data);
        }
	}
	
	private void setTabView(int id) {
		// Restyling happens only when the id differs from the recorded selection. Any other id
		// just updates `mSelectTabId`, leaving both buttons' colors unchanged.
		if (id == R.id.BtnOne && mSelectTabId != id) {							
			mBtnOne.setBackgroundResource(R.drawable.btn_white);
			mBtnOne.setTextColor(0xFF6EB14D);
			mBtnTwo.setBackgroundResource(R.drawable.btn_gray);
			mBtnTwo.setTextColor(0xFF898989);
		} else if (id == R.id.BtnTwo && mSelectTabId != id) {						
			mBtnTwo.setBackgroundResource(R.drawable.btn_white);
			mBtnTwo.setTextColor(0xFF6EB14D);
			mBtnOne.setBackgroundResource(R.drawable.btn_gray);
			mBtnOne.setTextColor(0xFF898989);
		}
		
		mSelectTabId = id;
	}
	
	View.OnClickListener mTabClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The pager's `onPageSelected` later calls `setTabView` again with the same id. That
			// call changes nothing because `mSelectTabId` already matches.
			setTabView(v.getId());

			switch (v.getId()) {
			case R.id.BtnOne:
				// This only acts when switching pages. After the log, `mFromPageCode` becomes this
				// page, so the next log reports it as the source.
				if (mOverscrollViewPager.getCurrentItem() != 0) {
					mCurPageCode = "P008";
					mFromActionCode = "S01";
					BiLogManager.getInstance().setPageInfo(
							mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
					mFromPageCode = mCurPageCode;

					mOverscrollViewPager.setCurrentItem(0);
					// mSearchPopularFragment and mSearchLatelySearchWordFragment are assigned in
					// ViewPagerAdapter.getItem and ViewPagerAdapter.instantiateItem.
					mSearchPopularFragment.reFreshData();
				}
				break;

			case R.id.BtnTwo:
				if (mOverscrollViewPager.getCurrentItem() != 1) {
					mCurPageCode = "P127";
					// The source is forced to P008 before logging S08, whichever page was
					// recorded.
					mFromPageCode = "P008";
					mFromActionCode = "S08";
					BiLogManager.getInstance().setPageInfo(
							mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
					mFromPageCode = mCurPageCode;
					mOverscrollViewPager.setCurrentItem(1);	
					mSearchLatelySearchWordFragment.setData();					
				}
				break;

			default:
				break;
			}
		}
	};	
	
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
							
			// Keeps the button styling right when the user swipes instead of tapping. Positions
			// other than 0 and 1 are ignored.
			if (position == 0) {
				setTabView(R.id.BtnOne);
				
			} else if (position == 1) {
				setTabView(R.id.BtnTwo);
			}
		}
	};
	
	class ViewPagerAdapter extends FragmentPagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Creates each page's fragment and records it in the activity field the tab buttons use.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment f = null;
			if (position == 0) {
				mSearchPopularFragment = SearchPopularFragment.newInstance();
				f = mSearchPopularFragment;
			} else if (position == 1) {
				mSearchLatelySearchWordFragment = SearchLatelySearchWordFragment.newInstance();
				f = mSearchLatelySearchWordFragment;
			}
			return f;
		}

		@Override
		public int getCount() {
			// Must match the two positions handled in `getItem` and `instantiateItem`.
			return 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// `FragmentPagerAdapter` reuses a fragment already in the manager without calling
			// `getItem`. Re-capturing it here keeps the fields pointing at the live fragments, for
			// example after recreation.
			Fragment f = (Fragment) super.instantiateItem(container, position);
			if (position == 0) {
				mSearchPopularFragment = (SearchPopularFragment) f;
			} else if (position == 1) {
				mSearchLatelySearchWordFragment = (SearchLatelySearchWordFragment) f;
			}
			return f;
		}
	}	
	
    public void reqGetAutoComplete() {
    	// A fresh parser is made per request, and the query type is always "all".
    	mNoResult.setVisibility(View.GONE);
		String q = mHeader.mSearchEditText.getText().toString();
		String type = "all";
		mGetAutoCompleteParser = new GetAutoCompleteParser();
		NetworkManager.getInstance().reqGetAutoComplete(mGetAutoCompleteParser, mNetworkManagerListener, q, type);		
	}
	
    private class AutoCompleteListAdapter extends BaseAdapter {

    	private LayoutInflater mInflater;
		int mListItemLayout;
		
		/**
		 * Per-adapter state holding a flag and a position.
		 */
		boolean show = false;
		int showPosition = 0;

		public AutoCompleteListAdapter(Context context, int textViewResourceId) {
			mInflater = LayoutInflater.from(context);
			mListItemLayout = textViewResourceId;		     
		}
		
		/**
		 * Caches the views of the row's three sub-layouts so lookups happen once per inflated row.
		 */
		private class ViewHolder {
			int index;
			
			ViewGroup mIconListItemLay;
			TextView mIconListItemLay_TitleText;
			ImageView mIconListItemLay_Icon;
			TextView mIconListItemLay_TitleSubText;
			
			ViewGroup mTextListItemLay;
			TextView mTextListItemLay_TitleText;
			TextView mTextListItemLay_TitleSubText;
			
			ViewGroup mDeleteListItemLay;
			TextView mDeleteListItemLay_TitleText;
			Button mDeleteListItemLay_DeleteBtn;
		}

		@Override
		public int getCount() {
			return mDataArray.size();
		}

		@Override
		public Object getItem(int position) {
			// The list reads rows from `mDataArray` directly in `getView`.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated and their holder is stored as the tag. Recycled rows reuse the
			// holder from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);
				holder = new ViewHolder();
				
				holder.mIconListItemLay = (ViewGroup) convertView.findViewById(R.id.IconListItemLay);
				holder.mIconListItemLay_Icon = (ImageView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayIcon);
				holder.mIconListItemLay_TitleText = (TextView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleText);
				holder.mIconListItemLay_TitleSubText = (TextView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleSubText);
				
				holder.mTextListItemLay = (ViewGroup) convertView.findViewById(R.id.TextListItemLay);
				holder.mTextListItemLay_TitleText = (TextView)holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleText);
				holder.mTextListItemLay_TitleSubText = (TextView) holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleSubText);		
				
				holder.mDeleteListItemLay = (ViewGroup) convertView.findViewById(R.id.DeleteListItemLay);
				holder.mDeleteListItemLay_TitleText = (TextView)holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayTitleText);
				holder.mDeleteListItemLay_DeleteBtn = (Button)holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayDeleteBtn);
						
				// Set only when a row is first built; recycled rows keep whatever state they had.
				holder.mIconListItemLay.setVisibility(View.VISIBLE);
				
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			Data data = mDataArray.get(position);
			
			// `String.contains` is case-sensitive. With "caf" typed, "cafe" gets the typed part
			// colored, while "Cafe" is shown plain.
			if(data.name.contains(mHeader.mSearchEditText.getText().toString())) {
				SpannableString spStr = new SpannableString(data.name);				
				SpannableStringUtil.setColorSpan(spStr, mHeader.mSearchEditText.getText().toString(), 0xFF6EB14D);
				holder.mIconListItemLay_TitleText.setText(spStr);				
			} else {
				holder.mIconListItemLay_TitleText.setText(data.name);
			}
			
			// Type 0 rows get the theme icon and type 1 the POI icon. Any other type hides the
			// icon.
			if(data.type == 0) {
				holder.mIconListItemLay_Icon.setImageResource(R.drawable.icon_auto_theme);
			} else if(data.type == 1) {
				holder.mIconListItemLay_Icon.setImageResource(R.drawable.icon_auto_poi);
			} else {
				holder.mIconListItemLay_Icon.setVisibility(View.GONE);
			}			
			
			// The tag holds this binding's position, so a recycled row's click reads its current
			// entry.
			holder.mIconListItemLay.setTag(position);
			holder.mIconListItemLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					Intent intent = new Intent("com.obrara.pickat.action.total_search");   			
	    			sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");	    			
	    			
	    			int index = (Integer) v.getTag();
	    			Data data = mDataArray.get(index);
	    			
	    			// The row type is inverted for the search. A theme row (0) searches with type
	    			// 1, and a POI row (1) searches with 0.
	    			int type = 0;
	    			if(data.type == 0) {
	    				type = 1;
	    			} else {
	    				type = 0;
	    			}
	    			
	    			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
	            	PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "S18");
	            	// The display order is the zero-based row index, sent as a string.
	            	PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", index+"");
	    			
	    			sendSearchResult(data.name, type);
				}
			});
            holder.index = position;            
			return convertView;
		}		
    }
    
    /**
     * One auto-complete row. The network listener sets `type` to 1 for POIs and 0 for themes.
     */
    protected class Data {
		protected String name;
		protected int type;
    }   
}
