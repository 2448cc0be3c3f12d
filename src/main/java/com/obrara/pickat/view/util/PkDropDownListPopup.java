package com.obrara.pickat.view.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down list shown in a popup under an anchor (a header button or a sorting bar); a tap
 * outside closes it and tells the dismiss listener.
 */
public class PkDropDownListPopup {

	private PopupWindow mPopup;
	private PopupWindow.OnDismissListener mOnDismissListener;

	public PkDropDownListPopup() {
	}

	public PkDropDownListPopup(PopupWindow.OnDismissListener listener) {
		mOnDismissListener = listener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		mOnDismissListener = listener;
		if (mPopup != null) {
			mPopup.setOnDismissListener(listener);
		}
	}

	/**
	 * Shows content as wide as the anchor's row, yOffset pixels under the anchor, with the
	 * animation style animStyle. A list still open is closed first.
	 */
	public void ShowDropDownList(View content, View anchor, int yOffset, int animStyle) {
		HideDropDonwList();
		mPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopup.setOutsideTouchable(true);
		mPopup.setAnimationStyle(animStyle);
		mPopup.setOnDismissListener(mOnDismissListener);
		mPopup.showAsDropDown(anchor, 0, yOffset);
	}

	public void HideDropDonwList() {
		if (mPopup != null && mPopup.isShowing()) {
			mPopup.dismiss();
		}
		mPopup = null;
	}
}
