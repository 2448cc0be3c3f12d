/*
 * Shows the user's push-notification switches, loads their saved state from the server and writes
 * each change to SharedPreferenceManager. onCreate asks for the user's agreed terms. When that
 * reply succeeds, setAgreement stores the ad consent and reqGetUserSetting asks for the push
 * settings, which setPushSetting copies into preferences and then onto the views. Each user action
 * goes through updateToggleBtn, which saves the preference, updates the view and sends a BI event.
 * Turning the ad switch on without stored ad consent first opens a consent dialog. Pressing back,
 * from the system or the header's left button, sends reqPutUserSetting before the screen closes.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.AgreedAgreementData;
import com.obrara.pickat.data.PushSettingData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetAgreementParser;
import com.obrara.pickat.data.parser.GetPushSettingParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkIndexToggleView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PushAlarmActivity extends PkBaseActivity implements PkActivityInterface
{
    /**
     * Agreement codes are compared case-insensitively against the server's agreed_agreements list
     * in setAgreement.
     */
    private static final String AGREE_AD = "ad"; //광고
    private static final String AGREE_PRIVACY_USAGE = "privacy-usage"; // 개인정보이용
    
    /**
     * On/off rows are set from preferences in setPushSetting and changed in updateToggleBtn.
     * RealTimeAlarm, OneDayAlarm and CloseAlarm act as a three-way choice where exactly one is
     * checked.
     */
    PkIndexToggleView mMyWallReply = null;
    PkIndexToggleView mSubcribeThemeRegPlace = null;
    PkIndexToggleView mRealTimeAlarm = null;
    PkIndexToggleView mOneDayAlarm = null;
    PkIndexToggleView mCloseAlarm = null;
    PkIndexToggleView mRecommendCoupon = null;
    PkIndexToggleView mFollowing = null;
    PkIndexToggleView mFriendSignUpPickat = null;
    PkIndexToggleView mAdAgress = null;
    private PkHeaderView mHeader = null;

    @Override
    public void initActivityLayout()
    {
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);
        
        mMyWallReply = (PkIndexToggleView) findViewById(R.id.MyWallReply);
        mSubcribeThemeRegPlace = (PkIndexToggleView) findViewById(R.id.SubcribeThemeRegPlace);
        mRealTimeAlarm = (PkIndexToggleView) findViewById(R.id.RealTimeAlarm);
        mOneDayAlarm = (PkIndexToggleView) findViewById(R.id.OneDayAlarm);
        mCloseAlarm = (PkIndexToggleView) findViewById(R.id.CloseAlarm);
        mRecommendCoupon	 = (PkIndexToggleView) findViewById(R.id.RecommendCoupon);	
        mFollowing	 = (PkIndexToggleView) findViewById(R.id.Following);	
        mFriendSignUpPickat	 = (PkIndexToggleView) findViewById(R.id.FriendSignUpPickat);	
        mAdAgress	 = (PkIndexToggleView) findViewById(R.id.AdAgress);	

        // Each inner switch is tagged with its row's view id, so the shared listener can switch on
        // the row id rather than the switch's own id. A switch left untagged would make the
        // (Integer) unboxing in the listener throw.
        mMyWallReply.mOnOffBtn.setTag(mMyWallReply.getId());
        mMyWallReply.mOnOffBtn.setOnClickListener(mToggleButtonClickListener);

        mSubcribeThemeRegPlace.mOnOffBtn.setTag(mSubcribeThemeRegPlace.getId());
        mSubcribeThemeRegPlace.mOnOffBtn.setOnClickListener(mToggleButtonClickListener);
        
        mRecommendCoupon.mOnOffBtn.setTag(mRecommendCoupon.getId());
        mRecommendCoupon.mOnOffBtn.setOnClickListener(mToggleButtonClickListener);

        mFollowing.mOnOffBtn.setTag(mFollowing.getId());
        mFollowing.mOnOffBtn.setOnClickListener(mToggleButtonClickListener);
        
        mFriendSignUpPickat.mOnOffBtn.setTag(mFriendSignUpPickat.getId());
        mFriendSignUpPickat.mOnOffBtn.setOnClickListener(mToggleButtonClickListener);

        mAdAgress.mOnOffBtn.setTag(mAdAgress.getId());
        mAdAgress.mOnOffBtn.setOnClickListener(mToggleButtonClickListener);

        // The three friend-posting rows are tagged with their own id and take clicks on the whole
        // row through mOnClickListener, not on an inner switch.
        mRealTimeAlarm.setTag(mRealTimeAlarm.getId());
        mRealTimeAlarm.setOnClickListener(mOnClickListener);
        
        mOneDayAlarm.setTag(mOneDayAlarm.getId());
        mOneDayAlarm.setOnClickListener(mOnClickListener);
        
        mCloseAlarm.setTag(mCloseAlarm.getId());
        mCloseAlarm.setOnClickListener(mOnClickListener);
        
    }

    @Override
    public void setIntentData()
    {

    }

    View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	// The tag was set to the row's own id in initActivityLayout. This cast relies on that.
        	int id = (Integer)v.getTag();
            switch(id)
            {
            case R.id.RealTimeAlarm:
            case R.id.OneDayAlarm:
            case R.id.CloseAlarm:
            	PkIndexToggleView element = (PkIndexToggleView)v;
            	// isOn is computed, but updateToggleBtn ignores it for these three ids. The
            	// clicked row always becomes the single checked choice.
            	boolean isOn = !element.mOnOffBtn.isOn();
            	updateToggleBtn(isOn, id);
                break;
            }
        }
    };
    
    
    @Override
    public void onBackPressed()
    {
        // The settings request is queued before super.onBackPressed finishes the activity. Its
        // reply comes back to mNetworkManagerListener.
        reqPutUserSetting();
        super.onBackPressed();
    }

    @Override
    public void initNetworkListener()
    {
        mNetworkManagerListener = new NetworkManagerListener()
        {

            @Override
            public void onNetworkUploadProgress(BeanParser newBeanParser, int percent)
            {

            }

            @Override
            public void onNetworkEvent(String eventType, String errCode, int errFlag, BeanParser beanParser, int jsonObjParsePercent,
                    int jsonArrParsePercent, boolean isMorePaging)
            {
                // The failure view and progress indicator are hidden for every event type,
                // including replies this listener does not otherwise handle.
                hideConnectionFail();
                hideIndicator();

                // Success handling runs only when checkErrorFlag returns false for this flag and
                // parser.
                if (!checkErrorFlag(errFlag, beanParser))
                {
                    // The event name is matched ignoring case here, but the agreements event below
                    // uses case-sensitive equals.
                    if ("NET_R_GET_USER_SETTING_SUCCESS".equalsIgnoreCase(eventType))
                    {
                        setPushSetting();
                    }
                    else if ("NET_R_GET_AGREEMENTS_SUCCESS".equals(eventType))
                    {
                        // Push settings are requested only after the agreements reply has parsed.
                        // If mJsonObj is null, no settings request is made and the rows keep their
                        // layout state.
                        if (mGetAgreedAgreementParser.mJsonObj != null)
                        {
                            setAgreement(mGetAgreedAgreementParser.mJsonObj);   
                            reqGetUserSetting();
                        }
                    }
                }
            }

            @Override
            public void onNetworkConnectedFail(boolean isCancel, int typeViewFailHttpCode)
            {

            }
        };
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_push_alarm);
        initActivityLayout();
        // Starts the chained load: agreements first, then user settings from the network listener.
        reqGetUserAgreements();
        
        // The page code is assigned after the request is sent but before the page-view log, which
        // reads mCurPageCode.
        mCurPageCode = "P057"; 
        BiLogManager.getInstance().setPageInfo(mFromPageCode,mFromActionCode, mCurPageCode, null,mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
    }
    
    PkOnOffToggleButton.OnOffButtonListener mOnOffButtonListener = new PkOnOffToggleButton.OnOffButtonListener()
    {
        @Override
        public void onToggled(View view, boolean isOn)
        {
        	int id = (Integer)view.getTag();
            switch(id)
            {
            case R.id.RealTimeAlarm:
                SharedPreferenceManager.getInstance().setFriendsPushToggle("REALTIME"); 
                mRealTimeAlarm.setCheckOn(true);
                mOneDayAlarm.setCheckOn(false);
                mCloseAlarm.setCheckOn(false);
                BiLogManager.getInstance().setPageInfo(mCurPageCode,"E06", mCurPageCode, null,mFromDisplayOrder);
        		BiLogManager.getInstance().sendLog();
                break;
            case R.id.OneDayAlarm:
                SharedPreferenceManager.getInstance().setFriendsPushToggle("DAILY"); 
                mOneDayAlarm.setCheckOn(true);
                mRealTimeAlarm.setCheckOn(false);
                mCloseAlarm.setCheckOn(false);
                BiLogManager.getInstance().setPageInfo(mCurPageCode,"E07", mCurPageCode, null,mFromDisplayOrder);
        		BiLogManager.getInstance().sendLog();
                break;
            case R.id.CloseAlarm:
                SharedPreferenceManager.getInstance().setFriendsPushToggle("OFF"); 
                mRealTimeAlarm.setCheckOn(false);
                mOneDayAlarm.setCheckOn(false);
                mCloseAlarm.setCheckOn(true);
                BiLogManager.getInstance().setPageInfo(mCurPageCode,"E08", mCurPageCode, null,mFromDisplayOrder);
        		BiLogManager.getInstance().sendLog();
                break;
            }
        }
    };
    
  View.OnClickListener mToggleButtonClickListener = new View.OnClickListener()
  {

     @Override
     public void onClick(View v)
     {
         int id = (Integer)v.getTag();
         PkOnOffToggleButton element = (PkOnOffToggleButton)v;
         // The target state is the opposite of the switch's current state. For example, a switch
         // showing off yields isOn = true.
         boolean isOn = !element.isOn();
         boolean isShowPopup = false;
         switch (id)
         {
             case R.id.AdAgress:
                 // The popup appears only when switching on and the stored ad consent is not "1".
                 // Switching off, or switching on after consent is stored, goes straight to
                 // updateToggleBtn.
                 if(isOn && !SharedPreferenceManager.getInstance().getAgreeAd().equals("1"))
                 {
                     isShowPopup = true;
                     showAdAgreePopup(isOn, id);
                 }
                 break;
         }
         
         // When the popup is shown, the change is left to the dialog's agree button, so the switch
         // stays as it was if the user declines.
         if(!isShowPopup)
         {
             updateToggleBtn(isOn, id);
         }
     }
 };
    
   
    /**
     * 약관 agreement set
    * @param agreedAgreementData
    */
   private void setAgreement(AgreedAgreementData agreedAgreementData)
    {
    	
        // Scans the agreed codes. Either code can match in the same entry loop, and repeated
        // entries are harmless. Only ad consent is saved; privacy_usage is only logged.
        ArrayList<String> arrAgreements = agreedAgreementData.agreed_agreements;
    	boolean ad_agree = false;
        boolean privacy_usage = false;
    	
        // A null list leaves both flags false.
        if(arrAgreements != null)
        {
            for(String agree : arrAgreements)
            {
            	if(AGREE_PRIVACY_USAGE.equalsIgnoreCase(agree)){
            		privacy_usage = true;
            	}
            	if(AGREE_AD.equalsIgnoreCase(agree)){
            		ad_agree = true;
            	}
            }
        }
        SmartLog.getInstance().d(TAG, "++ ad_agree= " + ad_agree + ", privacy_usage= " + privacy_usage);
        // Consent is written only when "ad" is present. If it is absent, the stored ad consent is
        // left as it was, not cleared.
        if(ad_agree)
        {
            SharedPreferenceManager.getInstance().setAgreeAd("1");
        }
    }

    /**
     * 푸시설정 set
     */
    private void setPushSetting()
    {
       // Server values overwrite the stored preferences only when a parsed reply exists. Otherwise
       // the screen falls back to whatever is already stored.
       if(mGetPushSettingParser != null && mGetPushSettingParser.mJsonObj != null)
       {
	      PushSettingData userSetting =  mGetPushSettingParser.mJsonObj.mSetting;
	      SharedPreferenceManager.getInstance().setReplyPushToggle(userSetting.alert_comment);
	      SharedPreferenceManager.getInstance().setPlacePushToggle(userSetting.alert_theme_poi_add);
	      SharedPreferenceManager.getInstance().setFriendsPushToggle(userSetting.alert_friends_posting);
	      SharedPreferenceManager.getInstance().setCouponPushToggle(userSetting.alert_coupon_recommendation);
	      SharedPreferenceManager.getInstance().setFollowingPushToggle(userSetting.alert_new_follower);
	      SharedPreferenceManager.getInstance().setSignUpPushToggle(userSetting.alert_invitee_joined);
	      SharedPreferenceManager.getInstance().setAdPushToggle(userSetting.allow_ads);
	      SmartLog.getInstance().w(TAG, "setPushSetting " + " alert_friends_posting before " +  userSetting.alert_friends_posting);
    

       }
       // The views are always refreshed from preferences, so they match the server reply when one
       // was copied above, or earlier local values when not.
       mMyWallReply.setOn(SharedPreferenceManager.getInstance().getReplyPushToggle());
       mSubcribeThemeRegPlace.setOn(SharedPreferenceManager.getInstance().getPlacePushToggle());
       mRecommendCoupon.setOn(SharedPreferenceManager.getInstance().getCouponPushToggle());
       mFollowing.setOn(SharedPreferenceManager.getInstance().getFollowingPushToggle());
       mFriendSignUpPickat.setOn(SharedPreferenceManager.getInstance().getSignUpPushToggle());
       mAdAgress.setOn(SharedPreferenceManager.getInstance().getAdPushToggle());
    
       // All three friend-posting choices are cleared first, so at most one ends up checked below.
       mCloseAlarm.setCheckOn(false);
       mRealTimeAlarm.setCheckOn(false);
       mOneDayAlarm.setCheckOn(false);
       
       // A stored value matching OFF, REALTIME or DAILY in any letter case (for example "daily")
       // checks the matching row. Any other non-empty value leaves all three unchecked. When
       // StringUtil.isNull reports the value as null, the else branch checks the real-time row as
       // the default.
       if(!StringUtil.isNull(SharedPreferenceManager.getInstance().getFriendsPushToggle()))
       {
        String receiveReument = SharedPreferenceManager.getInstance().getFriendsPushToggle();
        SmartLog.getInstance().w(TAG, "setPushSetting " + " alert_friends_posting after " +  receiveReument);
        if(receiveReument.equalsIgnoreCase("OFF"))
        {
        	 mCloseAlarm.setCheckOn(true);
        }
        else if(receiveReument.equalsIgnoreCase("REALTIME"))
        {
       	 mRealTimeAlarm.setCheckOn(true);
        }
        else if(receiveReument.equalsIgnoreCase("DAILY"))
        {
        	 mOneDayAlarm.setCheckOn(true);
        } 
       }
       else
       {
        //default setting
        mRealTimeAlarm.setCheckOn(true);
       }
    }

    private void showAdAgreePopup(final boolean isOn, final int viewId)
    {
        // The dialog's final argument is false, and its listener handles the two buttons
        // separately. Only onTwoButtonClick applies the change.
        showPkTextDialog(null, getString(R.string.push_agree_ad_alarm), getString(R.string.no_agree_terms), 
                getString(R.string.agree), false, new PkCustomDialog.OnDialogButtonListener()
        {
            
            @Override
            public void onTwoButtonClick(Object view)
            {
                // Posts consent with the agree_ad code and value "1", applies the requested switch
                // state, and stores ad consent locally so later switch-ons skip this popup.
                reqTermsAgree("agree_ad", "1");
                updateToggleBtn(isOn, viewId);
                String agree_ad = "1";
                SharedPreferenceManager.getInstance().setAgreeAd(agree_ad);
            }
            
            @Override
            public void onOneButtonClick()
            {
                
            }
        }, null);
    }
    
    private void reqTermsAgree(String agree_code, String agree_value)
    {
        // Uses the current user's id from Global. The reply uses DefaultParser and reaches the
        // shared listener, which only runs its hide and error-check steps for it.
        long userId = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqPostTermsAgreement(new DefaultParser(), mNetworkManagerListener, userId, agree_code, agree_value);
    }
    
    private void updateToggleBtn(boolean isOn, int id)
    {
    	// Dispatches on the row id carried in the view tag. Each on/off case saves the preference
    	// before updating the view, then logs a BI event with isOn choosing between a pair of
    	// codes. An id that matches no case does nothing.
    	switch(id)
        {
	    	// For example, turning reply alerts on saves true, shows the row on and logs E02;
	    	// turning them off logs E03.
	    	case R.id.MyWallReply:
	    		   SharedPreferenceManager.getInstance().setReplyPushToggle(isOn);
	    		   mMyWallReply.setOn(isOn);
	    		   if(isOn)
	    		   {
	   			         BiLogManager.getInstance().setPageInfo(mCurPageCode,"E02", mCurPageCode, null,mFromDisplayOrder);
	   		       }
	    		   else
		   		   {
	    	        	 BiLogManager.getInstance().setPageInfo(mCurPageCode,"E03", mCurPageCode, null,mFromDisplayOrder);
	    		   }
			       BiLogManager.getInstance().sendLog();
	    		break;
	    	case R.id.SubcribeThemeRegPlace:
	    		   SharedPreferenceManager.getInstance().setPlacePushToggle(isOn);
	    		   mSubcribeThemeRegPlace.setOn(isOn);
	    		   if(isOn)
	    		   {
	   			         BiLogManager.getInstance().setPageInfo(mCurPageCode,"E04", mCurPageCode, null,mFromDisplayOrder);
	   		       }
	    		   else
		   		   {
	    	        	 BiLogManager.getInstance().setPageInfo(mCurPageCode,"E05", mCurPageCode, null,mFromDisplayOrder);
	    		   }
			       BiLogManager.getInstance().sendLog();
	    		break;
	
	    	//친구의 포스팅 알림 - 실시간
	    	case R.id.RealTimeAlarm:
	    		 // The friend-posting cases store a string value instead of a boolean and check
	    		 // one row while clearing the other two. These strings are the ones setPushSetting
	    		 // matches when it rebuilds the rows.
	    		 SharedPreferenceManager.getInstance().setFriendsPushToggle("REALTIME"); 
	             mRealTimeAlarm.setCheckOn(true);
	             mOneDayAlarm.setCheckOn(false);
	             mCloseAlarm.setCheckOn(false);
	             BiLogManager.getInstance().setPageInfo(mCurPageCode,"E06", mCurPageCode, null,mFromDisplayOrder);
	      		 BiLogManager.getInstance().sendLog();
	      		break;
	    		
    		//친구의 포스팅 알림 - 하루에 한번
    		case R.id.OneDayAlarm:
	             SharedPreferenceManager.getInstance().setFriendsPushToggle("DAILY"); 
	             mOneDayAlarm.setCheckOn(true);
	             mRealTimeAlarm.setCheckOn(false);
	             mCloseAlarm.setCheckOn(false);
	             BiLogManager.getInstance().setPageInfo(mCurPageCode,"E07", mCurPageCode, null,mFromDisplayOrder);
	      		 BiLogManager.getInstance().sendLog();
	      		 break;
	      		 
  		   //친구의 포스팅 알림 - 안받기
    		case R.id.CloseAlarm:
    			  SharedPreferenceManager.getInstance().setFriendsPushToggle("OFF"); 
	              mRealTimeAlarm.setCheckOn(false);
	              mOneDayAlarm.setCheckOn(false);
	              mCloseAlarm.setCheckOn(true);
	              BiLogManager.getInstance().setPageInfo(mCurPageCode,"E08", mCurPageCode, null,mFromDisplayOrder);
	      		  BiLogManager.getInstance().sendLog();
	      		 break;
	      		 
	    		
	    	case R.id.RecommendCoupon:
	    		SharedPreferenceManager.getInstance().setCouponPushToggle(isOn);
	    		mRecommendCoupon.setOn(isOn);
	    		if(isOn)
	    		{
			         BiLogManager.getInstance().setPageInfo(mCurPageCode,"E09", mCurPageCode, null,mFromDisplayOrder);
	   		    }
	    		else
	    		{
	    			 BiLogManager.getInstance().setPageInfo(mCurPageCode,"E10", mCurPageCode, null,mFromDisplayOrder);
	    		}
		    	 BiLogManager.getInstance().sendLog();
	    		break;
	    	case R.id.Following:
	    		SharedPreferenceManager.getInstance().setFollowingPushToggle(isOn);
	    		mFollowing.setOn(isOn);
	    		if(isOn)
	    		{
			         BiLogManager.getInstance().setPageInfo(mCurPageCode,"E11", mCurPageCode, null,mFromDisplayOrder);
	   		    }
	    		else
	    		{
	    			 BiLogManager.getInstance().setPageInfo(mCurPageCode,"E12", mCurPageCode, null,mFromDisplayOrder);
	    		}
		    	 BiLogManager.getInstance().sendLog();
	    		break;
	    	case R.id.FriendSignUpPickat:
	    		SharedPreferenceManager.getInstance().setSignUpPushToggle(isOn);
	    		mFriendSignUpPickat.setOn(isOn);
	    		
	    		if(isOn)
	    		{
			         BiLogManager.getInstance().setPageInfo(mCurPageCode,"E13", mCurPageCode, null,mFromDisplayOrder);
	   		    }
	    		else
	    		{
	    			 BiLogManager.getInstance().setPageInfo(mCurPageCode,"E14", mCurPageCode, null,mFromDisplayOrder);
	    		}
		    	 BiLogManager.getInstance().sendLog();
	    		break;
	    	// Reached directly when switching off, or when switching on after ad consent is
	    	// stored. Otherwise it is reached from the consent dialog.
	    	case R.id.AdAgress:
	    		SharedPreferenceManager.getInstance().setAdPushToggle(isOn);
	    		mAdAgress.setOn(isOn);
	    		
	    		if(isOn)
	    		{
			         BiLogManager.getInstance().setPageInfo(mCurPageCode,"E15", mCurPageCode, null,mFromDisplayOrder);
	   		    }
	    		else
	    		{
	    			 BiLogManager.getInstance().setPageInfo(mCurPageCode,"E16", mCurPageCode, null,mFromDisplayOrder);
	    		}
		    	BiLogManager.getInstance().sendLog();
	    		
	    		break;
	 
        }
    }
    
    private void reqPutUserSetting()
    {
        // Nothing from the screen is passed with this request. The reply is parsed by
        // ErrorCodeParser.
        NetworkManager.getInstance().reqPutUserSetting(new ErrorCodeParser(), mNetworkManagerListener);
    }
    

    /**
     * A new parser is created for every settings request and is read back by setPushSetting when
     * the success event arrives.
     */
    GetPushSettingParser mGetPushSettingParser;
    private void reqGetUserSetting()
    {
        showIndicator(null);
        // The field is replaced before the request starts, so the success handler reads this
        // request's parser.
        mGetPushSettingParser = new GetPushSettingParser();
        NetworkManager.getInstance().reqGetUserSetting(mGetPushSettingParser, mNetworkManagerListener);
    }
    
    GetAgreementParser mGetAgreedAgreementParser;
    private void reqGetUserAgreements()
    {
        showIndicator(null);
        long userId = Global.getInstance().getUserData().mId;
        // Kept in a field because onNetworkEvent reads mJsonObj from it when the agreements reply
        // arrives.
        mGetAgreedAgreementParser = new GetAgreementParser();
        NetworkManager.getInstance().reqGetAgreedAgreement(mGetAgreedAgreementParser, mNetworkManagerListener, userId);
    }

    View.OnClickListener mClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // Only the header's left button is handled. It logs the header click, then takes the
            // same path as the system back key, including the settings upload.
            if(v.getId() == mHeader.mLeftBtnId)
            {
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            }
        }
    };

    
}
