/*
 * Lets the user deal with location being off, either through a full guide screen or through a
 * two-button dialog, depending on the boolean "BOOLEAN" extra read in setIntentData before the
 * layout is chosen. In both modes one choice skips location. It requests region data for Global's
 * default AOI id, stores the result in Global, broadcasts the select-aoi action and closes. The
 * other choice opens the system location settings with request code 39. When that returns,
 * onActivityResult checks the allowed providers and either starts LocationManager updates, closing
 * on their first response, or closes at once. Every close goes through onBackPressed.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class GpsActivity extends PkBaseActivity implements PkActivityInterface
{
    public final static  String CLASS_NAME = GpsActivity.class.getSimpleName().trim();    
    
    /**
     * Set only from the intent extra in setIntentData; its false default means a missing intent or
     * extra leads to the dialog path instead of the guide layout.
     */
    boolean         mIsReqMain = false;
    
    /********************************
     * Activity
     ********************************/
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {       
      
        super.onCreate(savedInstanceState);
        
        // The BI page code reuses the code of the screen that opened this one, so the click logs
        // below report that screen as both origin and current page.
        mCurPageCode = mFromPageCode; //BI 로그용 (이 액티비티 오기 전 위치 코드 (Main or gps))
                
        // Must run before the branch below, because mIsReqMain is still false until the intent
        // extra has been read.
        setIntentData();
        if(mIsReqMain)
        {
            setContentView(R.layout.pk_activity_gps);
            
            PkTextView GuideText = (PkTextView) findViewById(R.id.GuideText);
            String str = GuideText.getText().toString();
            String colorTxt = getResources().getString(R.string.gps_guide_sub_text);
            SpannableString spanStr = new SpannableString( str );
            // Builds a spannable copy of the layout's guide text and passes it to
            // SpannableStringUtil together with the gps_guide_sub_text string and a colour
            // literal, so that sub-text can be highlighted.
            SpannableStringUtil.setColorSpan(spanStr, colorTxt, 0xFF6EB14D);
            GuideText.setText(spanStr);
            
            
            // Guide-screen button that continues without location; it logs click code C63 and runs
            // the same region request as the dialog's one-button choice.
            PkButton SetGpsNextBtn = (PkButton) findViewById(R.id.SetGpsNextBtn);
            SetGpsNextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) 
                {
                    /////////////////////////
                    //BI Log
                    BiLogManager.getInstance().setPageInfo(mFromPageCode, "C63", mCurPageCode, null, null);
                    BiLogManager.getInstance().sendLog();
                    /////////////////////////                    
                    long AoiId = Global.getInstance().getDefaultAoiId();
                    // The indicator stays visible until onNetworkEvent hides it; the request
                    // passes coordinates 0.0, 0.0 with the default AOI id.
                    showIndicator(null);
                    reqGetRegionId(0.0, 0.0, AoiId, false, 
                                   new NetworkManagerListener() 
                                   {  
                                       @Override
                                       public void onNetworkUploadProgress(BeanParser bean, int value) {
                                           
                                       }                        
                             
                                       @Override
                                       public void onNetworkEvent(String action, String url, int errorFlag, BeanParser parser, int contentype, int requestNo, boolean bExceptionOcc) 
                                       {  
                                           
                                           // Reads the inherited mRegionParser field, not the
                                           // parser argument. If there is no AOI in it, nothing is
                                           // stored or broadcast, but the screen still closes
                                           // below.
                                           if(mRegionParser!=null)  
                                           {  
                                               if(mRegionParser.mJsonObj!=null && mRegionParser.mJsonObj.getAoi()!=null)
                                               {  
                                                   //AOI 리스트를 받아왔기에 하나 선택해준다. 
                                                   
                                                   if(!Global.getInstance().getIsAoisSelectLocation())
                                                   {  
                                                       // The region result is saved to preferences only
                                                       // while Global's AOI select-location flag is false.
                                                       // Global's current region and the broadcast are
                                                       // updated whatever that flag is.
                                                       SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);  
                                                   }                                    
                                                   
                                                   Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);  
                                                   Intent i = new Intent("com.obrara.pickat.action.select.aoi");  
                                                   // Only receivers that hold the named permission get
                                                   // this broadcast.
                                                   sendBroadcast(i, "com.obrara.pickat.permission.BroadcastReceiver");                                
                                                                    
                                               }                           
                                           }                                                            
                                           // Runs on every network event, with or without usable
                                           // AOI data, so this path always ends with the screen
                                           // closing.
                                           hideIndicator();
                                           onBackPressed();
                                       } 
                                       @Override
                                       public void onNetworkConnectedFail(boolean bExceptionOcc, int requestNo) 
                                       {                                                 
                                       }                             
                                   }, null);
                    
                }
            });
                       
            // Guide-screen button that opens the system location settings; it logs click code C65,
            // the same code the dialog's settings choice uses.
            PkButton SetGpsBtn = (PkButton) findViewById(R.id.SetGpsBtn);
            SetGpsBtn.setOnClickListener(new View.OnClickListener() 
            {
                @Override
                public void onClick(View v) 
                {    
                    /////////////////////////
                    //BI Log
                    BiLogManager.getInstance().setPageInfo(mFromPageCode, "C65", mCurPageCode, null, null);
                    BiLogManager.getInstance().sendLog();
                    /////////////////////////
                    
                    Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                    myIntent.addCategory( Intent.CATEGORY_DEFAULT );
                    // The request code 39 must match the case in onActivityResult, or the return
                    // from settings is ignored and the screen stays open.
                    startActivityForResult( myIntent, 39 );
                    
                }
            });
        }
        else
        {
            // Dialog mode: the one-button choice continues without location (code C64), the
            // two-button choice opens location settings (code C65), and cancelling just closes the
            // screen.
            showPkTextDialog(null, getResources().getString(R.string.off_gps_message), getResources().getString(R.string.off_gps_popup_one_btn_text), getResources().getString(R.string.off_gps_popup_two_btn_text), true, new PkCustomDialog.OnDialogButtonListener()
            {
                @Override
                public void onTwoButtonClick(Object getvalue) 
                { 
                    /////////////////////////
                    //BI Log
                    BiLogManager.getInstance().setPageInfo(mFromPageCode, "C65", mCurPageCode, null, null);
                    BiLogManager.getInstance().sendLog();
                    /////////////////////////
                    
                    Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                    myIntent.addCategory( Intent.CATEGORY_DEFAULT );
                    startActivityForResult( myIntent, 39 );

                }
    
                @Override
                public void onOneButtonClick() 
                {    
                    /////////////////////////
                    //BI Log
                    BiLogManager.getInstance().setPageInfo(mFromPageCode, "C64", mCurPageCode, null, null);
                    BiLogManager.getInstance().sendLog();
                    /////////////////////////
                    
                    long AoiId = Global.getInstance().getDefaultAoiId();
                    showIndicator(null);
                    reqGetRegionId(0.0, 0.0, AoiId, false, 
                                   new NetworkManagerListener() 
                                   { 
                                       @Override
                                       public void onNetworkUploadProgress(BeanParser bean, int value) {
                                       }                        
                             
                                       @Override
                                       public void onNetworkEvent(String action, String url, int errorFlag, BeanParser parser, int contentype, int requestNo, boolean bExceptionOcc) 
                                       {  
                                           
                                           if(mRegionParser!=null)  
                                           {  
                                               if(mRegionParser.mJsonObj!=null && mRegionParser.mJsonObj.getAoi()!=null)
                                               {  
                                                   //AOI 리스트를 받아왔기에 하나 선택해준다. 
                                                   
                                                   if(!Global.getInstance().getIsAoisSelectLocation())
                                                   {  
                                                       SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);  
                                                   }                                                 
                                                   Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);  
                                                   Intent i = new Intent("com.obrara.pickat.action.select.aoi");  
                                                   sendBroadcast(i, "com.obrara.pickat.permission.BroadcastReceiver");                                
                                                                    
                                               }                           
                                           }                                                            
                                           hideIndicator();
                                           onBackPressed();
                                       } 
                                       @Override
                                       public void onNetworkConnectedFail(boolean bExceptionOcc, int requestNo) 
                                       {                                                  
                                       }                             
                                   }, null); 
                }
            }, new PkCustomDialog.OnCancelDialogListener() 
            {
                @Override
                public void onCancel() 
                {
                    // Cancelling the dialog closes the screen without requesting region data or
                    // opening settings.
                    onBackPressed();
                }
            });
        }            
    }
    
    @Override
    protected void onRestart() 
    {
        // Both onRestart and onStop clear the inherited background flag; here it is cleared before
        // the base class handles the restart, and in onStop after.
        mIsAppInBackground = false;
        super.onRestart();
    }
    
    @Override
    protected void onStop() 
    {
        super.onStop();
        mIsAppInBackground = false;
    }
    
    
    /****************************
     * Object Override Function
     ****************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {        
        // Both result codes are treated alike: the decision below rests only on the providers
        // enabled after returning from settings.
        SmartLog.getInstance().w(TAG, "onActivityResult place frag " + resultCode );
        // startActivityForResult()에 사용되는 요청 코드이다.
        switch( requestCode )
        {
            case 39:
            {
                // Re-reads the enabled providers, because the user may leave settings without
                // turning anything on.
                if(checkFirstGpsService())
                {
                    // 로케이션 서비스가 켜져 있으므로 최초 접속에 대한 처리를 수행한다.
                    showIndicator(null);
                    // The screen closes on the first response callback whatever state string it
                    // carries; the state is only logged.
                    LocationManager.getInstance().startUpdates( new LocationManager.OnGetLocationListener()
                    {
                        @Override
                        public void response(String state)
                        {
                            SmartLog.getInstance().w(TAG,"Locationmanager attemptGetLocation response " + state);
                            hideIndicator();
                            onBackPressed();                            
                        }
                    });                    
                }
                else
                {
                    // No provider is enabled, so the screen closes without starting location
                    // updates.
                    onBackPressed();
                } 
                
                break;
            }
        }

        // The base class still receives every result, including request codes this switch does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }       
    
    // gps정보를 체크한다.
    public boolean checkFirstGpsService()
    {
        // LOCATION_PROVIDERS_ALLOWED holds the enabled location providers as a comma-separated
        // list, for example "network,gps".
        String gps = Settings.Secure.getString( getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED );
        SmartLog.getInstance().w(TAG, "checkGpsService~  " + gps );

        // String.matches must match the whole string, so the surrounding .* turns each test into a
        // substring check. "network,gps" passes the first test, "network" passes the second, and
        // "" fails both.
        if( gps.matches( ".*gps.*" ) ) return true;
        else if( gps.matches( ".*network.*" ) ) return true;
        else return false;
    }
    
    
    
    
    /********************************
     * PkActivityInterface Override
     ********************************/
    @Override
    public void initActivityLayout() 
    {
        
    }

    @Override
    public void onBackPressed() 
    {
        // Every exit in this class, including the close after a network or location response,
        // leaves through this pop without animation.
        PkIntentManager.getInstance().popForNoAnim(this);
    }
    
    @Override
    public void setIntentData()
    {         
        Intent i = getIntent();
        if(i!=null)
        {          
            // A missing extra defaults to false, which selects the dialog path.
            mIsReqMain = i.getBooleanExtra("BOOLEAN", false);
        }                       
    }
    
    @Override
    public void initNetworkListener() 
    {
        
    }
    
    
}
