/*
 * Hosts a GridLayout and keeps its child item views in step with the list mFamilyData.
 * setFmailData trims or grows the grid until its child count equals the list size, then binds each
 * item to its entry and attaches the shared click listener. Only the three-argument constructor
 * calls initData; the other two never sync the grid.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.obrara.pickat.data.TmapFamilyGridItemData;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkLeftMenuTmapFamilyView extends RelativeLayout {

	Context				mContext;
	GridLayout 			mFamilyGridView;
	View				mRoot;
	ArrayList<TmapFamilyGridItemData> mFamilyData = new ArrayList<TmapFamilyGridItemData>();
	
	public PkLeftMenuTmapFamilyView(Context context) {
		super(context);
		mContext = context;
		InitView();
	}

	public PkLeftMenuTmapFamilyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		InitView();
	}

	public PkLeftMenuTmapFamilyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		InitView();
		initData();
	}
	
	private void InitView(){

		mRoot = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_left_menu_tmap_family, null);
		mFamilyGridView = (GridLayout) mRoot.findViewById(R.id.FamilyGridView);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mRoot, rlp);
	}
	
	private void initData(){
		// Replaces the list with a new empty one, so the following sync removes every child of the
		// grid.
		mFamilyData = new ArrayList<TmapFamilyGridItemData>();
		
		
		setFmailData();
	}
	
	public void setFmailData(){
		int viewcount = mFamilyGridView.getChildCount();
		int datasize = mFamilyData.size();
		
		// Extra views are removed from the end, so indices still to be removed stay valid; with 5
		// views and 3 items, diffsize is 2 and indices 4 then 3 are removed.
		if(viewcount > datasize ){
			int diffsize = viewcount - datasize;
			for(int i=0;i<diffsize;i++){
				int idx = viewcount - (i+1);
				mFamilyGridView.removeViewAt(idx);
			}
		}else if(viewcount != datasize){
			// New items are added at positions viewcount through datasize - 1, after the existing
			// children.
			for(int i=viewcount;i<datasize;i++){
				PkTmapFamilyGridItemView item = new PkTmapFamilyGridItemView(mContext);
				mFamilyGridView.addView(item, i);
			}
		}
		
		for(int i=0;i<datasize;i++){
			// Each of the first datasize children is cast to PkTmapFamilyGridItemView, so any
			// other child type in the grid would throw a ClassCastException here.
			PkTmapFamilyGridItemView item = (PkTmapFamilyGridItemView) mFamilyGridView.getChildAt(i);
			item.setData(mFamilyData.get(i));
			item.setOnClickListener(mOnClickListener);
		}
	}
	
	OnClickListener mOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
		}
	};
}
