/*
 * Shows a progress bar and status text as a list footer. It is hidden by setting its layout height
 * to 1 pixel and shown by restoring the DensityUtil conversion of 49. Two overloads of
 * setFooterVisibility make the same height change and then notify a BaseAdapter or a
 * BaseExpandableListAdapter, and isHidden reads the height back.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;

import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.view.PkProgressBar;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkListFootViewUpdate extends RelativeLayout {
	private static final String TAG = PkListFootViewUpdate.class.getSimpleName();
	
	Context 		mContext;
	
	PkProgressBar mProgressBar;
	PkTextView 		mUpdateText;
	View mRoot;
	
	public PkListFootViewUpdate(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		this.mContext = context;
		// Inflating with this as parent but without attaching keeps the XML layout params; addView
		// below attaches the root.
		mRoot = LayoutInflater.from(mContext).inflate(R.layout.pk_view_list_foot_update, this,false);
		mProgressBar = (PkProgressBar) mRoot.findViewById(R.id.ProgressBar);
		mUpdateText = (PkTextView) mRoot.findViewById(R.id.UpdateText);
		
		addView(mRoot);
	}
	
	public void setFooterVisibility(BaseAdapter listAdapter, boolean visible) {
		// Without layout params the call does nothing, and the adapter is not notified.
		if(getLayoutParams() != null){
			if(visible){
				// a hidden footer has a height of 1; only then restore the full height
				if(getLayoutParams().height == 1){
						getLayoutParams().height = DensityUtil.densityToPixel(mContext.getResources(), 49);
				}
			}else{
				getLayoutParams().height = 1;
			}
		
			// The adapter is notified so the list lays out the footer again at its new height.
			listAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Same height rules as the BaseAdapter overload, for expandable lists.
	 */
	public void setFooterVisibility(BaseExpandableListAdapter listAdapter, boolean visible) {
		if (getLayoutParams() != null) {
			if (visible) {
				if (getLayoutParams().height == 1) {
					getLayoutParams().height = DensityUtil.densityToPixel(mContext.getResources(), 49);
				}
			} else {
				if (getLayoutParams() != null) {
					getLayoutParams().height = 1;
				}
			}

			listAdapter.notifyDataSetChanged();
		}
	}
	
	public boolean isHidden() {
		if (getLayoutParams() != null) {
			// Only a height of exactly 1 counts as hidden; a footer without layout params reports
			// itself as shown.
			if (getLayoutParams().height == 1) {
				return true;
			}
		}
		return false;
	}
}
