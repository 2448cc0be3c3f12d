/*
 * Wraps a Google Play services LocationClient in one process-wide instance that turns device fixes
 * into server region lookups and region-change broadcasts. init must run before connect, and fixes
 * reach checkLocation from the connect callback, the location listener and the startUpdates paths.
 * checkLocation keeps the last coordinates in shared preferences and requests a region only when
 * they change or no region address is stored. The default network listener then compares the
 * returned area id with the stored one and broadcasts a change. The mAttemptGetLocation flag hands
 * control to the listener-driven startUpdates path, so the client callbacks skip their own checks
 * while it is set; two async tasks turn coordinates into address text.
 */
package com.obrara.pickat.locationclient;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.obrara.pickat.Global;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.cysanix.Tmap.TMapData;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LocationManager {

    private static final String TAG = LocationManager.class.getSimpleName();

    /**
     * Created eagerly when the class loads, but the context, client and request stay null until
     * init runs.
     */
    private static LocationManager sInstance = new LocationManager();

    public static LocationManager getInstance() {
        return sInstance;
    }

    private Context mContext;

    private LocationClient mLocationClient;

    private LocationRequest mLocationRequest;
    
    boolean mUpdatesRequested = false;
    
    private Timer mTimer = null;

    /**
     * Milliseconds the no-argument startUpdates waits before its Timer thread calls stopUpdates.
     */
    private int mTimeOutTime = 10000; // 10 sec
 
    /**
     * Retry counter for attemptGetLocation; startUpdates(listener) resets it to 0 before the first
     * attempt.
     */
    int mAttemptGetLocationCount = 0;
    
    /**
     * Must run before connect or the other calls. PRIORITY_NO_POWER means the request only
     * receives fixes that other activity on the device already produces; it does not start its own
     * positioning.
     */
    public void init(Context ctx) {
        mContext = ctx;
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
        mUpdatesRequested = false;
        mLocationClient = new LocationClient(mContext, mGPSCallbacks, mConnectionFailedListener);
    }

    public void connect() {
       
        // Does nothing before init, because the client is still null.
        if (mLocationClient != null && !mLocationClient.isConnected()) {
            mLocationClient.connect();
        }
    }
    
    public boolean isConnect()
    {
        // Needs init first; until then mLocationClient is null.
        return mLocationClient.isConnected();
    }

    public void disconnect() {
        if (mLocationClient != null && mLocationClient.isConnected()) {
            // Listener removal goes first because removeLocationUpdates needs a connected client.
            stopPeriodicUpdates();
            mLocationClient.disconnect();
        }
    }
    
    /**
     * Never returns null: when services are unavailable, the client is absent or not connected, or
     * it has no last fix, it builds a fix with provider "DefaultProvider" from the Global default
     * latitude and longitude.
     */
    public Location getLocation() {
        
    	Location loc;
    	
    	if (servicesConnected() && mLocationClient != null && mLocationClient.isConnected()
    			&& mLocationClient.getLastLocation() != null)
    	{
    		SmartLog.getInstance().w(TAG, "Locationmanager getLocation LocationClient.getLastLocation ");
    		return mLocationClient.getLastLocation();
    	}
    	else
    	{
    		loc = new Location("DefaultProvider");
    		loc.setLatitude(Global.getInstance().getDefaultLatitude());
    		loc.setLongitude(Global.getInstance().getDefaultLongitude());
    		
    		SmartLog.getInstance().w(TAG, "Locationmanager getLocation Global.getInstance().getDefaultLocation ");
    		return loc;
    	
    	}
    }
    
    
    boolean mAttemptGetLocation = false;
    
    OnGetLocationListener mOnGetLocationListener;
    
    public interface OnGetLocationListener
    {
    	public void response(String status);
    }
    
    /**
     * Polls for a last fix once a second. With no fix, calls 1 to 10 each re-post themselves; the
     * 11th failing call checks the default location and reports "fail attemptGetLocation". On
     * success the stored coordinates are zeroed so checkLocation sees a change and requests a
     * region, unless the fix is exactly 0,0.
     */
    public void attemptGetLocation()
    {
    	
    	if ( servicesConnected() && mLocationClient != null && mLocationClient.isConnected()
    			&& mLocationClient.getLastLocation() != null ) 
        {
        	SmartLog.getInstance().w(TAG, "Locationmanager attemptGetLocation LocationClient.getLastLocation ");
        	SharedPreferenceManager.getInstance().setLastGpsLat(0);
        	SharedPreferenceManager.getInstance().setLastGpsLng(0);
        	checkLocation(0);
        	clearGetLocationListener("reqRegion response");
        }
        else
        {
        	mAttemptGetLocationCount++;
        	
        	if(mAttemptGetLocationCount > 10)
        	{
        		SmartLog.getInstance().w(TAG, "Locationmanager attemptGetLocation getDefaultLocation 1 ");
        		checkLocation(1);
        		clearGetLocationListener("fail attemptGetLocation");
        	}
        	else
        	{
        		SmartLog.getInstance().w(TAG, "Locationmanager attemptGetLocation  "+mAttemptGetLocationCount);
        		// new Handler() binds to the calling thread's Looper, so this chain needs a thread
        		// that has one.
        		new Handler().postDelayed(new Runnable() {
        			@Override
        			public void run() {
        				attemptGetLocation();
        			}
        		}, 1000);
        		        	
        	}
        	
        }
    }
    
    
    /**
     * Reports exactly one status to the listener through clearGetLocationListener, either at once
     * with "fail LocationClient connected" when not connected or services are missing, or later
     * from attemptGetLocation. Clearing the select-location flag lets checkLocation act again
     * after a manual choice.
     */
    public void startUpdates(OnGetLocationListener listener)
    {
    	mOnGetLocationListener = listener;
    	mAttemptGetLocation = true;
    	
    	Global.getInstance().setIsAoisSelectLocation(false);
    	
        if (mLocationClient != null && mLocationClient.isConnected()) 
        {
            mUpdatesRequested = true;

            if ( servicesConnected() ) 
            {
            	startPeriodicUpdates();
            	mAttemptGetLocationCount = 0;
            	attemptGetLocation();
            }
            else
            {
            	clearGetLocationListener("fail LocationClient connected");
            }
        }
        else
        {
        	clearGetLocationListener("fail LocationClient connected");
        }
    }
    
    
    /**
     * Ignored while a listener-driven attempt runs. Otherwise it starts updates, checks once with
     * the current location and arms the timeout; the timer is armed even when services are
     * unavailable.
     */
    public void startUpdates()
    {
    	if(mAttemptGetLocation == false)
    	{
	    	Global.getInstance().setIsAoisSelectLocation(false);
	        if (mLocationClient != null && mLocationClient.isConnected()) 
	        {
	        	mUpdatesRequested = true;
	
	            if ( servicesConnected() ) 
	            {
	                startPeriodicUpdates();
	                checkLocation(2);
	            }
	            
	            // Cancelling any earlier timer keeps only one pending timeout across repeated
	            // calls.
	            stopTimer();
	            mTimer = new Timer();
	            mTimer.schedule(new TimerTask() {
	
	                @Override
	                public void run() {
	                	stopUpdates();
	                }
	            }, mTimeOutTime);
	        }
        }
    }
    
    

    /**
     * Each step checks state first, so it can run repeatedly, from the timer thread, or before the
     * client connects.
     */
    public void stopUpdates() 
    {
        mUpdatesRequested = false;
        stopTimer();
        
        if (mLocationClient != null) 
        {
            if (mLocationClient.isConnected()) 
            {
            	if (servicesConnected()) 
                {
                    stopPeriodicUpdates();
                }
            }
        }
    }
    
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Asked on every call, not cached, so a change in service availability is seen by the next
     * check.
     */
    private boolean servicesConnected() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    private void startPeriodicUpdates() {
    	SmartLog.getInstance().w(TAG, "LocationManager startPeriodicUpdates");
        mLocationClient.requestLocationUpdates(mLocationRequest, mLocationListener);
    }

    private void stopPeriodicUpdates() {
        if (mLocationClient != null && mLocationClient.isConnected())
            mLocationClient.removeLocationUpdates(mLocationListener);
    }
    
    /**
     * caller only labels the log: 0 is an attemptGetLocation success, 1 means retries ran out, 2
     * is the no-argument startUpdates, 3 is onConnected and 4 is onLocationChanged.
     */
    private void checkLocation( int caller )
    {
    	SmartLog.getInstance().w(TAG, "LocationManager checkLocation :"+caller);
    	
    	//위치를 직접 선택한 상태에서는 update 작업 진행하지 않음
    	if(Global.getInstance().getIsAoisSelectLocation() == false)
    	{
    		//위치 업데이트 시작
        	float latF = (float) getInstance().getLocation().getLatitude();
        	// Both values are cast to float, and the comparison below with the stored values is
        	// exact float equality.
        	float lngF = (float) getInstance().getLocation().getLongitude();
        	
        	//이전 위치 업데이트 내용이 있을때만 체크
        	//없을때는 강제요청
        	if(!StringUtil.isNull(SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress()))
        	{
        		SmartLog.getInstance().w(TAG, "LocationManager onGpsConnect compare lat new :"+latF);
        		SmartLog.getInstance().w(TAG, "LocationManager onGpsConnect compare lat bef :"+SharedPreferenceManager.getInstance().getLastGpsLat());
        		SmartLog.getInstance().w(TAG, "LocationManager onGpsConnect compare lng new :"+lngF);
        		SmartLog.getInstance().w(TAG, "LocationManager onGpsConnect compare lng bef :"+SharedPreferenceManager.getInstance().getLastGpsLng());
        		
        		// Example: stored 37.5,127.0 and new 37.5,127.0 gives no request; a change in
        		// either coordinate stores the new pair and requests a region.
        		if((latF != SharedPreferenceManager.getInstance().getLastGpsLat()) || lngF != SharedPreferenceManager.getInstance().getLastGpsLng())
            	{
            		SharedPreferenceManager.getInstance().setLastGpsLat(latF);
                	SharedPreferenceManager.getInstance().setLastGpsLng(lngF);
                	reqGetRegionId( latF, lngF, -1, false, null, null );
            	}
        	}
        	else
        	{
        		SharedPreferenceManager.getInstance().setLastGpsLat(latF);
            	SharedPreferenceManager.getInstance().setLastGpsLng(lngF);
            	reqGetRegionId( latF, lngF, -1, false, null, null );
            	
        	}
    	}
    }
    
    /**
     * Sets the select-location flag from isSelectLoc, so a manual selection (true) blocks
     * automatic checks until a startUpdates call clears it. A null listener means the default one,
     * which reads mRegionParser; a null parser creates a fresh AoiParser and keeps it in
     * mRegionParser for that listener. regionId -1 looks up by coordinates, while any id of 0 or
     * above zeroes them so the lookup goes by id.
     */
    public void reqGetRegionId(double lat, double lng, long regionId, boolean isSelectLoc, NetworkManagerListener networkListener, AoiParser parser)
    {
    	SmartLog.getInstance().w(TAG, "Locationmanger reqGetRegionId isSelectLoc "+isSelectLoc);
    	
    	Global.getInstance().setIsAoisSelectLocation(isSelectLoc);
    	
    	NetworkManagerListener listener;
    	if(networkListener == null)
    	{
    		listener = mBaseNetworkManagerListener;
    	}
    	else
    	{
    		listener = networkListener;
    	}
    	
    	if(parser == null)
    	{
    		mRegionParser = new AoiParser();
    		parser = mRegionParser;
    	}
    	
    	if(regionId > -1)
    	{
    		lat = 0;
    		lng = 0;
    	}
    	
    	String include = "nearby,province";
    	NetworkManager.getInstance().reqGetRegionId(parser, listener, lat, lng, regionId, include);
    	
    }
    
    /**
     * Always resets the attempt flag. With a listener, it stops updates, delivers the status once
     * and drops the listener, so later calls report nothing.
     */
    private void clearGetLocationListener(String status)
    {
    	mAttemptGetLocation = false;
        if(mOnGetLocationListener != null)
        {
        	stopUpdates();
        	mOnGetLocationListener.response(status);
            mOnGetLocationListener = null;
        }
    }
    
    
    /**
     * Every callback here ends in stopUpdates, and every broadcast carries a permission string, so
     * only receivers holding it get the action.
     */
    GooglePlayServicesClient.ConnectionCallbacks mGPSCallbacks = new GooglePlayServicesClient.ConnectionCallbacks() {

        @Override
        public void onDisconnected() {
            Intent intent = new Intent("com.obrara.pickat.action.gps.disconnect");
            mContext.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
            stopUpdates();
            SmartLog.getInstance().w(TAG, "LocationManager mGPSCallbacks  onDisconnected");
        }

        @Override
        public void onConnected(Bundle arg0) {
        	
        	// While a listener-driven attempt runs, attemptGetLocation handles the fix itself, so
        	// the connect broadcast and check are skipped.
        	if(mAttemptGetLocation == false)
        	{
	        	SmartLog.getInstance().w(TAG, "LocationManager mGPSCallbacks  onConnected");
	            Intent intent = new Intent("com.obrara.pickat.action.gps.connect");
	            mContext.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
	            
	            checkLocation(3);
	            // One check per connection; periodic updates are removed right after it.
	            stopUpdates();
        	}
        }
    };

    GooglePlayServicesClient.OnConnectionFailedListener mConnectionFailedListener = new GooglePlayServicesClient.OnConnectionFailedListener() {

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            Intent intent = new Intent("com.obrara.pickat.action.gps.connect.fail");
            mContext.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
            stopUpdates();
            SmartLog.getInstance().w(TAG, "LocationManager mConnectionFailedListener ");
            result.hasResolution();
        }
    };

    LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
        	
        	SmartLog.getInstance().w(TAG, "LocationManager mLocationListener  onLocationChanged "+location.getLatitude()+":"+location.getLongitude());	
        	// The first fix outside an attempt triggers one check, and stopUpdates then removes
        	// this listener, so each start of updates yields at most one fix-driven check.
        	if(mAttemptGetLocation == false)
        	{
            //위치가 변경이 될때 Event 발생
            
            checkLocation(4);
            stopUpdates();
        	}
        }
    };
    
    
	/**
	 * Reverse-geocodes the first Location with the platform Geocoder on a background thread. It
	 * returns the first address's toString, null when none is found, or a short error text when an
	 * exception is caught.
	 */
	protected class GetAddressTask extends AsyncTask<Location, Void, String> {

		Context localContext;

		public GetAddressTask(Context context) {
			super();
			localContext = context;
		}

		@Override
		protected String doInBackground(Location... params) {
			Geocoder geocoder = 
				new Geocoder(localContext, Locale.getDefault());

			Location loc = params[0];

			List<Address> addresses = null;
			try {

				addresses = geocoder.getFromLocation(loc.getLatitude(), 
						loc.getLongitude(), 1);

			} catch (IOException e) {
				SmartLog.getInstance().e(TAG, "Exception: "+e);
				return "IOException fail";
			} catch (IllegalArgumentException e) {
				SmartLog.getInstance().e("LocationSample", 
						"IllegalArgumentException");
				SmartLog.getInstance().e(TAG, "Exception: "+e);
				return "IllegalArgumentException";
			} catch (Exception e) {
				SmartLog.getInstance().e(TAG, "Exception: "+e);
				return e.toString();
			}

			String addressText = null;
			if (addresses != null && addresses.size() > 0 ){
				Address address = addresses.get(0);

				addressText = address.toString();
				
			}
			return addressText;
		}

		@Override
		protected void onPostExecute(String address) {

		}	

	}
	
	/**
	 * Expects params[0] as latitude and params[1] as longitude; any exception is logged and leaves
	 * the result null.
	 */
	private class ProcessGetAddresTask extends AsyncTask<Float, Void, String>{
		 protected String doInBackground(Float... params) {
			 TMapData tmapdata = new TMapData();
			 String strAddress = null;
			 try {
				strAddress = tmapdata.convertGpsToAddress(params[0], params[1]);
			} catch (Exception e) {
				SmartLog.getInstance().w("log","error : "+e);
			}
			 return strAddress;
			 
			 
		 }

		 
		 /**
		  * Splits on single spaces: the last token is the house number and the rest is rejoined.
		  * Example: "A B 12" gives address "A B" and houseNumber "12"; a single token "X" gives
		  * "X" for both. A null or empty result leaves both null, and the listener is still
		  * called.
		  */
		 protected void onPostExecute(String fulladdress) {
			 String address = null;
			 String houseNumber = null;
			 
			 if(fulladdress != null && fulladdress.length() > 0){
				 String[] splitstring = fulladdress.split(" ");
				 address = splitstring[0];
				 for(int i=1; i<splitstring.length-1; i++){
					 address += " "+splitstring[i];
				 }
				 houseNumber = splitstring[splitstring.length -1];
			 }
			 
			 mOnGetAddressListener.complete(address, fulladdress, houseNumber);
			 
		 }
	 }
	 
	 public interface OnGetAddressListener{
		 public void complete(String address, String fulladdress, String houseNumber);
	 }

	 public void getAddress(float lat, float lng, OnGetAddressListener listener)
	 {
		 Float[] temp = {lat,lng};
		 (new ProcessGetAddresTask()).execute(temp);
		 // Only one address listener is kept, so a second call replaces it for any task still
		 // pending.
		 mOnGetAddressListener = listener;
	 }
	 
	 OnGetAddressListener mOnGetAddressListener;
    
	 AoiParser mRegionParser;
	 
	 /**
	  * Used whenever reqGetRegionId gets no listener; it reads the parser last stored in
	  * mRegionParser, not the beanParser it receives.
	  */
	 NetworkManagerListener mBaseNetworkManagerListener= new NetworkManagerListener() {
			
			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int progress) {
										
			}
			
			@Override
			public void onNetworkEvent(String stateId, String error, int errorFlag,
					BeanParser beanParser, final int httpStatus, int reqId, boolean isNonContent) {
				
				SmartLog.getInstance().w(TAG, "mNetworkListener "+stateId);
				// Success and failure are handled alike; whether the parser holds mJsonObj decides
				// if region data arrived, and nothing happens while a manual selection is active.
				if("NET_R_GetRegionId_SUCCESS" == stateId || "NET_R_GetRegionId_FAIL" == stateId)
				{
					if(Global.getInstance().getIsAoisSelectLocation() == false)
					{
						if(mRegionParser != null && mRegionParser.mJsonObj!= null)
						{
							SmartLog.getInstance().w(TAG, "gps update onNetworkEvent ");
							
							if(SharedPreferenceManager.getInstance().getLastGpsAoiIdFullData() != null)
							{
								SmartLog.getInstance().w(TAG, "gps base network compare getAoiId bef :"+ SharedPreferenceManager.getInstance().getLastGpsAoiIdFullData().getAoi().getAoiId());
								SmartLog.getInstance().w(TAG, "gps base network compare getAoiId new :"+ mRegionParser.mJsonObj.getAoi().getAoiId());
							
								// A different area id commits the new region, stores it and
								// broadcasts the change after a one-second delay; the same id
								// changes nothing.
								if(SharedPreferenceManager.getInstance().getLastGpsAoiIdFullData().getAoi().getAoiId() != mRegionParser.mJsonObj.getAoi().getAoiId() )
								{
									SmartLog.getInstance().w(TAG, "PickatGpsUpdateActivity send");
									new Handler().postDelayed(new Runnable() {
		
										@Override
										public void run() {
											Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
											SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);
											Intent intent = new Intent("com.obrara.pickat.action.gps.change");
											mContext.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
										}
									}, 1000);
								}
							}
							else
							{
								// With no stored region, the first result is committed and
								// broadcast at once, without the delay.
								SmartLog.getInstance().w(TAG, "PickatGpsUpdateActivity send");
								Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
								SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);
								Intent intent = new Intent("com.obrara.pickat.action.gps.change");
								mContext.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
								
							}
						}
					}
				}
			}
			
			@Override
			public void onNetworkConnectedFail(boolean isUpLoadEvent, int reqId) {
				
				
			}
		};
}
