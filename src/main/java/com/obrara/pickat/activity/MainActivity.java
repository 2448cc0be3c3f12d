/*
 * Hosts the three main tab fragments in a ViewPager, and selectTab keeps the page, the tab button
 * colours and the tab bar in step. The fragments are singletons from getInstance, so the pager
 * adapter, selectTab, onActivityResult, onUpdate and the broadcast receiver all reach the same
 * instances. The chosen page is saved in preferences and restored on the next start. A receiver
 * registered for the activity's lifetime switches pages on request, and the left menu view is
 * built on first use and starts other screens through PkIntentManager.
 */
package com.obrara.pickat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.MainTabCategoryFragment;
import com.obrara.pickat.activity.fragment.MainTabNewsFragment;
import com.obrara.pickat.activity.fragment.MainTabPlaceFragment;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.view.PkLeftMenuView;
import com.skt.tmaphot.R;

/**
 * Main tab screen: categories (0), places (1) and news (2) in a pager, the bottom tab bar and the
 * left "wing" menu. The tab fragments start screens for results from this activity, so results
 * are handed on to them here.
 */
public class MainActivity extends PkBaseActivity implements PkActivityInterface
{
	public static final int			TAB_CATEGORY						= 0;
	public static final int			TAB_PLACE							= 1;
	public static final int			TAB_NEWS							= 2;
	public static final String		ACTION_SEND_MAIN					= "com.obrara.pickat.action.send.main";

	public ViewPager				mMainViewPager;
	/** Lists of the tabs pass their touches here (hides the tab bar while scrolling down). */
	public View.OnTouchListener		mMainTabViewOnTouchListener;
	/**
	 * Holds the same listener object as mMainTabViewOnTouchListener; initActivityLayout assigns
	 * both.
	 */
	public View.OnTouchListener		mForMainTabViewOnTouchListener;

	/**
	 * The first-visit flags and the feed and place cursors are public state for the tab fragments;
	 * this class itself does not read them.
	 */
	public boolean					mIsTabFirstCate						= true;
	public boolean					mIsTabFirstNews						= true;
	public boolean					mIsTabFirstPlace					= true;
	public String					mFeedCursor							= "";
	public boolean					mFeedRefresh						= false;
	public String					mPlaceCursor						= null;
	public boolean					mPlaceReFresh						= false;

