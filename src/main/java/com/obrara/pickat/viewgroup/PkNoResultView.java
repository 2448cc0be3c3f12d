/*
 * Shows an empty-state panel that fills its parent with an image, a main text, an optional sub
 * text, a public search button group and a cover view toggled by setContentHiddenViewVisible. When
 * built from XML, initAttributeSet runs after InitView because it writes into the inflated
 * children, reading NoResultImage and NoResultText from a custom attribute namespace. Setting the
 * main text hides the sub text and setting the sub text shows it, so setNoResutText has to come
 * before setNoResutSubText.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkNoResultView extends RelativeLayout {
	private static final String TAG = PkNoResultView.class.getSimpleName();
	
	private Context mContext;
	private View mRoot;
	private PkImageView mNoResultImg;
	private PkTextView mNoResultTxt;
	private PkTextView mNoResultSubTxt;
	
	public ViewGroup mSearchBtnLay;
	public PkImageView mSearchBtnIcon;
	public PkTextView mSearchBtnText;
	
	private View 		mContentHiddenView;
	
	/**
	 * Built in code, so no attributes are read and the layout's own image and text stay in place.
	 */
	public PkNoResultView(Context context) {
		super(context);
		mContext = context;
		InitView();
	}

	public PkNoResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		InitView();
		initAttributeSet(attrs);
	}

	public PkNoResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		InitView();
		initAttributeSet(attrs);
	}
	
	private void InitView(){
		SmartLog.getInstance().w(TAG, "InitView....");

		mRoot = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_no_result, null);
		mNoResultImg = (PkImageView) mRoot.findViewById(R.id.NoResultImg);
		mNoResultTxt = (PkTextView) mRoot.findViewById(R.id.NoResultTxt);
		mNoResultSubTxt = (PkTextView) mRoot.findViewById(R.id.NoResultSubTxt);
		mSearchBtnLay = (ViewGroup) mRoot.findViewById(R.id.SearchBtnLay);
		mSearchBtnIcon = (PkImageView) mRoot.findViewById(R.id.SearchBtnIcon);
		mSearchBtnText = (PkTextView) mRoot.findViewById(R.id.SearchBtnText);
		
		mContentHiddenView = mRoot.findViewById(R.id.ContentHiddenView);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(mRoot, rlp);
		setClickable(false);
	}
	private void initAttributeSet(AttributeSet attrs) {
		// Both values default to 0, which stands for an attribute that is absent or not a resource
		// reference.
		int NoResultImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "NoResultImage", 0);
		int NoResultText = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "NoResultText", 0);
		
		
		if(NoResultImage > 0) mNoResultImg.setImageResource(NoResultImage);
		// A text given as a resource id is used first; otherwise the attribute's literal string is
		// used, and a null or empty result keeps the layout's text.
		if(0 < NoResultText){
				String txt = mContext.getResources().getString(NoResultText);
				if(!StringUtil.isNull(txt)) mNoResultTxt.setText(txt);
		}else{
			String txt = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "NoResultText");
				if(!StringUtil.isNull(txt)) mNoResultTxt.setText(txt);
		}
	}
	
	public void setNoResutImage(int id){
		// Ids of 0 or below are ignored and the current image stays.
		if(id>0) mNoResultImg.setImageResource(id);
	}
	
	public void setNoResutText(String txt){
		// Hiding the sub text here means a sub text set earlier disappears when the main text
		// changes.
		mNoResultSubTxt.setVisibility(View.GONE);
		mNoResultTxt.setText(txt);
	}
	
	public void setNoResutSubText(String txt){
		mNoResultSubTxt.setVisibility(View.VISIBLE);
		mNoResultSubTxt.setText(txt);
	}
	
	public void setContentHiddenViewVisible(boolean isShow) {
		if (isShow) {
			mContentHiddenView.setVisibility(View.VISIBLE);
		} else {
			// GONE takes the cover view out of the layout, not just out of sight.
			mContentHiddenView.setVisibility(View.GONE);
		}
	}
	
}
