/*
 * Builds a page header with a back button, an optional title and a share button that fans out a
 * column of icons. The title comes from the "KEYWORD" argument, and the host activity must
 * implement Listener to receive the back tap. Each share icon is paired with an invisible 40dp
 * click target. A tap on the share button animates every icon down or back up. When the last
 * icon's animation ends, the click targets move to match and mExpanded flips. Share taps only
 * reach a ShareSnsListener after showShareBtn has bound the activity to it.
 */
package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.animation.RotateAndTranslateAnimation;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class HeaderFragment extends PkBaseFragment {

	/**
	 * The title travels in the arguments bundle under "KEYWORD", and onCreate reads it back from
	 * there.
	 */
	public static HeaderFragment newInstance(String data) {
		HeaderFragment f = new HeaderFragment();
		Bundle args = new Bundle();
		args.putString("KEYWORD", data);
		f.setArguments(args);
		return f;
	}

	private PkImageView mShareBtn = null;
	private PkImageView mLeftBtn = null;
	private PkTextView mTitleText = null;

	private Listener mListener = null;
	private ShareSnsListener mShareSnsListener = null;
	private String mTitle = null;

	/**
	 * The order of this array sets each icon's index, and that index is the type handed to
	 * onShareSnsClickListener.
	 */
	public final static int[] SHARE_ITEM_DRAWABLE = { R.drawable.composer_camera, R.drawable.composer_music, R.drawable.composer_place,
			R.drawable.composer_sleep, R.drawable.composer_thought, R.drawable.composer_with };

	private RelativeLayout mShareAniDownlay;
	/**
	 * Index i of mShareIcon is the animated picture and index i of mShareIconClick is its tap
	 * target. Both arrays have the same length as SHARE_ITEM_DRAWABLE.
	 */
	private PkImageView[] mShareIcon;
	private PkImageView[] mShareIconClick;

	public interface Listener {
		public void popActivity();
	}

	public interface ShareSnsListener {
		public void onShareSnsClickListener(int type);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setPkImageLoader();

		try {
			// The host activity must implement Listener, otherwise attaching fails with a
			// ClassCastException.
			mListener = (Listener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onPutBasketListener");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SmartLog.getInstance().d(TAG, ">> onCreate()");

		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// The value stays null when there are no arguments, and becomes "" when the key is
			// absent.
			mTitle = bundle.getString("KEYWORD", "");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SmartLog.getInstance().d(TAG, ">> onCreateView()");

		View vRoot = inflater.inflate(R.layout.pk_view_gome_header, container, false);

		initView(vRoot);
		initData();

		return vRoot;
	}

	private void initView(View vRoot) {
		mShareBtn = (PkImageView) vRoot.findViewById(R.id.ShareIcon);
		mLeftBtn = (PkImageView) vRoot.findViewById(R.id.LeftImage);
		mTitleText = (PkTextView) vRoot.findViewById(R.id.TitleText);

		mShareBtn.setOnClickListener(mHeaderClickListener);
		mLeftBtn.setOnClickListener(mHeaderClickListener);

		initShareLay(vRoot);
	}

	private void initData() {
		// The title view is made visible only for a title that StringUtil.isNull rejects.
		if (!StringUtil.isNull(mTitle)) {
			mTitleText.setVisibility(View.VISIBLE);
			mTitleText.setText(mTitle);
		}
	}

	private void initShareLay(View vRoot) {
		mShareAniDownlay = (RelativeLayout) vRoot.findViewById(R.id.ShareAniDownlay);
		mShareIcon = new PkImageView[SHARE_ITEM_DRAWABLE.length];
		mShareIconClick = new PkImageView[SHARE_ITEM_DRAWABLE.length];
		// This is the 40dp side of each square click target, converted to pixels.
		int layoutMeta = DensityUtil.densityToPixel(getResources(), 40.0f);

		for (int i = 0; i < SHARE_ITEM_DRAWABLE.length; i++) {
			mShareIcon[i] = new PkImageView(mActivity);
			mShareIcon[i].setImageResource(SHARE_ITEM_DRAWABLE[i]);
			mShareAniDownlay.addView(mShareIcon[i]);
			mShareIconClick[i] = new PkImageView(mActivity);
			mShareIconClick[i].setLayoutParams(new ViewGroup.LayoutParams(layoutMeta, layoutMeta));
			// Each click target is added after its icon, so it sits above the icon in the overlay.
			mShareAniDownlay.addView(mShareIconClick[i]);
			// The boxed index is read back in onClick and becomes the share type, so tapping the
			// third target sends 2.
			mShareIconClick[i].setTag(i);
			mShareIconClick[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();

					if (mShareSnsListener != null) {
						mShareSnsListener.onShareSnsClickListener(position);
					}
				}
			});
		}
	}

	/**
	 * True means the icons are gathered in and the next share tap fans them out. It flips once per
	 * tap, after the last icon finishes.
	 */
	boolean mExpanded = true;
	private View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.LeftImage:
				if (mListener != null) {
					mListener.popActivity();
				}
				break;
			case R.id.ShareIcon:
				// The overlay is shown only when fanning out. It is hidden again in
				// startAniShareView once the collapse finishes.
				if (mExpanded) {
					mShareAniDownlay.setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < SHARE_ITEM_DRAWABLE.length; i++) {
					mShareAniDownlay.requestLayout();
					mShareAniDownlay.invalidate();
					startAniShareView(i);
				}

				break;
			}
		}

	};

	public void startAniShareView(final int position) {
		final PkImageView icon = mShareIcon[position];
		final PkImageView iconClick = mShareIconClick[position];
		Interpolator interpolator = new AccelerateInterpolator();

		Animation animation;

		// The offset grows one dimension step per position. With a dimension of d pixels, position
		// 0 moves d and position 2 moves 3d.
		final int toYDelta = (int) (getResources().getDimension(R.dimen._70_dp) + getResources().getDimension(R.dimen._70_dp) * position);

		// Fanning out moves the icon from 0 to toYDelta and gathering in moves it back. Every icon
		// uses the same zero offset and 300 ms duration.
		if (mExpanded) {
			animation = createExpandAnimation(0, 0, 0, toYDelta, 0, 300, interpolator);
		} else {
			animation = createExpandAnimation(0, 0, toYDelta, 0, 0, 300, interpolator);
		}

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A zero delay posts the layout change to the icon's message queue, so it runs
				// after the animation callback returns.
				icon.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mExpanded) {
							// A view animation moves only the drawn pixels. The click target's top
							// margin is therefore set to the icon's final offset, or back to 0, so
							// taps land where the icon appears.
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconClick.getLayoutParams();
							layoutParams.topMargin = toYDelta;
							iconClick.setLayoutParams(layoutParams);
						} else {
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconClick.getLayoutParams();
							layoutParams.topMargin = 0;
							iconClick.setLayoutParams(layoutParams);
						}
						iconClick.requestLayout();
						iconClick.invalidate();
						icon.requestLayout();
						icon.invalidate();
						// Only the highest position toggles the flag, so one tap flips it once
						// rather than once per icon. After a collapse the flag becomes true and
						// the overlay is hidden.
						if (position == mShareIconClick.length - 1) {
							mExpanded = !mExpanded;
							if (mExpanded) {
								mShareAniDownlay.setVisibility(View.GONE);
							}
						}
					}
				}, 0);

			}
		});
		icon.requestLayout();
		icon.invalidate();
		// setAnimation only attaches the animation. It runs on the icon's next draw, which the
		// invalidate calls request.
		icon.setAnimation(animation);
	}

	private Animation createExpandAnimation(float xListStartLocation, float xListEndLocation, float yListStartLocation, float yListEndLocation, long offset, long duration, Interpolator interpolator) {

		// The true argument makes the child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);

		Animation rotateAndTranslateAnimation = new RotateAndTranslateAnimation(xListStartLocation, xListEndLocation, yListStartLocation, yListEndLocation, 0, 720);
		set.addAnimation(rotateAndTranslateAnimation);

		// This reads mExpanded before it flips, so fanning out scales from half size and fades in,
		// and gathering in does the reverse.
		if (mExpanded) {
			Animation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			set.addAnimation(scaleAnimation);

			Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			set.addAnimation(alphaAnimation);
		} else {
			Animation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			set.addAnimation(scaleAnimation);

			Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			set.addAnimation(alphaAnimation);
		}

		set.setStartOffset(offset);
		set.setDuration(duration);
		set.setInterpolator(interpolator);
		// Fill-after keeps the final frame, so fanned-out icons stay drawn at their offset and
		// gathered ones stay transparent.
		set.setFillAfter(true);

		return set;
	}

	/**
	 * This must run after onCreateView, because it uses mShareBtn. Until it runs,
	 * mShareSnsListener is null and share icon taps do nothing.
	 */
	public void showShareBtn() {
		mShareBtn.setVisibility(View.VISIBLE);

		try {
			mShareSnsListener = (ShareSnsListener) mActivity;
		} catch (ClassCastException e) {
			throw new ClassCastException(mActivity.toString() + " must implement onPutBasketListener");
		}
	}

	public void disableRightBtn() {
	}
}
