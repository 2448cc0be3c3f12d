/*
 * Screen where the user types one of four kinds of text (a review, a theme name, a
 * self-introduction or a nickname) and returns it to the caller in a result Intent with "TEXT" and
 * "TYPE" extras. setIntentData reads the type and any earlier text and logs the page view.
 * initActivityLayout and initInputSetting then set up the header and the input for that type, so
 * onCreate must call them in that order. A TextWatcher keeps a remaining-character counter up to
 * date and enables the header's right button only while text exists. Review and theme text is
 * returned at once; a nickname or introduction is first saved to the server, and a nickname must
 * also pass a server availability check.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class DoEditTextActivity extends PkBaseActivity implements PkActivityInterface{

	private PkHeaderView mHeader;
	private PkEditText mInput;
	private PkTextView mInputCnt;
	/**
	 * Remaining characters, computed by the watcher as mMaxCnt minus the current length; a
	 * negative value means the text went past the limit.
	 */
	private int mVisibleTextCnt;
	/**
	 * Text from the "TEXT" extra, shown pre-filled; null when the caller sent none.
	 */
	private String mBeforeInput;
	private ViewGroup mDuplicateChekLay;
	private PkTextView mDuplicateChekText;
	/**
	 * True only after the server reports the nickname available; any later edit resets it through
	 * afterTextChanged, so an edited nickname must be checked again.
	 */
	private boolean mCheckNickName;
	/**
	 * Limits shown to the user; each LengthFilter allows one character more so the watcher can see
	 * an overflow and trim it.
	 */
	private final int MAX_INPUT_LIMIT_COUNT_REVIEW = 500;
	private final int MAX_INPUT_LIMIT_COUNT_THEME = 25;
	private final int MAX_INPUT_LIMIT_COUNT_HELLO = 200;
	private final int MAX_INPUT_LIMIT_COUNT_NICKNAME = 20;
	/**
	 * Type codes the caller passes in the "TYPE" extra; the same code comes back in the result.
	 */
	public final static int TYPE_REVIEW = 0;
	public final static int TYPE_THEME = 1;
	public final static int TYPE_HELLO = 2;
	public final static int TYPE_NICKNAME = 3;
	private int mType = TYPE_REVIEW;
	private ErrorCodeParser mErrorCodeParser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run first, because both following calls branch on mType and use mBeforeInput.
		setIntentData();
		initActivityLayout();

		initInputSetting();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initActivityLayout() {
		hideActionBar();
		setContentView(R.layout.pk_activity_do_review);

		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setLeftBtnImage(R.drawable.navi_pre_icon_n);
		mHeader.setOnClickListener(mViewClickListener);
		mHeader.showDropDownBtn(false);
		// Picks the header title and right-button label for the type; a type outside the four
		// codes leaves the header unchanged.
		if( mType == TYPE_REVIEW ){
			mHeader.setTitleText(R.string.type_review_title);
			mHeader.setRightBtnText(R.string.common_complete);
		}else if( TYPE_THEME == mType ){
			mHeader.setTitleText(getString(R.string.type_theme_title));
			mHeader.setRightBtnText(R.string.common_registration);
		}else if( TYPE_HELLO == mType ){
			mHeader.setTitleText(getString(R.string.type_hello_title));
			mHeader.setRightBtnText(R.string.common_complete);
		}else if( TYPE_NICKNAME == mType ){
			mHeader.setTitleText(getString(R.string.type_nickname_title));
			mHeader.setRightBtnText(R.string.common_complete);
		}
	}

	private void initInputSetting(){
		mInput = (PkEditText)findViewById(R.id.InputText);
		mInput.addTextChangedListener(mInputWatcher);
		mInputCnt = (PkTextView)findViewById(R.id.InputCount);
		InputFilter[] filters = new InputFilter[1];
		if( mType == TYPE_REVIEW ){
			mInput.setHint(getResources().getString(R.string.type_review_input_hint_2));
			// Allows 501 characters, so one keystroke past 500 reaches the watcher with
			// mVisibleTextCnt = -1, which trims the text back to 500 and shows a toast.
			filters[0] = new InputFilter.LengthFilter(MAX_INPUT_LIMIT_COUNT_REVIEW + 1);
			mMaxCnt = MAX_INPUT_LIMIT_COUNT_REVIEW;

			mInput.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Action 0 is ACTION_DOWN, so only the key press is logged; returning false
					// leaves the key unhandled, so Enter still reaches the field.
					if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == 0)){
					      BiLogManager.getInstance().setPageInfo(mCurPageCode, "R14", mCurPageCode, null, mFromDisplayOrder);
					      BiLogManager.getInstance().sendLog();
					  }
					return false;
				}
			});
		}else if( TYPE_THEME == mType ){
			mInput.setHint(getString(R.string.type_theme_input_hint));
			filters[0] = new InputFilter.LengthFilter(MAX_INPUT_LIMIT_COUNT_THEME + 1);
			mMaxCnt = MAX_INPUT_LIMIT_COUNT_THEME;
			// The keyboard shows a Done key, and mEditorActionListener submits the theme when it
			// is pressed.
			mInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
			mInput.setOnEditorActionListener(mEditorActionListener);
		}else if( TYPE_HELLO == mType ){
			mInput.setHint("");
			filters[0] = new InputFilter.LengthFilter(MAX_INPUT_LIMIT_COUNT_HELLO + 1);
			mMaxCnt = MAX_INPUT_LIMIT_COUNT_HELLO;
		}else if( TYPE_NICKNAME == mType ){
			mInput.setHint("");
			filters[0] = new InputFilter.LengthFilter(MAX_INPUT_LIMIT_COUNT_NICKNAME + 1);
			((ViewGroup)findViewById(R.id.NickBottomLay)).setVisibility(View.VISIBLE);
			mDuplicateChekLay = (ViewGroup)findViewById(R.id.DuplicateChekLay);
			mDuplicateChekLay.setOnClickListener(mViewClickListener);
			mDuplicateChekText = (PkTextView)findViewById(R.id.DuplicateChekText);
			mMaxCnt = MAX_INPUT_LIMIT_COUNT_NICKNAME;
		}
		mInput.setFilters(filters);
		mInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// Pre-fills the field and counter; for example, a 20 limit with a 6-character nickname
		// shows 14. The watcher is already attached, so setText also recomputes this count.
		if( mBeforeInput != null && mBeforeInput.length() > 0 ){
			mInput.setText(mBeforeInput);
			mInput.setSelection(mBeforeInput.length());
			mInputCnt.setText(String.valueOf((mMaxCnt - mBeforeInput.length())));
		}else {
			mInputCnt.setText(String.valueOf(mMaxCnt));
		}

		findViewById(R.id.ScrollView).setOnClickListener(mViewClickListener);
		// While the input is empty, the right button is dimmed to semi-transparent white and
		// cannot be clicked; afterTextChanged repeats this check on every edit.
		if( mInput.getText().length() == 0 ){
			mHeader.mRightText.setTextColor(0x88FFFFFF);
			mHeader.mRightBtnLay.setClickable(false);
		}else{
			mHeader.mRightText.setTextColor(Color.WHITE);
			mHeader.mRightBtnLay.setClickable(true);
		}
	}

	/**
	 * Maps a state code to the duplicate-check button: 0 means the server confirmed the name
	 * (grey, mCheckNickName true), 1 means there is text that is not yet confirmed (green), and 2
	 * means the input is empty (white). Any other value changes nothing.
	 */
	private void controlDuplicateCheckBtn(int type){
		if( type == 0 ){
			mCheckNickName = true;
			mDuplicateChekText.setTextColor(0xFF9C9C9C);
			mDuplicateChekLay.setBackgroundColor(0xFFF9F9F9);
		}else if( type == 1 ){
			mCheckNickName = false;
			mDuplicateChekText.setTextColor(Color.WHITE);
			mDuplicateChekLay.setBackgroundColor(0xFF96CA3A);
		}else if( type == 2 ){
			mCheckNickName = false;
			mDuplicateChekText.setTextColor(0xFF464646);
			mDuplicateChekLay.setBackgroundColor(Color.WHITE);
		}
	}

	/**
	 * Returns the trimmed text and the type; setResult comes before onBackPressed so that the
	 * result is in place when the screen closes.
	 */
	private void sendInputText(){
			Intent data = new Intent();
			data.putExtra("TEXT", mInput.getText().toString().trim());
			data.putExtra("TYPE", mType);
			setResult(Activity.RESULT_OK, data);
			mDoNotSendBackBtnLog = true;
			onBackPressed();
	}
	/**
	 * Acts only on Done, for the theme type, with non-empty text. It returns false after
	 * submitting and true in every other case.
	 */
	private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
        	boolean isSubmit = true;
            if(EditorInfo.IME_ACTION_DONE == actionId)
            {
                String query = v.getText().toString();

                if( ! StringUtil.isNull(query) && TYPE_THEME == mType )
                {
                	BiLogManager.getInstance().setPageInfo(mCurPageCode, "R05", mCurPageCode, null, mFromDisplayOrder);
                	BiLogManager.getInstance().sendLog();
                	sendInputText();
                	isSubmit = false;
                }
            }
            return isSubmit;
        }
    };


	@Override
	public void setIntentData() {
		Intent data = getIntent();
		// getIntExtra falls back to TYPE_REVIEW when the extra is missing.
		mBeforeInput = data.getStringExtra("TEXT");
		mType = data.getIntExtra("TYPE", TYPE_REVIEW);
		// Each type sets its own page code, then logs the page view with the caller's page and
		// action codes.
		if( mType == TYPE_HELLO )
		{
			mCurPageCode = "P036";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
		else if( mType == TYPE_NICKNAME )
		{
			mCurPageCode = "P035";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
		else if( mType == TYPE_REVIEW )
		{
			mCurPageCode = "P085";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
		else if (mType == TYPE_THEME )
		{
			mCurPageCode = "P083";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

	/**
	 * Set per type in initInputSetting before any text reaches the watcher.
	 */
	private int mMaxCnt = MAX_INPUT_LIMIT_COUNT_REVIEW;
	private TextWatcher mInputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String inputStr = mInput.getText().toString();
			int cnt = inputStr.length();

			mVisibleTextCnt = mMaxCnt - cnt;

			// Within the limit the counter is updated, and it turns green exactly at zero
			// remaining.
			if( mVisibleTextCnt > -1 ){
				mInputCnt.setText(String.valueOf(mVisibleTextCnt));
				if( mVisibleTextCnt == 0 ){
					mInputCnt.setTextColor(Color.parseColor("#6eb14d"));
				}else{
					mInputCnt.setTextColor(Color.parseColor("#898989"));
				}
			}else{
				// Over the limit the text is cut to mMaxCnt and the cursor moved to the end.
				// setText fires the watcher again, now within the limit, so the recursion stops.
				// For example, a 21-character nickname gives -1 and is cut to 20, showing "0". The
				// toast uses the nickname string for every type.
				inputStr = inputStr.substring(0, mMaxCnt);
				mInput.setText(inputStr);
				mInput.setSelection(inputStr.length());
				ToastManager.getInstance().showPickatToast(getString(R.string.input_limit_string_for_nickname, mMaxCnt), null, 0, 0, false);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after onTextChanged, so after an overflow it sees the trimmed text.
			int count = mInput.getText().toString().length();
			if( TYPE_NICKNAME == mType )
			{ // 중복체크 버튼 제어
				if( count  > 0 ){
					// Any non-empty edit sets state 1, which clears mCheckNickName.
					controlDuplicateCheckBtn(1);
				}else{
					controlDuplicateCheckBtn(2);
				}
			}

			if( mInput.getText().length() == 0 )
			{
				mHeader.mRightText.setTextColor(0x88FFFFFF);
				mHeader.mRightBtnLay.setClickable(false);
			}else
			{
				mHeader.mRightText.setTextColor(Color.WHITE);
				mHeader.mRightBtnLay.setClickable(true);
			}
		}
	};

	private View.OnClickListener mViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Shows a short toast saying whether the input is the keyboard's current target.
			case R.id.ScrollView:
				if( mInput.isInputMethodTarget() ){
					ToastManager.getInstance().show("target true", Toast.LENGTH_SHORT);
				}else{
					ToastManager.getInstance().show("target false", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.LeftImage: // 뒤로가기
				mDoNotSendBackBtnLog = true;
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
				break;
			case R.id.DuplicateChekLay:
				// 닉네임 중복 체크
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "M14", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				// Sends the text untrimmed; the answer arrives in onNetworkEvent.
				reqGetNicknameAvailable(mInput.getText().toString());
				break;
			case R.id.RightBtnLay:
				if( TYPE_NICKNAME == mType )
				{
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "M15", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
					// For a nickname: empty input gives a prompt; an unchecked name resets the
					// button to state 1 and asks for a check; a confirmed name is saved to the
					// server.
					if( StringUtil.isNull(mInput.getText().toString()) ){
						String title = getResources().getString(R.string.input_nickname_noti_text);
						ToastManager.getInstance().showPickatToast(title, null, 0, 0, true);
					}else{
						if( !mCheckNickName )
						{ // 닉네임 중복 체크 상태 확인
							controlDuplicateCheckBtn(1);
							String title = getResources().getString(R.string.check_nickname_noti_popup_text);
							ToastManager.getInstance().showPickatToast(title, null, 0, 0, true);
						}
						else
						{
							reqPutUsers(mInput.getText().toString());
						}
					}
				}
				else if( TYPE_HELLO == mType )
				{ // 나를 소개하기
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "M17", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
					// The introduction needs no availability check, only non-empty text.
					if( StringUtil.isNull(mInput.getText().toString()) ){
						String title = getResources().getString(R.string.input_greet_noti_text);
						ToastManager.getInstance().showPickatToast(title, null, 0, 0, true);
					}else{
						reqPutUsers(mInput.getText().toString());
					}
				}
				else if( mType == TYPE_REVIEW )
				{
					// Review and theme return their text directly without a server call.
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "R13", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
					sendInputText();
				}else if (mType == TYPE_THEME ){
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "R04", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
					sendInputText();
				}

				break;

			default:
				break;
			}
		}
	};

	@Override
	public void initNetworkListener() {

		// One listener serves both the availability check and the profile save.
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser parser ,int progress) {
			}

			@Override
			public void onNetworkEvent(String code, String message, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
				// Clears the indicator and connection-fail state before any error check, so they
				// are cleared even when an error returns early.
				hideConnectionFail();
				hideIndicator();

				if( checkErrorFlag(flag, parser) ){
					return;
				}

				// Both codes are handled the same way, and the HTTP status decides the outcome:
				// 200 means available, 409 means taken. Any other status shows nothing and leaves
				// the check state as it was.
				if( "NET_R_GetNicknameAvailable_SUCCESS".equals(code) || "NET_R_GetNicknameAvailable_FAIL".equals(code) ){

					if( headerStatusCode == 200 ){ // 사용가능
						controlDuplicateCheckBtn(0);
						String title = getResources().getString(R.string.check_nickname_success_popup_text);
						ToastManager.getInstance().showPickatToast(title, null, 0, 0, true);
					}else if( headerStatusCode == 409 ){ // 이미 등록된 닉네임
						controlDuplicateCheckBtn(1);
						String title = getResources().getString(R.string.check_nickname_fail_popup_text);
						ToastManager.getInstance().showPickatToast(title, null, 0, 0, true);
					}
				}
				else if( "NET_R_PUT_USERS_SUCCESS" == code )
				{
					// After a save, the whitespace-stripped text is copied into the global user
					// data before the result is returned.
					if(TYPE_NICKNAME==mType)
					{
						Global.getInstance().getUserData().mNickname = removeFirstLastSpace( mInput.getText().toString() );
					}
					else if(TYPE_HELLO==mType)
					{
						Global.getInstance().getUserData().mDescription = removeFirstLastSpace( mInput.getText().toString() );
					}
					sendInputText();
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isMore ,int flag) {
			}
		};
	}

	private void reqGetNicknameAvailable(String nickname){
		showIndicator(null);
		// Creates a new parser for each request and stores it in mErrorCodeParser.
		mErrorCodeParser = new ErrorCodeParser();
		NetworkManager.getInstance().reqGetNicknameAvailable(mErrorCodeParser, mNetworkManagerListener, nickname);
	}

	/**
	 * Sends a full profile. Birthdate and gender always come unchanged from the global user data.
	 * The nickname type replaces the nickname. The introduction type sends a null nickname with
	 * the new description. Any other type sends the stored values.
	 */
	private void reqPutUsers(String content)
	{
		showIndicator(null);

		String nickname = Global.getInstance().getUserData().mNickname;
		String description = Global.getInstance().getUserData().mDescription;

		if( TYPE_NICKNAME == mType )
		{
			nickname = content;
		}
		else if( TYPE_HELLO == mType )
		{
			nickname = null;
			description = content;
		}

		String birthdate = Global.getInstance().getUserData().birthdate;
		String gender = Global.getInstance().getUserData().mGender;

		DefaultParser mDefaultParser = new DefaultParser();
		NetworkManager.getInstance().reqPutUsers(mDefaultParser, mNetworkManagerListener, nickname, birthdate, gender, description);
	}

	private String removeFirstLastSpace(String cotent)
	{
		// Strips leading, then trailing, characters that Character.isWhitespace accepts; for
		// example, "  ab c " becomes "ab c", and input made only of spaces becomes "".
		StringBuilder sBuild = new StringBuilder(cotent);
	    try
	    {
	        // The length check stops each loop once the builder is empty, so charAt is never
	        // called on an empty builder.
	        while(sBuild.length() > 0 && Character.isWhitespace(sBuild.charAt(0)))
	        {
	            sBuild.deleteCharAt(0);
	        }
	        while(sBuild.length() > 0 && Character.isWhitespace(sBuild.charAt(sBuild.length()-1)))
	        {
	            sBuild.deleteCharAt(sBuild.length()-1);
	        }
	    }
	    catch(Exception e)
	    {
	    	// On an exception the error is logged and the partly stripped text is still returned.
	    	SmartLog.getInstance().e(TAG, "removeFirstLastSpace ERROR "+e);
	    }
	    return sBuild.toString();
	}

}