	private MainPagerAdapter		mPagerAdapter;
	private View					mMainTabLay;
	private Button[]				mTabButtons;
	private ViewGroup				mLeftMenuLay;
	private PkLeftMenuView			mLeftMenuView;
	/**
	 * Set once the terms screen has been pushed, so a later call of setIntentData does not push it
	 * again for the same login flags.
	 */
	private boolean					mTermsForwarded						= false;
	/**
	 * Y of the previous touch event; each move is compared with it to tell the scroll direction.
	 */
	private float					mTouchLastY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P004";
		setIntentData();
		initActivityLayout();
		// Passing PERMISSION means only broadcasts from senders holding that permission are
		// delivered; the receiver is unregistered in onDestroy.
		registerReceiver(mSendMainReceiver, new IntentFilter(ACTION_SEND_MAIN), PERMISSION, null);
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(mSendMainReceiver);
		super.onDestroy();
	}

	/**
	 * The login flags that PickatStartActivity sends with a guest or device login are meant for the
	 * terms agreement, which then runs over this screen.
	 */
	@Override
	public void setIntentData()
	{
		Intent intent = getIntent();
		if (intent == null || mTermsForwarded)
			return;
		boolean middle = intent.getBooleanExtra("EXTRA_MIDDLE_USER_LOGIN", false);
		boolean nonSyrup = intent.getBooleanExtra("EXTRA_NON_SYRUP_USER_LOGIN", false);
		boolean nonMember = intent.getBooleanExtra("EXTRA_NON_MEMBER_USER_LOGIN", false);
		// Any one of the three flags is enough, and all three values are passed on so the terms
		// screen sees the same combination; for example only nonMember true forwards false, false,
		// true.
		if (middle || nonSyrup || nonMember) {
			mTermsForwarded = true;
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
			PkIntentManager.getInstance().putExtra("EXTRA_MIDDLE_USER_LOGIN", middle);
			PkIntentManager.getInstance().putExtra("EXTRA_NON_SYRUP_USER_LOGIN", nonSyrup);
			PkIntentManager.getInstance().putExtra("EXTRA_NON_MEMBER_USER_LOGIN", nonMember);
			pushScreen("TermsAgreeActivity", false);
		}
	}

	@Override
	public void initActivityLayout()
	{
		setContentView(R.layout.pk_activity_main);
		setPkImageLoader();

		mMainTabLay = findViewById(R.id.MainTabLay);
		mLeftMenuLay = (ViewGroup) findViewById(R.id.LeftMenuLay);
		// A click on the menu overlay itself closes the menu, as handled in mClickListener.
		mLeftMenuLay.setOnClickListener(mClickListener);
		findViewById(R.id.MenuBtn).setOnClickListener(mClickListener);
		mTabButtons = new Button[] { (Button) findViewById(R.id.TabCategory), (Button) findViewById(R.id.TabPlace),
				(Button) findViewById(R.id.TabNews) };
		for (Button b : mTabButtons)
			b.setOnClickListener(mClickListener);

		mMainTabViewOnTouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev)
			{
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					// A down event records the starting Y so the first move compares against it.
					mTouchLastY = ev.getY();
				} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
					// Scrolling the list down hides the tab bar; scrolling up shows it again.
					mMainTabLay.setVisibility(ev.getY() < mTouchLastY ? View.GONE : View.VISIBLE);
					mTouchLastY = ev.getY();
				}
				// Returning false leaves the event unconsumed, so the list still scrolls.
				return false;
			}
		};
		mForMainTabViewOnTouchListener = mMainTabViewOnTouchListener;

		mMainViewPager = (ViewPager) findViewById(R.id.MainViewPager);
		// With three pages, an offscreen limit of two keeps every tab's fragment attached while
		// switching.
		mMainViewPager.setOffscreenPageLimit(2);
		mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		mMainViewPager.setAdapter(mPagerAdapter);
		mMainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position)
			{
				// Every page change is saved so the next start opens on the same tab.
				SharedPreferenceManager.getInstance().setLastMainIndex(position);
				selectTab(position);
			}
		});

		int index = SharedPreferenceManager.getInstance().getLastMainIndex();
		// A stored index outside 0 to 2 falls back to the category tab; for example a stored 5
		// becomes 0.
		if (index < TAB_CATEGORY || index > TAB_NEWS)
			index = TAB_CATEGORY;
		mMainViewPager.setCurrentItem(index, false);
		final int first = index;
		// selectTab is posted to run after the current pass of the message queue, so the tab
		// colours and fragment selection are applied for the restored page even when
		// setCurrentItem raised no page change, as for index 0.
		mMainViewPager.post(new Runnable() {
			@Override
			public void run()
			{
				selectTab(first);
			}
		});
	}

	private void selectTab(int position)
	{
		for (int i = 0; i < mTabButtons.length; i++)
			mTabButtons[i].setTextColor(getResources().getColor(i == position ? R.color.pk_tab_selected : R.color.pk_tab_normal));
		// Selecting a tab always shows the tab bar again, undoing a hide caused by scrolling.
		mMainTabLay.setVisibility(View.VISIBLE);
		// Any position other than 0 or 1 goes to the news fragment.
		if (position == TAB_CATEGORY)
			MainTabCategoryFragment.getInstance().selectTab();
		else if (position == TAB_PLACE)
			MainTabPlaceFragment.getInstance().selectTab();
		else
			MainTabNewsFragment.getInstance().selectTab();
	}

	public boolean isGpsServiceOn()
	{
		return isLocationProviderOn();
	}

	@Override
	public void setMainTabView(boolean show)
	{
		if (mMainTabLay != null)
			mMainTabLay.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to all three fragments with the same requestCode, so each has to tell
		// its own requests apart.
		MainTabCategoryFragment.getInstance().onActivityResult(requestCode, resultCode, data);
		MainTabPlaceFragment.getInstance().onActivityResult(requestCode, resultCode, data);
		MainTabNewsFragment.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onUpdate(int code)
	{
		super.onUpdate(code);
		MainTabCategoryFragment.getInstance().onUpdate(code);
		MainTabPlaceFragment.getInstance().onUpdate(code);
		// The news fragment takes a second argument, passed as -1 here; the receiver passes a sort
		// type in its place.
		MainTabNewsFragment.getInstance().onUpdate(code, -1);
	}

	/**
	 * Push "go to main" messages: TYPE selects the tab, SORT_TYPE the news list kind.
	 */
	private BroadcastReceiver	mSendMainReceiver	= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			int type = intent.getIntExtra("TYPE", -1);
			// Only the news tab uses SORT_TYPE, and its fragment is updated before the page
			// switch; a missing TYPE reads as -1 and changes nothing.
			if (type == TAB_NEWS)
				MainTabNewsFragment.getInstance().onUpdate(type, intent.getIntExtra("SORT_TYPE", -1));
			// The range check keeps unknown TYPE values away from setCurrentItem.
			if (type >= TAB_CATEGORY && type <= TAB_NEWS && mMainViewPager != null)
				mMainViewPager.setCurrentItem(type);
		}
	};

	@Override
	public void onBackPressed()
	{
		// Back first closes an open left menu instead of leaving the screen.
		if (mLeftMenuLay != null && mLeftMenuLay.getVisibility() == View.VISIBLE) {
			mLeftMenuLay.setVisibility(View.GONE);
			return;
		}
		super.onBackPressed();
	}

	private void showLeftMenu()
	{
		// The menu view is created and added only once; each later opening just refreshes the
		// profile with the current user.
		if (mLeftMenuView == null) {
			mLeftMenuView = new PkLeftMenuView(this);
			mLeftMenuView.setMenuListClickListener(mLeftMenuClickListener);
			mLeftMenuLay.addView(mLeftMenuView);
		}
		mLeftMenuView.setProfileData(Global.getInstance().getUserData(), mImgloader);
		mLeftMenuLay.setVisibility(View.VISIBLE);
	}

	private View.OnClickListener	mClickListener			= new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			int id = v.getId();
			if (id == R.id.TabCategory)
				mMainViewPager.setCurrentItem(TAB_CATEGORY);
			else if (id == R.id.TabPlace)
				mMainViewPager.setCurrentItem(TAB_PLACE);
			else if (id == R.id.TabNews)
				mMainViewPager.setCurrentItem(TAB_NEWS);
			else if (id == R.id.MenuBtn)
				showLeftMenu();
			else if (id == R.id.LeftMenuLay)
				mLeftMenuLay.setVisibility(View.GONE);
		}
	};

	/**
	 * Rows of the left menu carry their index as id: 0 do pick, 1 my spot, 2 my coupon, 4 SNS
	 * accounts, 5 add friend, 6 setting, 7 FAQ; the profile opens my page, its alert the alarms.
	 */
	private View.OnClickListener	mLeftMenuClickListener	= new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			// The menu closes before a target is chosen, so it also closes for ids that start
			// nothing.
			mLeftMenuLay.setVisibility(View.GONE);
			String target = null;
			if (mLeftMenuView != null && v == mLeftMenuView.mProfileView.mAlert) {
				target = "AlarmNoticeActivity";
			} else if (mLeftMenuView != null && v == mLeftMenuView.mProfileView) {
				target = "LandingUserActivity";
			} else {
				// Id 3 and any other id have no case here, leave target null and start nothing.
				switch (v.getId()) {
				case 0:
					target = "SearchPlaceForPickActivity";
					break;
				case 1:
					target = "LandingUserActivity";
					break;
				case 2:
					target = "ListMyCouponActivity";
					break;
				case 4:
					target = "SnsIntegrateActivity";
					break;
				case 5:
					target = "FriendsAddActivity";
					break;
				case 6:
					target = "SettingActivity";
					break;
				case 7:
					target = "CsActivity";
					break;
				}
			}
			if (target == null)
				return;
			// Both the profile and row 1 open the user page, and both pass the current user's id.
			if ("LandingUserActivity".equals(target))
				PkIntentManager.getInstance().putExtra("USER_ID", Global.getInstance().getUserData().mId);
			// Every screen opened from the menu gets WINGMENU true and this page code as its
			// origin.
			PkIntentManager.getInstance().putExtra("WINGMENU", true);
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
			pushScreen(target, true);
		}
	};

	@Override
	public void initNetworkListener()
	{
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore)
			{
				// Every network event hides the failure view and the indicator before the error
				// flag is checked.
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + state);
				checkErrorFlag(flag, parser);
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress)
			{
			}

			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag)
			{
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	/**
	 * getItem returns the singleton fragments, so no new instances are made; any position above 1
	 * gets the news fragment.
	 */
	class MainPagerAdapter extends FragmentPagerAdapter
	{
		MainPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			if (position == TAB_CATEGORY)
				return MainTabCategoryFragment.getInstance();
			if (position == TAB_PLACE)
				return MainTabPlaceFragment.getInstance();
			return MainTabNewsFragment.getInstance();
		}

		@Override
		public int getCount()
		{
			// Three pages, matching TAB_CATEGORY to TAB_NEWS and the three tab buttons.
			return 3;
		}
	}
}
