/*
 * A ListView with a pull-to-refresh header and an optional load-more footer. On a touch down,
 * onInterceptTouchEvent records where the drag starts and how tall the header already is. While
 * the list sits at its first position, dispatchTouchEvent turns each move into a header height of
 * half the finger travel. On release, onTouchEvent either starts a refresh, if the arrow has
 * flipped past the full header height, or asks mHandler to ease the header back. onScroll switches
 * pull handling on or off by scroll direction and tracks whether the last item is shown. Callers
 * end a refresh with completeRefreshing.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.viewgroup.PkListFootViewUpdate;
import com.skt.tmaphot.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PkRefreshableListView extends ListView implements AbsListView.OnScrollListener {

	private final static int REFRESH = 0;
	private final static int NORMAL = 1;

	private static final String TAG = PkRefreshableListView.class
			.getSimpleName();
	private static final int HEADER_HEIGHT_DP = 62;

	private View mHeaderContainer = null;
	private View mHeaderView = null;
	private ImageView mArrow = null;
	private ProgressBar mProgress = null;
	private TextView mUpdateText = null;

	private float mY = 0;
	private float mHistoricalY = 0;
	private int mHistoricalTop = 0;
	private int mInitialHeight = 0;
	private boolean mFlag = false;
	private boolean mArrowUp = false;
	private boolean mIsRefreshing = false;
	private int mHeaderHeight = 0;

	private OnRefreshListener mListener = null;

	private boolean mInterceptTouchBlock = false;
	private boolean mBlockEnable = true;
	private boolean mScrollEnable;

	private PkListFootViewUpdate mPkListFootViewUpdate;

	Context mContext;
	String common_releasing_update_begins;
	String common_pulling_down_will_updated;
	String common_updating;

	int mCurrentHeight;
	int firstX;
	int ACTION_DOWN_SCROLL_Y;

	int mFirstVisibleItem = 0;

	State mCurrentState = State.RESET;
	float mVerticalDirection;
	float mX;
	int mLastAction;

	boolean mIsPullAction = true;

	private OnScrollListener mOnScrollListener;
	private boolean mLastItemVisible;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private OnPullEventListener mOnPullEventListener;

	/**
	 * Each message carries a header height in arg1. While arg1 is at least the target, the handler
	 * applies that height and re-sends itself with arg1 lowered by a fifth of the remaining gap,
	 * or by 1 when that fifth is 0. Example for REFRESH with target 124 and arg1 200: step 15
	 * gives 185, then 173, and so on down to 124. The next message, 123, fails the check and the
	 * chain stops. For NORMAL the chain ends after height 0 is applied and -1 is sent.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			int target = 0;
			switch (msg.what) {
			case REFRESH:
				target = mHeaderHeight;
				break;
			case NORMAL:
				target = 0;
				break;
			}

			if (msg.arg1 >= target) {
				setHeaderHeight(msg.arg1);
				int step = (msg.arg1 - target) / 5;
				if (step == 0) {
					mHandler.sendMessage(mHandler.obtainMessage(msg.what,
							msg.arg1 - 1, 0));
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(msg.what,
							msg.arg1 - step, 0));
				}
			}
		}

	};

	/** 리스트의 리프래쉬 상태 */
	public enum State {

		RESET(0), PULL_TO_REFRESH(1), RELEASE_TO_REFRESH(2), REFRESHING(8);

		/**
		 * Any int that matches no constant maps to RESET.
		 */
		static State mapIntToValue(final int stateInt) {

			for (State value : State.values()) {
				if (stateInt == value.getIntValue()) {
					return value;
				}
			}
			return RESET;
		}

		private int mIntValue;

		State(int intValue) {
			mIntValue = intValue;
		}

		int getIntValue() {
			return mIntValue;
		}

	}

	public PkRefreshableListView(Context context) {
		super(context);

		initialize(context);
	}

	public PkRefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initialize(context);
	}

	public PkRefreshableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initialize(context);
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		mListener = l;
	}

	/**
	 * Does nothing unless a refresh is running. The collapse animation starts from the full header
	 * height, not from the height shown at that moment.
	 */
	public void completeRefreshing() {
		if (mIsRefreshing) {
			mProgress.setVisibility(View.INVISIBLE);
			mArrow.setVisibility(View.VISIBLE);

			mHandler.sendMessage(mHandler.obtainMessage(NORMAL, mHeaderHeight,
					0));
			mIsRefreshing = false;

			invalidateViews();
		}
	}

	public void updateDate() {
		Date date = new Date();
		new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(date).toString();
	}

	public void setInterceptTouchBlockEnable(boolean enable) {
		mBlockEnable = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		if (!mIsPullAction) {
			return super.onInterceptTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			firstX = (int) event.getX();
			if (mBlockEnable) {
				// After dispatchTouchEvent has marked a sideways drag, this down event returns
				// early and records no drag anchor.
				if (mInterceptTouchBlock) {
					return super.onInterceptTouchEvent(event);
				}
			}
			// A nonzero value tells dispatchTouchEvent that the gesture began while scrolled, so
			// it re-anchors mY once getScrollY reaches 0.
			ACTION_DOWN_SCROLL_Y = getFirstVisiblePosition();

			// Pending animation messages are cancelled only when the header is collapsed. While it
			// is still open they keep running.
			if (mCurrentHeight > 0) {
			}

			else {
				mHandler.removeMessages(REFRESH);
				mHandler.removeMessages(NORMAL);

			}

			// mY anchors the height formula, and mHistoricalY holds the previous point used to
			// tell the drag direction.
			mY = mHistoricalY = event.getY();
			if (mHeaderContainer.getLayoutParams() != null) {
				// Starting from the current height lets a new drag continue an open header instead
				// of snapping it shut.
				mInitialHeight = mHeaderContainer.getLayoutParams().height;
			}
			break;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mIsPullAction) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!mIsRefreshing) {
				// mArrowUp was set by setHeaderHeight once the height passed mHeaderHeight.
				// Releasing then starts the refresh and animates from the released height down to
				// mHeaderHeight.
				if (mArrowUp) {
					startRefreshing();
					mHandler.sendMessage(mHandler.obtainMessage(REFRESH,
							(int) (event.getY() - mY) / 2 + mInitialHeight, 0));
				} else if (getChildCount() > 0 && getChildAt(0).getTop() == 0) {
					mHandler.sendMessage(mHandler.obtainMessage(NORMAL,
							(int) (event.getY() - mY) / 2 + mInitialHeight, 0));
				}
			} else {
				// Math.max keeps arg1 at or above mHeaderHeight, so the handler's check passes and
				// the header settles at its full height.
				mHandler.sendMessage(mHandler.obtainMessage(REFRESH,
						Math.max((int) (event.getY() - mY) / 2 + mInitialHeight,
								mHeaderHeight), 0));
			}

			mFlag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			mHistoricalTop = getChildAt(0).getTop();
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		SmartLog.getInstance().w(TAG,
				"refeshlist ACTION_MOVE  dispatchTouchEvent " + mIsPullAction);
		// With scrolling disabled, all pull handling below is bypassed.
		if (!mScrollEnable) {
			return super.dispatchTouchEvent(event);
		}

		// A horizontal move of more than 100 px from the down point, with no pull in progress, is
		// passed through and sets the block flag that onInterceptTouchEvent checks.
		if ((int) Math.abs(event.getX() - firstX) > 100
				&& mCurrentState == State.RESET) {
			mY = event.getY();
			mInterceptTouchBlock = true;
			return super.dispatchTouchEvent(event);
		}

		mInterceptTouchBlock = false;

		if (!mIsPullAction) {
			return super.dispatchTouchEvent(event);
		}

		// A release with no pull state active forces the header shut.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (mCurrentState == State.RESET)
				setHeaderHeight(0);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			SmartLog.getInstance().w(TAG,
					"refeshlist ACTION_MOVE  mFirstVisibleItem "
							+ mFirstVisibleItem);
			// Pulling is handled only while position 0, the header, is the first visible item.
			if (mFirstVisibleItem != 0) {
				return super.dispatchTouchEvent(event);
			} else {
				// 스크롤 중에 이벤트가 나온다면

				if (ACTION_DOWN_SCROLL_Y != 0) {
					if (getScrollY() == 0) {
						// 헤더뷰의 사이즈는 변하지 않음. 인터셉트가 발생하지 않으므로 위처럼 계산.
						mY = event.getY();
						ACTION_DOWN_SCROLL_Y = 0;
					}
				}

				// A positive value means the finger moved down since the previous event.
				float direction = event.getY() - mHistoricalY;

				// The header grows at half the finger speed. Example: initial height 0 and a 300
				// px drag give 150, and negative results are clamped to 0.
				int height = (int) (event.getY() - mY) / 2 + mInitialHeight;
				if (height < 0) {
					height = 0;
				}

				float vert = Math.abs(mY - event.getY());

				final ViewConfiguration viewConfiguration = ViewConfiguration
						.get(getContext());
				// Moves within the system touch slop of the anchor are ignored, so small jitters
				// do not change the header.
				if (vert > viewConfiguration.getScaledTouchSlop()) {
					if (direction > 0) {
						// 아래로 당기는 동작: 헤더를 늘림
						SmartLog.getInstance().w(TAG,
								"refeshlist getChildAt(0).getTop() "
										+ getChildAt(0).getTop());
						if (getChildAt(0).getTop() == 0) {
							setHeaderHeight(height);
							// Cancelling the event stops the list from scrolling while the header
							// is being stretched.
							event.setAction(MotionEvent.ACTION_CANCEL);
							mFlag = false;
						}

					} else if (direction < 0) {
						// 위로 밀어 올리는 동작
						if (getChildAt(0).getTop() == 0) {
							setHeaderHeight(height);
							if (mCurrentState == State.RESET) {
								// Once pushing up has closed the header, the event is rewritten as
								// a down and pulling is turned off, so the list starts a normal
								// scroll from here. onScroll turns pulling back on when the list
								// scrolls toward the top.
								event.setAction(MotionEvent.ACTION_DOWN);
								mFlag = true;
								mIsPullAction = false;
								return super.dispatchTouchEvent(event);
							}
						}
					}
				}
				mHistoricalY = event.getY();
			}
		}

		return super.dispatchTouchEvent(event);
	}

	public void setScrollEnable(boolean b) {
		mScrollEnable = b;
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {

		// Position 0 is the pull header, so its clicks are consumed. Other positions are shifted
		// down by one before being handed on.
		if (position == 0)
			return true;
		else
			return super.performItemClick(view, position - 1, id);
	}

	private void initialize(Context context) {

		mContext = context;
		mScrollEnable = true;

		// The overridden setOnScrollListener only stores the caller's listener, so this view
		// registers itself through super to receive scroll events.
		super.setOnScrollListener(this);

		Resources res = getResources();
		common_releasing_update_begins = res
				.getString(R.string.common_releasing_update_begins);
		common_pulling_down_will_updated = res
				.getString(R.string.common_pulling_down_will_updated);
		common_updating = res.getString(R.string.common_updating);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mHeaderContainer = inflater.inflate(
				R.layout.pk_view_refreshable_list_header, null);
		mHeaderView = mHeaderContainer
				.findViewById(R.id.refreshable_list_header);
		mArrow = (ImageView) mHeaderContainer
				.findViewById(R.id.refreshable_list_arrow);
		mProgress = (ProgressBar) mHeaderContainer
				.findViewById(R.id.refreshable_list_progress);
		mUpdateText = (TextView) mHeaderContainer
				.findViewById(R.id.UpdateText);
		addHeaderView(mHeaderContainer);

		// Example: at density 2.0 the full header height is 124 px.
		mHeaderHeight = (int) (getContext().getResources()
				.getDisplayMetrics().density * HEADER_HEIGHT_DP);
		setHeaderHeight(0);

		updateDate();
	}

	private void setHeaderHeight(int height) {
		SmartLog.getInstance().w(TAG, "refeshlist setHeaderHeight " + height);
		// A height of 1 or less hides the header and resets the state. Becoming visible from
		// hidden enters PULL_TO_REFRESH.
		if (height <= 1) {
			mHeaderView.setVisibility(View.GONE);
			setState(State.RESET);
		} else if (!mHeaderView.isShown()) {
			setState(State.PULL_TO_REFRESH);
			mHeaderView.setVisibility(View.VISIBLE);
		}

		mCurrentHeight = height;

		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderContainer
				.getLayoutParams();
		if (lp == null) {
			lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		lp.height = height;
		mHeaderContainer.setLayoutParams(lp);

		LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) mHeaderView
				.getLayoutParams();
		if (lllp == null) {
			lllp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// At height 0 the margin is -mHeaderHeight, which places the header content fully above
		// the container. At mHeaderHeight the margin is 0.
		lllp.topMargin = -mHeaderHeight + height;
		mHeaderView.setLayoutParams(lllp);

		// The arrow flips once each time the height crosses mHeaderHeight in either direction. A
		// height exactly equal to mHeaderHeight changes nothing.
		if (!mIsRefreshing) {
			if (height > mHeaderHeight && !mArrowUp) {
				mArrow.startAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.rotate));
				mUpdateText.setText(common_releasing_update_begins);
				rotateArrow();
				mArrowUp = true;
			} else if (height < mHeaderHeight && mArrowUp) {
				mArrow.startAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.rotate));
				mUpdateText.setText(common_pulling_down_will_updated);
				rotateArrow();
				mArrowUp = false;
			}
		}
	}

	/**
	 * Draws the current drawable turned 180 degrees into a new bitmap, so each call reverses the
	 * arrow relative to the previous one. The drawable needs a positive intrinsic size.
	 */
	private void rotateArrow() {
		Drawable dr = mArrow.getDrawable();
		Bitmap bm = Bitmap.createBitmap(dr.getIntrinsicWidth(),
				dr.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		c.save();
		c.rotate(180, c.getWidth() / 2.0F, c.getHeight() / 2.0F);
		dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		dr.draw(c);
		c.restore();
		mArrow.setImageBitmap(bm);
	}

	private void startRefreshing() {
		mArrow.setVisibility(View.INVISIBLE);
		mProgress.setVisibility(View.VISIBLE);
		mUpdateText.setText(common_updating);
		setState(State.REFRESHING);
		mIsRefreshing = true;
		// The listener runs synchronously. The header stays open until completeRefreshing is
		// called.
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	@Override
	public void setOnScrollListener(
			AbsListView.OnScrollListener onScrollListener) {

		// The stored listener receives the events forwarded from onScroll and
		// onScrollStateChanged.
		mOnScrollListener = onScrollListener;
	}

	public void setOnPullEventListener(OnPullEventListener onPullEventListener) {

		mOnPullEventListener = onPullEventListener;
	}

	public final void setOnLastItemVisibleListener(
			OnLastItemVisibleListener onLastItemVisibleListener) {
		mOnLastItemVisibleListener = onLastItemVisibleListener;
		// The footer is created and added only on the first call, so repeated calls keep a single
		// footer.
		if (mPkListFootViewUpdate == null) {
			mPkListFootViewUpdate = new PkListFootViewUpdate(mContext);
			addFooterView(mPkListFootViewUpdate);
		}
	}

	public OnLastItemVisibleListener getOnLastItemVisibleListener() {
		return mOnLastItemVisibleListener;
	}

	public PkListFootViewUpdate getPkListFootViewUpdateView() {
		return mPkListFootViewUpdate;
	}

	public void setFooterVisibility(BaseAdapter listAdapter,
			final boolean visible) {
		SmartLog.getInstance().w(TAG, "setFooterVisibility " + visible);
		if (mPkListFootViewUpdate != null) {
			// The footer is hidden by shrinking it to 1 px rather than removing it. The change is
			// posted to the footer's message queue.
			mPkListFootViewUpdate.post(new Runnable() {

				@Override
				public void run() {
					if (visible) {
						ViewGroup.LayoutParams layoutParams = mPkListFootViewUpdate
								.getLayoutParams();
						if (layoutParams != null) {
							layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						}
					} else if (!visible) {
						ViewGroup.LayoutParams layoutParams = mPkListFootViewUpdate
								.getLayoutParams();
						if (layoutParams != null) {
							layoutParams.height = 1;
						}
					}
					mPkListFootViewUpdate.requestLayout();
				}
			});

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// The last-item callback fires only when scrolling comes to rest with the flag set by
			// onScroll.
			if (mOnLastItemVisibleListener != null && mLastItemVisible) {
				mOnLastItemVisibleListener.onLastItemVisible();
			}
		}
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void isPullAction(boolean isPull) {
		SmartLog.getInstance().w(TAG, "refeshlist  isPullAction " + isPull);
		mIsPullAction = isPull;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Scrolling toward the top re-enables pull handling, and scrolling down disables it.
		if (firstVisibleItem < mFirstVisibleItem) {
			mIsPullAction = true;
		} else if (firstVisibleItem > mFirstVisibleItem) {
			mIsPullAction = false;
		}
		mFirstVisibleItem = firstVisibleItem;
		if (mOnLastItemVisibleListener != null) {

			// Lists of 20 items or fewer never report the last item. Example: first 18, visible 5,
			// total 24 gives 23 >= 23, so the flag is true.
			if (totalItemCount > 20) {
				mLastItemVisible = ((firstVisibleItem + visibleItemCount) >= totalItemCount - 1);
			} else {
				mLastItemVisible = false;
			}
		}
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	final void setState(State state) {
		mCurrentState = state;
		switch (state) {
		case RESET:
			break;
		case PULL_TO_REFRESH:
			break;
		case RELEASE_TO_REFRESH:
			break;
		case REFRESHING:
			break;
		default:
			break;

		}

		// The pull listener is notified on every call, even when the state is unchanged.
		if (mOnPullEventListener != null) {
			mOnPullEventListener.onPullEvent(state);
		}
	}

	public static interface OnLastItemVisibleListener {

		public void onLastItemVisible();
	}

	public static interface OnPullEventListener {
		public void onPullEvent(State state);
	}

}
