/*
 * Builds a search-result header bar by inflating a fixed layout into this RelativeLayout and
 * exposing its sort text, coupon toggle, drop-down toggle and map/list icon as public fields for
 * callers to wire up. It can also slide the right-hand button group out to the right or back in.
 * Both slide methods share one busy flag, so only one slide runs at a time, and any call made
 * during a slide is ignored rather than queued. The slide distance is the group's measured width,
 * so the view must have been measured first; before that the width is 0 and nothing moves.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkSortingIndexView extends RelativeLayout{
	public static final String TAG = PkSortingIndexView.class.getSimpleName();
	
	public View mRoot;
	
	private Context mContext;

	public PkTextView 			mSortText;
	private ViewGroup 			mRightLay;
	
	public PkOnOffToggleButton 	mCouponToggle;
	public ViewGroup			mCouponParentLay;
	
	public PkOnOffToggleButton 	mDropDownIcon;
	public ViewGroup		   	mPhonePlaceSearchParentLay;
	
	public PkImageView			mMapOrList;
	public ViewGroup 			mMapOrListParentLay;
	
	/**
	 * Set to true when either slide starts and cleared only in that slide's onAnimationEnd.
	 */
	boolean mStarSlidetAni = false;
	
	public PkSortingIndexView(Context c) {
		super(c);
		mContext = c;
		initView();
	}

	public PkSortingIndexView(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		initView();
	}

	public PkSortingIndexView(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		initView();
	}
	
	private void initView() {
		// The layout is inflated with no parent, so its root's XML layout params are dropped; the
		// params built below take their place.
		mRoot  = ((LayoutInflater)mContext.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_layout_index_sorting_search_result, null);
		
		mSortText = (PkTextView) mRoot.findViewById(R.id.SortText);
		
		mRightLay = (ViewGroup) mRoot.findViewById(R.id.RightLay);		
		mCouponToggle = (PkOnOffToggleButton) mRoot.findViewById(R.id.CouponCheckBox);
		mDropDownIcon = (PkOnOffToggleButton) mRoot.findViewById(R.id.DropDownIcon);
		
		mPhonePlaceSearchParentLay = (ViewGroup) mRoot.findViewById(R.id.PhonePlaceSearchParentLay);
		// The phone place search group starts hidden; callers can show it through the public
		// field.
		mPhonePlaceSearchParentLay.setVisibility(GONE);
		
		mCouponParentLay = (ViewGroup) mRoot.findViewById(R.id.CouponParentLay);
		
		mMapOrListParentLay = (ViewGroup) mRoot.findViewById(R.id.MapOrListParentLay);
		mMapOrList = (PkImageView) mRoot.findViewById(R.id.MapOrList);
		
		// Fills the parent's width and wraps the header's own height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		addView(mRoot, params);
	}
	
	
	public void showRightSlideHiddenAni(){
		if(false == mStarSlidetAni){
			mStarSlidetAni = true;
			// With a 120 px wide group, the slide runs from x offset 0 to +120, which pushes the
			// group fully past its right edge.
			float movex = mRightLay.getMeasuredWidth();
			TranslateAnimation ani = new TranslateAnimation(
					0, movex, 
					0, 0);
			ani.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {	
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// A TranslateAnimation only moves the drawing, and the view snaps back when it
					// ends; hiding it here keeps it out of sight after the slide.
					mRightLay.setVisibility(View.GONE);
					mStarSlidetAni = false;
				}
			});
			// Both slides last 300 ms.
			ani.setDuration(300);
			mRightLay.startAnimation(ani);
		}
	}
	
	public void showLeftSlideAni(){
		if(false == mStarSlidetAni){			
			mStarSlidetAni = true;
			float movex = mRightLay.getMeasuredWidth();
			// This is the reverse of the hide slide. The group is made visible first, then it
			// starts one group width to the right and ends at 0.
			mRightLay.setVisibility(View.VISIBLE);
			TranslateAnimation ani = new TranslateAnimation(
					movex, 0, 
					0, 0);
			ani.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					mRightLay.setVisibility(View.VISIBLE);
					mStarSlidetAni = false;
				}
			});
			ani.setDuration(300);
			mRightLay.startAnimation(ani);
		}
	}
}
