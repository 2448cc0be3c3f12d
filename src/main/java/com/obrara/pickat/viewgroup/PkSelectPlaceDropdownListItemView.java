/*
 * A dropdown list row with an icon and a location text. Both views are exposed as public fields,
 * so callers set them directly. The icon can be hidden or given a drawable through custom XML
 * attributes.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkSelectPlaceDropdownListItemView extends RelativeLayout
{
	public PkImageView mIcon = null;
	public PkTextView mLocateTxt = null;

	Context mContext = null;
	View mRoot = null;

	public PkSelectPlaceDropdownListItemView(Context context)
	{
		super(context);
		
		// In the layout editor preview nothing is inflated, so the row renders empty there and the
		// fields stay null.
		if(!isInEditMode()){
			mContext = context;
			initView();
		}
		
	}
	
	public PkSelectPlaceDropdownListItemView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);

		if(!isInEditMode()){
			mContext = context;
			initView();
			initAttr(attrs);
		}
	}

	public PkSelectPlaceDropdownListItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		if(!isInEditMode()){
			mContext = context;
			initView();
			initAttr(attrs);
		}
	}
	
	private void initView(){
		LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row is inflated with no parent and added with match-parent width, so it spans the
		// list's width whatever the inflated root declares.
		mRoot = layoutInflater.inflate(R.layout.pk_view_select_place_dropdown_list_item, null);
		mIcon = (PkImageView)mRoot.findViewById(R.id.Icon);
		mLocateTxt = (PkTextView)mRoot.findViewById(R.id.LocateTxt);
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(mRoot, params);
	}

	private void initAttr(AttributeSet attrs){
		// The icon is shown unless IconIsShow is false. When shown, its drawable comes from the
		// IconSrc resource id, which reads as 0 when the attribute is absent.
		boolean iconVisible = attrs.getAttributeBooleanValue("http://schemas.obrara.com/kiwi", "IconIsShow", true);
		if(iconVisible){
			int iconid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "IconSrc", 0);
			mIcon.setVisibility(View.VISIBLE);
			mIcon.setImageDrawable(mContext.getResources().getDrawable(iconid));
		}else{
			mIcon.setVisibility(View.GONE);
		}
	}
}
