/*
 * Shows a non-cancelable, title-less popup holding a network image, a check toggle and a close
 * button. When the toggle is on at close time, the date one week ahead is saved in shared
 * preferences; tapping an image that carries an event string parses it and forwards the result
 * through PushPayLoadeParser with the launching activity.
 */
package com.obrara.pickat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.PushPayLoadeParser;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

import java.util.Date;
import java.util.Map;

public class PkImageDialog {

	public static final String TAG = PkImageDialog.class.getSimpleName();
	public static final int TYPE_CONTENT_DIALOG_LIST = 0;
	public static final int TYPE_CONTENT_DIALOG_TEXT = 1;

	private Activity mFromActivity;
	Context mContext;

	Dialog mDialog;
	PkNetworkImageView mContentImage;
	PkOnOffToggleButton mCheckBtn;
	PkButton mCloseBtn;

	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			// The date is written before dismissing, and only when the toggle is on; otherwise
			// closing stores nothing.
			case R.id.CloseBtn:
				if(mCheckBtn.isOn())
					setWeekDateData();
				mDialog.dismiss();
				break;
			case R.id.ContentImage:
				// The tag is the event string set by setImageUrl; the dialog stays open after the
				// payload is sent.
				String val = (String) v.getTag();
				if(val != null) {
					Map<String, String> map = PushPayLoadeParser.controlMessageParse(val);	
					PushPayLoadeParser.getInstance().sendPayode(mFromActivity, map);
				}
				break;

			}

		}
	};

	PkOnOffToggleButton.OnOffButtonListener mOnOffButtonListener = new PkOnOffToggleButton.OnOffButtonListener() {

		@Override
		public void onToggled(View v, boolean on) {

		}
	};

	public PkImageDialog(Context context, Activity acti) {

		mContext = context;
		mFromActivity = acti;

		mDialog = new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.pk_layout_image_dialog);

		mContentImage = (PkNetworkImageView) mDialog.findViewById(R.id.ContentImage);
		mCheckBtn = (PkOnOffToggleButton) mDialog.findViewById(R.id.CheckBtn);
		mCloseBtn = (PkButton) mDialog.findViewById(R.id.CloseBtn);

		mCloseBtn.setOnClickListener(mOnClickListener);
		mCheckBtn.setOnToggleListener(mOnOffButtonListener);

		// Back presses and outside taps do not close the dialog, so only the close button or
		// dismiss() ends it.
		mDialog.setCancelable(false);

	}

	public void setImageUrl(String url, PkImageLoader imgLoader, String eventurl) {
		mContentImage.setImageUrl(url, imgLoader, "");

		// The image becomes clickable only when an event string is given; otherwise no listener or
		// tag is set.
		if(!StringUtil.isNull(eventurl)) {
			mContentImage.setOnClickListener(mOnClickListener);
			mContentImage.setTag(eventurl);
		}
	}

	public void setPopupId(long id) {
		// Saved at once on call, whether or not the dialog is later closed through the button.
		SharedPreferenceManager.getInstance().setMainPopUpId(id);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
		mDialog = null;
	}

	private void setWeekDateData() {
		Date now = new Date();
		// one week in milliseconds
		Date afterWeek = new Date(now.getTime() + 604800000L);
		// Example: shown on any day, the stored string is the date seven days later in
		// year.month.day form.
		String strdate = DateUtil.getDateFormatTime("yyyy.MM.dd", afterWeek);

		SharedPreferenceManager.getInstance().setMainPopUpDate(strdate);
	}
}
