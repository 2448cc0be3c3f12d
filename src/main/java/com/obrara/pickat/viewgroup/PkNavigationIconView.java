/*
 * Shows a row of indicator icons in a LinearLayout, where the selected icon uses left_menu_navi_o
 * and every other icon uses left_menu_navi_n. The constructors build three icons. setSize rebuilds
 * the row and selects the first icon, and setSelect redraws every icon and records the chosen
 * index.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obrara.pickat.view.PkImageView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkNavigationIconView extends LinearLayout {
	
	private Context mContext;
	private ArrayList<PkImageView> marNavigationIcon;
	private int mSize;
	/**
	 * Index of the icon drawn as selected; init moves it from -1 to 0 through setSize(3).
	 */
	private int mSelect = -1;
	
	public PkNavigationIconView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PkNavigationIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public PkNavigationIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}
	
	private void init() {
		mSize = 3;
		marNavigationIcon = new ArrayList<PkImageView>();
		setSize(mSize);
	}
	
	/**
	 * Clears both the child views and the icon list so the two stay parallel for setSelect.
	 */
	private void CleanView() {
		if(getChildCount() > 0){
			removeAllViews(); 
		}
		if(marNavigationIcon.size() > 0){
			marNavigationIcon.clear();
		}
	}
	public void setSize(int size){
		mSize = size;
		CleanView();
		for(int i=0;i<mSize;i++){
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each position gets a fresh inflation, and only its Icon view is kept and added to
			// the row.
			PkImageView icon = (PkImageView) inflater.inflate(R.layout.pk_view_navigation_icon, null).findViewById(R.id.Icon);
			if(i==0){
				icon.setImageResource(R.drawable.left_menu_navi_o);
				mSelect = 0;
			}else icon.setImageResource(R.drawable.left_menu_navi_n);
			marNavigationIcon.add(icon);
		}
		for(PkImageView item : marNavigationIcon){
			addView(item);
		}
	}
	
	/**
	 * An index outside 0 to size - 1, such as 5 with three icons, draws every icon unselected and
	 * leaves mSelect unchanged.
	 */
	public void setSelect(int idx) {

		int size = marNavigationIcon.size();
		for(int i = 0;i<size;i++){
			PkImageView icon = marNavigationIcon.get(i);
			if(i == idx){
				icon.setImageResource(R.drawable.left_menu_navi_o);
				mSelect = idx;
			}else icon.setImageResource(R.drawable.left_menu_navi_n);
		}
	}
	
	public int getSelect() {
		return mSelect;
	}
}
