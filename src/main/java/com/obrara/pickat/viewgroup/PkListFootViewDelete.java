/*
 * Shows a delete button as a list footer. It is hidden by shrinking its layout height to 1 pixel
 * instead of changing its visibility, and isHidden reads that height back.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obrara.pickat.util.DensityUtil;
import com.skt.tmaphot.R;

public class PkListFootViewDelete extends RelativeLayout {
	private static final String TAG = PkListFootViewDelete.class.getSimpleName();
	
	Context mContext;
	
	public Button mDeleteBtn;
	
	public PkListFootViewDelete(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		this.mContext = context;

		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Inflating with this as parent but without attaching keeps the XML layout params of the
		// root; addView attaches it afterwards.
		View convertView = inflater.inflate(R.layout.pk_view_list_foot_delete, this, false);
		mDeleteBtn = (Button) convertView.findViewById(R.id.DeleteBtn);
		
		addView(convertView);
	}
	
	public void setClickListener(OnClickListener listener) {
		mDeleteBtn.setOnClickListener(listener);
	}
	
	public void setFooterVisibility(BaseAdapter listAdapter, boolean visible) {
		// Nothing happens, not even the adapter notification, until this view has been given
		// layout params.
		if (getLayoutParams() != null) {
			if (visible) {
				// Only a hidden height of 1 is restored to the DensityUtil conversion of 49; any
				// other height is left as it is.
				if (getLayoutParams().height == 1) {
					getLayoutParams().height = DensityUtil.densityToPixel(mContext.getResources(), 49);
				}
			} else {	
				if (getLayoutParams() != null) {
					getLayoutParams().height = 1;
				}
			}
			
			// The adapter is notified so the list lays out the footer again with its new height.
			listAdapter.notifyDataSetChanged();
		}
	}
	
	public boolean isHidden() {
		if (getLayoutParams() != null) {
			// Only a height of exactly 1 counts as hidden; without layout params the footer
			// reports itself as shown.
			if (getLayoutParams().height == 1) {
				return true;
			}
		}
		return false;
	}
}
