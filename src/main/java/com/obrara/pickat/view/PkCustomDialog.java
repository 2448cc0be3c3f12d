/*
 * Wraps an untitled Dialog built from one layout that holds three content panels: text, list and
 * password. setContentType shows exactly one of them. The setters hide a section when given a null
 * string or a zero id. The button and list callbacks share the mIsBlock flag, so each showing
 * delivers at most one callback. The right button passes the typed password only in password mode.
 */
package com.obrara.pickat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obrara.pickat.util.StringUtil;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkCustomDialog {
	public static final int TYPE_CONTENT_DIALOG_TEXT = 1;
	public static final int TYPE_CONTENT_DIALOG_LIST = 0;
	public static final int TYPE_CONTENT_DIALOG_PW = 2;
	/**
	 * The list panel is the default in this field only. The layout's own visibility decides what
	 * shows until setContentType is called.
	 */
	private int mCurType = TYPE_CONTENT_DIALOG_LIST;
	private boolean mIsBlock = false;
	
	Context	mContext;
	Dialog mDialog;
	
	ViewGroup mRootView;
	ViewGroup mTextType;
	View mTitleLay;
	PkTextView mTitleTextView;
	PkTextView mContentTextView;
	PkButton mLeftBtn;
	PkButton mRightBtn;
	ViewGroup mListType;
	PkListView mListView;
	ViewGroup mBtnLay;
	PkImageView mContentImg;
	ViewGroup mPwType;
	PkTextView mDescTopText;
	PkEditText mPwEditText;
	PkTextView mDescBotText;
	
	/**
	 * Field initializers run before this body, so mOnClickListener is already set when the buttons
	 * receive it. The cancel listener is read only when the dialog is canceled, so it can be set
	 * after construction.
	 */
	public PkCustomDialog(Context context) {
		mContext = context;
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mOnCancelDialogListener != null) {
					mOnCancelDialogListener.onCancel();
				}
			}
		});

		// Color 0 is fully transparent, so only the inflated layout is visible and not the default
		// window frame.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.setContentView(R.layout.pk_layout_dialog);
		
		mRootView = (ViewGroup)mDialog.findViewById(R.id.RootView);
		mTextType = (ViewGroup)mDialog.findViewById(R.id.TextType);
		
		mTitleLay = mDialog.findViewById(R.id.TitleLay);
		mTitleTextView = (PkTextView)mDialog.findViewById(R.id.TitleTextView);
		
		mContentTextView = (PkTextView)mDialog.findViewById(R.id.ContentTextView);
		
		mLeftBtn = (PkButton)mDialog.findViewById(R.id.LeftBtn);
		mRightBtn = (PkButton)mDialog.findViewById(R.id.RightBtn);
		
		mLeftBtn.setOnClickListener(mOnClickListener);
		mRightBtn.setOnClickListener(mOnClickListener);
		
		mListType = (ViewGroup)mDialog.findViewById(R.id.ListType);
		mListView = (PkListView)mDialog.findViewById(R.id.ListView);
		
		mBtnLay = (ViewGroup)mDialog.findViewById(R.id.BtnLay);
		
		mContentImg = (PkImageView)mDialog.findViewById(R.id.ContentImg);
		
		mPwType = (ViewGroup)mDialog.findViewById(R.id.PasswordType);
		mDescTopText = (PkTextView)mDialog.findViewById(R.id.DescTopTextView);
		mPwEditText = (PkEditText)mDialog.findViewById(R.id.PwEditText);
		mDescBotText = (PkTextView)mDialog.findViewById(R.id.DescBotTextView);
	}
	
	/**
	 * A value other than the three constants changes nothing.
	 */
	public void setContentType(int type) {
		if (type == TYPE_CONTENT_DIALOG_LIST) {
			mCurType = TYPE_CONTENT_DIALOG_LIST;
			mTextType.setVisibility(View.GONE);
			mListType.setVisibility(View.VISIBLE);
			mPwType.setVisibility(View.GONE);
		}
		else if (TYPE_CONTENT_DIALOG_TEXT == type) {
			mCurType = TYPE_CONTENT_DIALOG_TEXT;
			mTextType.setVisibility(View.VISIBLE);
			mListType.setVisibility(View.GONE);
			mPwType.setVisibility(View.GONE);
		}
		else if (TYPE_CONTENT_DIALOG_PW == type) {
			mCurType = TYPE_CONTENT_DIALOG_PW;
			mTextType.setVisibility(View.GONE);
			mListType.setVisibility(View.GONE);
			mPwType.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * A descTopColor of 0 keeps the color from the layout. A null description hides its text view
	 * and leaves it hidden on later calls.
	 */
	public void setPwTypeContents(String descTop, int descTopColor, String descBot) {
		if (StringUtil.isNull(descTop)) {
			mDescTopText.setVisibility(View.GONE);
		}
		else {
			if (descTopColor != 0)
				mDescTopText.setTextColor(descTopColor);
			mDescTopText.setText(descTop);
		}
		
		if (StringUtil.isNull(descBot)) {
			mDescBotText.setVisibility(View.GONE);
		}
		else {
			mDescBotText.setText(descBot);
		}
	}
	
	public void setContentImg(int rid) {
		if (rid == 0) {
			mContentImg.setVisibility(View.GONE);
		}
		else {
			mContentImg.setVisibility(View.VISIBLE);
			mContentImg.setImageResource(rid);
		}		
	}
	
	public void setTitle(String text) {
		if (StringUtil.isNull(text)) {
			mTitleLay.setVisibility(View.GONE);
		}
		else {
			mTitleTextView.setText(text);
		}
	}

	public void setContentText(String text) {
		if (StringUtil.isNull(text) == false) {
			mContentTextView.setText(text);
		}
	}
	
	/**
	 * A null text hides the whole button row, including the right button, and the text is still
	 * assigned.
	 */
	public void setOneBtnText(String text) {
		if (StringUtil.isNull(text)) {
			mBtnLay.setVisibility(View.GONE);
		}
		mLeftBtn.setText(text);
	}
	
	/**
	 * A null text hides only the right button; the left one stays.
	 */
	public void setTwoBtnText(String text) {
		if(StringUtil.isNull(text)) {
			mRightBtn.setVisibility(View.GONE);
		}
		mRightBtn.setText(text);
	}
	
	public void setDialogCancelable(boolean flag) {
		mDialog.setCancelable(flag);
	}
	
	/**
	 * Passing false does not remove a click listener set by an earlier true call.
	 */
	public void setCanceledOnTouchOutside(boolean cancel) {
		mDialog.setCanceledOnTouchOutside(cancel);
		if(cancel) {
			mRootView.setOnClickListener(mOnClickListener);
		}
	}
	
	public void show() {
		// Clearing the flag lets one new callback through for this showing.
		mIsBlock = false;
		mDialog.show();
	}
	
	/**
	 * Clears mDialog, so this instance must not be shown or clicked again after calling dismiss.
	 * The buttons call mDialog.dismiss directly instead and keep the instance reusable.
	 */
	public void dismiss() {
		if(mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
	
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Reached only after setCanceledOnTouchOutside(true) has attached this listener to the
			// root view.
			case R.id.RootView:
				dismiss();
				break;
				
			case R.id.LeftBtn:
				mDialog.dismiss();
				if (mOnDialogButtonListener != null && !mIsBlock) {
					mIsBlock = true;
					mOnDialogButtonListener.onOneButtonClick();
				}
				break;

			case R.id.RightBtn:
				mDialog.dismiss();
				if (mOnDialogButtonListener != null && !mIsBlock) {
					mIsBlock = true;  
					// Only password mode sends the typed text; the other modes pass null.
					if(TYPE_CONTENT_DIALOG_PW == mCurType) {
						mOnDialogButtonListener.onTwoButtonClick(mPwEditText.getText().toString());
					}
					else {
						mOnDialogButtonListener.onTwoButtonClick(null);
					}
				}
				break;

			default:
				break;
			}
		}
	};
	
	OnDialogButtonListener mOnDialogButtonListener;
	public interface OnDialogButtonListener {
		public void onOneButtonClick();
		public void onTwoButtonClick(Object obj);
	}
	
	public void setOnDialogButtonListener(OnDialogButtonListener listener) {
		mOnDialogButtonListener = listener;
	}

	OnCancelDialogListener mOnCancelDialogListener;
	public interface OnCancelDialogListener {
		void onCancel();
	}
	
	public void setOnCancelDialogListener(OnCancelDialogListener listener) {
		mOnCancelDialogListener = listener;
	}

	public void setListView(final ArrayList<String> menu, final OnListDialogButtonListener listener) {
		ArrayAdapter<String> menuAdapter = new ArrayAdapter<String>(mContext, R.layout.pk_layout_list_item_dialog, menu);
		
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Checks the first row before the adapter is set, so single-choice mode starts with
		// position 0 selected.
		mListView.setItemChecked(0, true);
		mListView.setAdapter(menuAdapter);
		
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener is skipped once mIsBlock is set, but dismiss always runs, which
				// also makes the instance unusable afterwards.
				if (listener != null && !mIsBlock) {
					mIsBlock = true;
					listener.onListClick(position);
				}
				
				dismiss();
			}
		});
	}
	
	public interface OnListDialogButtonListener {
		void onListClick(int position);
	}
}
