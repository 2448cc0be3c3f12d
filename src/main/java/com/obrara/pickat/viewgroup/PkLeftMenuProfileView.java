/*
 * Inflates a profile layout into this RelativeLayout and exposes most of its child views as public
 * fields that callers may change directly. Each constructor runs InitView, which looks up the
 * children and adds the inflated root with content-sized layout params. setData fills the name,
 * badge, description, three counts and the circular profile image from a UserData, and setIsAlert
 * swaps the alert icon. setProfileEditMode hides badge, counts and name, which setLandingUserMode
 * does not show again, so the two modes are not inverses.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrara.pickat.data.UserData;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

public class PkLeftMenuProfileView extends RelativeLayout {

	private Context mContext;
	private View mRoot;
	public PkNetworkImageView mProfileImg;
	public PkTextView mUserName;
	private ViewGroup mCounutLay;
	public PkTextView	mPickCount;
	public PkTextView	mFollowerCount;
	public PkTextView	mFollowingCount;
	public PkImageView	mAlert;
	public PkImageView	mBadge;

	public ViewGroup  mNicNameLay;
	private PkTextView mDescriptionText;
	public PkButton mEditUserBtn;
	
	public PkLeftMenuProfileView(Context context) {
		super(context);
		mContext = context;
		InitView();
	}

	public PkLeftMenuProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		InitView();
	}

	public PkLeftMenuProfileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		InitView();
	}
	
	private void InitView(){

		// Inflated with a null parent, so the root's own XML layout params are not applied; the
		// params built below decide how it sits in this view.
		mRoot = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_left_menu_profile, null);
		mProfileImg = (PkNetworkImageView) mRoot.findViewById(R.id.ProfileImg);
		mUserName = (PkTextView) mRoot.findViewById(R.id.UserName);
		mUserName.mIsNot9999Limit = true;
		mCounutLay = (ViewGroup) mRoot.findViewById(R.id.CounutLay);
		mPickCount = (PkTextView) mRoot.findViewById(R.id.PickCount);
		mFollowerCount = (PkTextView) mRoot.findViewById(R.id.FollowerCount);
		mFollowingCount = (PkTextView) mRoot.findViewById(R.id.FollowingCount);
		mAlert = (PkImageView) mRoot.findViewById(R.id.Alert);
		mBadge = (PkImageView) mRoot.findViewById(R.id.Badge);
		
		mNicNameLay = (ViewGroup) mRoot.findViewById(R.id.NicNameLay);
		mDescriptionText = (PkTextView) mRoot.findViewById(R.id.DescriptionText);
		mEditUserBtn = (PkButton) mRoot.findViewById(R.id.EditUserBtn);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mRoot, rlp);
		
		mProfileImg.setImageCustomOption(PkImageLoader.OPTION_CIRCLE);
	}
	
	public void hideUnderLine(){
		// The underline is looked up on each call rather than kept in a field; INVISIBLE keeps the
		// space it takes in the layout.
		if(mRoot != null)mRoot.findViewById(R.id.UnderLine).setVisibility(View.INVISIBLE);
	}
	
	public void setIsAlert(boolean isAlert){
		if(isAlert) mAlert.setImageResource(R.drawable.alert_icon_new);
		else mAlert.setImageResource(R.drawable.alert_icon);
	}
	
	public void setData(UserData data, PkImageLoader imgloader){
		mUserName.setText(data.mNickname);
		// getBadgeImg(true) yields a drawable resource id, where 0 means there is no badge, so the
		// badge view is set to GONE and takes no space.
		if(data.getBadgeImg(true) != 0){
			mBadge.setVisibility(View.VISIBLE);
			mBadge.setImageResource(data.getBadgeImg(true));
		}else mBadge.setVisibility(View.GONE);
		// A null or empty description leaves whatever text the view already shows; it is not
		// cleared.
		if(!StringUtil.isNull(data.mDescription)) mDescriptionText.setText(data.mDescription);
		mPickCount.setText(String.valueOf(data.getScoreboard().mPicks));
		mFollowerCount.setText(String.valueOf(data.getScoreboard().mFollowers));
		mFollowingCount.setText(String.valueOf(data.getScoreboard().mFollowees));
		
		// The circle option is set again right before the URL is handed to the loader, so the
		// image is requested with that option even if a caller changed it.
		mProfileImg.setImageCustomOption(PkImageLoader.OPTION_CIRCLE);
		mProfileImg.setImageUrl(data.mProfileImage, imgloader, data.mGender);
	}
	
	public void setLandingUserMode(){
		mAlert.setVisibility(View.GONE);
		mDescriptionText.setVisibility(View.VISIBLE);
		mEditUserBtn.setVisibility(View.VISIBLE);
	}
	
	public void setProfileEditMode(){
		mBadge.setVisibility(View.GONE);
		mAlert.setVisibility(View.GONE);
		mDescriptionText.setVisibility(View.GONE);
		mEditUserBtn.setVisibility(View.GONE);
		mCounutLay.setVisibility(View.GONE);
		mUserName.setVisibility(View.GONE);
	}
}
