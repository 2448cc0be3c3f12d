/*
 * Hosts a two-page view pager, alarms at position 0 and notices at position 1, with two tab
 * buttons above it. onCreate reads the intent extras before building the layout, since
 * initActivityLayout uses the tab position and notice id they set. Tab clicks and page swipes both
 * go through setTabView to restyle the buttons, and the adapter keeps mAlarmFragment and
 * mNoticeFragment pointing at the fragment instances the pager actually shows. A positive notice
 * id triggers a delayed refresh of the notice page to that id.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.AlarmFragment;
import com.obrara.pickat.activity.fragment.NoticeFragment;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

/**
 * 핏알람/공지사항 인텐트데이터 : EXTRA_TAB_POSITION 0이면 핏알람, 1이면 공지사항
 *         EXTRA_ID 유효하다면 해당부분 연동
 * 
 * @fileName AlarmNoticeActivity.java
 */
public class AlarmNoticeActivity extends PkBaseActivity implements PkActivityInterface {
	PkHeaderView mHeader;
	public PkViewPager mOverscrollViewPager;
	private ViewPagerAdapter mViewPagerAdapter;
	private Button mBtnOne;
	private Button mBtnTwo;
	/**
	 * View id of the tab currently styled as selected; setTabView compares against it to skip
	 * restyling.
	 */
	private int mSelectTabId = 0;
	/**
	 * Stays -1 unless the intent supplies EXTRA_ID; only values above 0 trigger the delayed notice
	 * refresh.
	 */
	long mNoticeId = -1;
	int mCurrentTabPosition = 0;
	AlarmFragment mAlarmFragment;
	NoticeFragment mNoticeFragment;

	public boolean mSendFirtBiLog = false;
	
	
	/**
	 * True when the opener passed WINGMENU; setIntentData then skips sending the page log.
	 */
	boolean mIsWingMenuSend = false;

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int contentLength) {
			}

			@Override
			public void onNetworkEvent(String code, String message, int tag, BeanParser beanParser, int statusCode, int option, boolean isFroceExecute) {
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean isFroceExecute, int tag) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSendFirtBiLog = true;
		setContentView(R.layout.pk_activity_alarm_notice);
		// Extras are read before the layout is built because initActivityLayout uses mNoticeId and
		// mCurrentTabPosition.
		setIntentData();
		initActivityLayout();
	}

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mButtonClickListener);
		mOverscrollViewPager = (PkViewPager) findViewById(R.id.OverscrollViewpager);
		mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mOverscrollViewPager.setAdapter(mViewPagerAdapter);
		mOverscrollViewPager.setOnPageChangeListener(mOnPageChangeListener);

		mBtnOne = (Button) findViewById(R.id.BtnOne);
		mBtnTwo = (Button) findViewById(R.id.BtnTwo);

		mBtnOne.setOnClickListener(mTabClickListener);
		mBtnTwo.setOnClickListener(mTabClickListener);
		// The first tab is marked selected regardless of the requested position; when
		// setCurrentItem moves to page 1, the page change listener restyles the tabs.
		mSelectTabId = mBtnOne.getId();

		if (mNoticeId > 0) {
			// The refresh waits two seconds after layout, then clears mNoticeId so the same id is
			// not used again.
			mHeader.postDelayed(new Runnable() {
				@Override
				public void run() {
					mNoticeFragment.reFreshData(mNoticeId);
					mNoticeId = 0;
				}
			}, 2000L);
		}
		mOverscrollViewPager.setCurrentItem(mCurrentTabPosition);
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();

		if (intent != null) {
			// Each default is the field's current value, so a missing extra leaves the field as
			// initialised.
			mNoticeId = intent.getLongExtra("EXTRA_ID", mNoticeId);
			mCurrentTabPosition = intent.getIntExtra("EXTRA_TAB_POSITION", mCurrentTabPosition);
			mIsWingMenuSend = intent.getBooleanExtra("WINGMENU", false);
		}
		mCurPageCode = "P053";
		
		//윙에서 현재 페이지 로그를 보낸다.
		if(!mIsWingMenuSend){
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

	///////////////////////////////////////////Listener////////////////////////////////////////////
	View.OnClickListener mTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Restyling runs before the switch, so a tap restyles the buttons even when that page
			// is already showing.
			setTabView(v.getId());
			switch (v.getId()) {
			case R.id.BtnOne:
				// The page switch, data refresh and page code update happen only when leaving the
				// other page.
				if (mOverscrollViewPager.getCurrentItem() != 0) {
					mOverscrollViewPager.setCurrentItem(0);
					mAlarmFragment.reFreshData();
					mFromPageCode = "P145";
				}
				break;
			case R.id.BtnTwo:
				if (mOverscrollViewPager.getCurrentItem() != 1) {
					mOverscrollViewPager.setCurrentItem(1);
					// Passes 0L rather than a notice id when refreshing from the tab button.
					mNoticeFragment.reFreshData(0L);
					mFromPageCode = "P144";
				}
				break;
			}
		}
	};
	View.OnClickListener mButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				// Leaves through PkIntentManager's pop rather than onBackPressed.
				PkIntentManager.getInstance().pop(AlarmNoticeActivity.this);
			}
		}
	};
	///////////////////////////////////////////Listener////////////////////////////////////////////

	///////////////////////////////////////////Property////////////////////////////////////////////
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// Keeps the tab buttons in step with swipes; positions other than 0 and 1 are ignored.
		public void onPageSelected(int position) {
			if (position == 0) {
				setTabView(R.id.BtnOne);
			} else if (position == 1) {
				setTabView(R.id.BtnTwo);
			}
		}
	};

	/**
	 * Serves the two fragments the activity holds; the constructor creates both up front so the
	 * fields are non-null before the pager asks for any page.
	 */
	private class ViewPagerAdapter extends FragmentPagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
			mAlarmFragment = AlarmFragment.newInstance();
			mNoticeFragment = NoticeFragment.newInstance();
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return mAlarmFragment;
			} else if (position == 1) {
				return mNoticeFragment;
			} else {
				return null;
			}
		}

		/**
		 * FragmentPagerAdapter may return a fragment the FragmentManager already holds, for
		 * instance after the activity is recreated, instead of calling getItem; reassigning the
		 * field keeps it pointing at the fragment actually attached.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			if (position == 0) {
				mAlarmFragment = (AlarmFragment) item;
			} else if (position == 1) {
				mNoticeFragment = (NoticeFragment) item;
			}
			return item;
		}

		@Override
		public int getCount() {
			// With two pages, getItem's null branch is never reached.
			return 2;
		}
	}

	///////////////////////////////////////////Property////////////////////////////////////////////

	private void setTabView(int id) {
		// The chosen tab gets the white background and one text color and the other tab the gray
		// background and another; nothing changes when the id is already selected, but
		// mSelectTabId is updated for any id passed.
		if (id == R.id.BtnOne && mSelectTabId != id) {
			mBtnOne.setBackgroundResource(R.drawable.btn_white);
			mBtnOne.setTextColor(-9522867);

			mBtnTwo.setBackgroundResource(R.drawable.btn_gray);
			mBtnTwo.setTextColor(-7763575);

		} else if (id == R.id.BtnTwo && mSelectTabId != id) {
			mBtnTwo.setBackgroundResource(R.drawable.btn_white);
			mBtnTwo.setTextColor(-9522867);

			mBtnOne.setBackgroundResource(R.drawable.btn_gray);
			mBtnOne.setTextColor(-7763575);
		}
		mSelectTabId = id;
	}

}
