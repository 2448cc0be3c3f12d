/*
 * Shows one grid cell with a name and an icon, inflating its layout once and filling both views
 * from a TmapFamilyGridItemData in setData.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.data.TmapFamilyGridItemData;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkTmapFamilyGridItemView extends RelativeLayout{
	View mRoot;
	PkTextView mFamilyName;
	PkImageView mIconImage;
	Context mContext;
	
	public PkTmapFamilyGridItemView(Context c) {
		super(c);
		mContext = c;
		InitView();
	}

	public PkTmapFamilyGridItemView(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		InitView();
	}

	public PkTmapFamilyGridItemView(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		InitView();
	}

	private void InitView(){
		mRoot  = ((LayoutInflater)mContext.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_tmap_family_grid_item, null);
		
		mIconImage = (PkImageView) mRoot.findViewById(R.id.IconImage);
		mFamilyName = (PkTextView) mRoot.findViewById(R.id.FamilyName);
		
		// The cell wraps its content in both directions.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mRoot, params);
		
	}
	
	
	public void setData(TmapFamilyGridItemData data){
		mFamilyName.setText(data.familyName);
		// A non-positive image id leaves whatever icon the view already shows, so a reused cell
		// keeps its earlier image.
		if(data.familyImageId > 0)
			mIconImage.setImageResource(data.familyImageId);
	}
	
	
}
