/*
 * Shows a coupon barcode enlarged and turned sideways, with optional place and benefit lines, and
 * holds the screen at full brightness while it is visible. onCreate loads the launch intent into
 * mBundleMap, fills the views from that map, then records the current system brightness mode and
 * value. onResume forces manual maximum brightness and onPause writes the recorded pair back. The
 * header fragment's back action ends in popActivity, which hands the screen to the intent manager.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.HeaderFragment;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.BitmapUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkVerticalTextView;
import com.skt.tmaphot.R;

import java.util.HashMap;

public class EnlargeBarcodeActivity extends PkBaseActivity implements PkActivityInterface, HeaderFragment.Listener{

    /**
     * These keys name entries in the serializable "OBJECT" map; ID_BARCODE_IMG is also the name of
     * the separate Parcelable extra that carries the bitmap.
     */
    public static final String ID_BARCODE_IMG = "ID_BARCODE_IMG";
    public static final String ID_BARCODE_TEXT = "ID_BARCODE_TEXT";
    public static final String ID_POI_INFO = "ID_POI_INFO";
    public static final String ID_BENEFIT_TEXT = "ID_BENEFIT_TEXT";

    // ############################################################
    // 
    // Inherited Methods
    // 
    // ############################################################
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        SmartLog.getInstance().d(TAG, ">> onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_enlarge_barcode);

        // Must run before initActivityLayout, which reads mBundleMap; a missing "OBJECT" extra
        // leaves the map null, and the layout then only logs an error.
        setIntentData();
        initActivityLayout();
        

        // Read in onCreate, before the first onResume changes the setting, so the user's own
        // brightness is what gets restored; if either read throws, the fields keep their initial 0
        // and onPause writes that back.
        try {
            mCurBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            mCurBrightnessMode = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
            SmartLog.getInstance().d(TAG, "++ cur bright = " + mCurBrightnessMode + ", " + mCurBrightnessValue);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
        	mBundleMap = (HashMap<String, Object>)intent.getSerializableExtra("OBJECT");
        	// The barcode bitmap is not Serializable, so it comes as its own Parcelable extra.
        	if (mBundleMap != null && intent.hasExtra(ID_BARCODE_IMG))
        		mBundleMap.put(ID_BARCODE_IMG, intent.getParcelableExtra(ID_BARCODE_IMG));
        }
    }

    @Override
    public void initNetworkListener() {

    }

    @Override
    public void initActivityLayout() {
        FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager already restores the header, so a
        // second one is not added; in that case mHeaderFragment stays null.
        if (fm.findFragmentById(R.id.HeaderLay) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            mHeaderFragment = HeaderFragment.newInstance(getString(R.string.coupon_information));
            ft.add(R.id.HeaderLay, mHeaderFragment);
            ft.commit();
        }
        
        final PkVerticalTextView barcodeText = (PkVerticalTextView)findViewById(R.id.BarcodeText);
        final PkImageView barcodeImg = (PkImageView)findViewById(R.id.BarcodeImg);
        PkTextView poiName = (PkTextView)findViewById(R.id.POIText);
        PkTextView pdtName = (PkTextView)findViewById(R.id.ProductText);
        
        if(mBundleMap == null){
        	SmartLog.getInstance().e(TAG, "-- bundle hashmap is null");
        } else {
        	
        	// The place line is hidden only when the key exists with a null value; an absent key
        	// leaves the view as the layout defines it.
        	if(mBundleMap.containsKey(ID_POI_INFO)) {
        		final String poi = (String)mBundleMap.get(ID_POI_INFO);
            	if(poi != null) {
            		poiName.setText(poi);
            	} else {
            		poiName.setVisibility(View.GONE);
            	}
        	}
        	
        	final String bcText = (String)mBundleMap.get(ID_BARCODE_TEXT);
        	if(bcText != null) {
        		barcodeText.setText(bcText);
        	}

        	// Map.get returns null for an absent key too, so the benefit line is hidden whether
        	// the key is missing or holds null.
        	final String benefitName = (String)mBundleMap.get(ID_BENEFIT_TEXT);
        	if(benefitName != null) {
        		pdtName.setText(benefitName);
        	} else {
        		pdtName.setVisibility(View.GONE);
        	}

        	// Called from onCreate on the main thread, so runOnUiThread runs the rotation at once
        	// rather than later; the image stays empty if rotation returns null.
        	runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	Bitmap rotateBitmap = BitmapUtil.rotateBitmap((Bitmap)mBundleMap.get(ID_BARCODE_IMG), 90);
                	if(rotateBitmap != null){
                		barcodeImg.setImageBitmap(rotateBitmap);
                	}
                }
            });
        	// The purchase section becomes visible only when intent data arrived.
        	findViewById(R.id.PurchaseLay).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        // 255 is the top of the SCREEN_BRIGHTNESS scale, and manual mode keeps automatic
        // brightness from overriding it.
        changeScreenBrightness(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, 255);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Restores the mode and value captured in onCreate, so other screens get the user's
        // setting back.
        changeScreenBrightness(mCurBrightnessMode, mCurBrightnessValue);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ############################################################
    // 
    // User defined Methods
    // 
    // ############################################################

    private void changeScreenBrightness(final int mode, final int val) {
        SmartLog.getInstance().d(TAG, ">> changeScreenBrightness() " + mode + ", " + val);
        // The mode is written before the value, so with manual mode the value takes effect
        // directly.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, val);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window override of 1.0 is set on every call, including the restore in onPause, so
        // this window stays at full brightness independent of the system value just written.
        lp.screenBrightness = 1.0F;
        getWindow().setAttributes(lp);
    }

    @Override
    public void popActivity() {
        SmartLog.getInstance().d(TAG, ">> popActivity()");
        // The back-button log is sent before the manager removes this screen.
        sendHeaderLeftBackBtnClickLog();
        PkIntentManager.getInstance().pop(this);
    }

    // ############################################################
    //
    // Member Variables
    //
    // ############################################################
    private HeaderFragment mHeaderFragment = null;
    
    /**
     * setIntentData replaces this empty map with the intent's map, which may be null.
     */
    private HashMap<String, Object> mBundleMap = new HashMap<String, Object>();

    private int mCurBrightnessValue = 0;
    private int mCurBrightnessMode = 0;
}
