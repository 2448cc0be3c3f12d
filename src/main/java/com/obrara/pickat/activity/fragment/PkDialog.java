/*
 * Builds an AlertDialog whose body depends on the type set by the constructor used: a message, a
 * list of strings, an inflated layout, or a fixed test message. A title is added only when it is
 * non-empty. Only the message constructor can replace the platform OK and Cancel labels, and a
 * resource id of 0 keeps the default. The dialog is always built non-cancelable, and both buttons
 * call onStop.
 */
package com.obrara.pickat.activity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class PkDialog extends DialogFragment {
	public static final int TYPE_TEST = 0;
	public static final int TYPE_MSG = 1;
	public static final int TYPE_LIST = 2;
	public static final int TYPE_VIEW = 3;

	public static final String[] TEST_LIST = new String[] { "test1", "test2", "test3" };
	private int mType = TYPE_TEST;

	/**
	 * With no explicit title, the no-argument constructor sets it to "test".
	 */
	private String mTitle;// showTitle : if null or empty, don't show title
	private String mMessage;
	private ArrayList<String> mList;
	private int mLayoutId;
	/**
	 * Zero means no custom label, so onCreateDialog falls back to android.R.string.ok or
	 * android.R.string.cancel.
	 */
	private int mOkStrResId = 0;
	private int mCancelStrResId = 0;

	public PkDialog() {
		super();
		mType = TYPE_TEST;
		mTitle = "test";
	}

	public PkDialog(int type, String title) {
		super();
		mType = type;
		mTitle = title;
	}

	public PkDialog(String title, String message, int okStrResId, int cancelStrResId) {
		super();
		mType = TYPE_MSG;
		mTitle = title;
		mMessage = message;
		mOkStrResId = okStrResId;
		mCancelStrResId = cancelStrResId;
	}

	public PkDialog(String title, ArrayList<String> list) {
		super();
		mType = TYPE_LIST;
		mTitle = title;
		mList = list;
	}

	public PkDialog(String title, int lId) {
		super();
		mType = TYPE_VIEW;
		mTitle = title;
		mLayoutId = lId;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
		if (mTitle != null && mTitle.length() > 0) {
			ab.setTitle(mTitle);
		}
		if (TYPE_MSG == mType) {
			if (mMessage != null && mMessage.length() > 0) {
				ab.setMessage(mMessage);
			}
		} else if (TYPE_LIST == mType) {
			if (mList != null) {
				int size = mList.size();
				// The list is copied into an array because AlertDialog.Builder.setItems takes a
				// CharSequence array. An empty list gives an empty array.
				String[] list = new String[size];
				for (int i = 0; i < size; i++) {
					list[i] = mList.get(i);
				}
				ab.setItems(list, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
			}
		} else if (TYPE_VIEW == mType) {
			// A layout id of 0 means no layout was given, so the body is left empty.
			if (mLayoutId != 0) {
				LayoutInflater lf = getActivity().getLayoutInflater();
				// Inflating with a null parent means layout params from the root element of the
				// layout are not applied.
				ab.setView(lf.inflate(mLayoutId, null));
			}
		} else if (mType == TYPE_TEST) {
			ab.setMessage("test dialog");
		}

		int ok = android.R.string.ok;
		int cancel = android.R.string.cancel;

		if (mOkStrResId != 0) {
			ok = mOkStrResId;
		}
		if (mCancelStrResId != 0) {
			cancel = mCancelStrResId;
		}

		ab.setPositiveButton(ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				PkDialog.this.onStop();
			}
		});

		ab.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				PkDialog.this.onStop();
			}
		});

		// do not want to user cancel
		ab.setCancelable(false);

		return ab.create();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
