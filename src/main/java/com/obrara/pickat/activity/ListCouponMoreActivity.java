/*
 * Lists the coupons passed in through the intent, under a title that also comes from the intent,
 * and lets the user open, use or download them. initActivityLayout must run before setIntentData,
 * which writes the title into mHeader and builds the adapter over mData. After a coupon is
 * downloaded, or when the activity started with request code 36 returns a POI id, the coupon list
 * for that POI is fetched again and copied into mData. Changes made here set RESULT_OK on this
 * activity's result.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.adapter.PkCouponDetailInfoListAdapter;
import com.obrara.pickat.activity.adapter.PkMyCouponData;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.coupon.parser.CouponListParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListCouponMoreActivity extends PkBaseActivity implements PkActivityInterface {

    PkHeaderView mHeader;
    PkListView mListView;

    /**
     * Shared with the adapter; it is later refilled in place, never reassigned, once the adapter
     * exists.
     */
    ArrayList<CouponIndexListData> mData;
    PkCouponDetailInfoListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPkImageLoader();
        initActivityLayout();
        // Must follow initActivityLayout, since setIntentData uses mHeader.
        setIntentData();
    }

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_list_more_coupon);

        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mOnClickListener);

        mListView = (PkListView) findViewById(R.id.ListView);
    }

    private void initData(){
        // The adapter gets this activity's click and coupon listeners, so row taps and coupon
        // actions come back to the handlers below.
        mAdapter = new PkCouponDetailInfoListAdapter(this, mData, mOnClickListener, mCouponListener, mImgloader, mLoadingThread, mCache);
        mListView.setAdapter(mAdapter);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(R.id.LeftImage == id){
                onBackPressed();
            }
            else if(R.id.Layout == id){
                // Row views carry their coupon data as the tag; rows without one are ignored.
                CouponIndexListData data = ((CouponIndexListData)v.getTag());
                if (data != null){
                    sendLandingCouponInfoActivity(data);
                }
            }
        }
    };

    private PkCouponListItemView.OnCouponListener mCouponListener = new PkCouponListItemView.OnCouponListener() {

        @Override
        public void useCoupon(PkMyCouponData data) {

            // A negative position means no row to update, so nothing changes.
            int index = data.getPosition();

            if (index > -1){
                setResult(Activity.RESULT_OK);

                CouponIndexListData curData = (CouponIndexListData)data.getCouponData();
                // Only the local status and the row display change here; no request is sent.
                curData.mStatus = "used";

                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void downloadCoupon(PkMyCouponData data, boolean isSuccess) {
            SmartLog.getInstance().d(TAG, ">> downloadCoupon() "+isSuccess);
            if (isSuccess){
                if (data.getCouponData() instanceof CouponIndexListData){
                    setResult(Activity.RESULT_OK);
                    long tmapPoiId = ((CouponIndexListData)data.getCouponData()).mTmapPoiId;

                    // A successful download reloads that POI's coupon list; a negative POI id
                    // skips the reload.
                    if (tmapPoiId > -1){
                        reqCouponListByPoi(tmapPoiId);
                    }
                }
            }

        }

    };

    @Override
    public void setIntentData() {

        Intent intent = getIntent();
        if(intent != null){

            try {
                // getExtras returns null when the intent has no extras, and the
                // NullPointerException this causes is caught below.
                String title = intent.getExtras().getString("EXTRA_TITLE", "");
                mHeader.setTitleText(title);


                mData = intent.getExtras().getParcelableArrayList("EXTRA_COUPON_LIST");
                if(mData != null){
                    initData();
                    mAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                // On any failure the screen still gets an adapter, over an empty list.
                mData = new ArrayList<CouponIndexListData>();
                initData();
                SmartLog.getInstance().e(TAG, "Exception: "+e);
            }
        }
    }

    /**
     * ===================================================
     * Events
     * ===================================================
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // A RESULT_OK return that carries a POI_ID of 0 or more reloads that POI's coupons and
            // marks this activity's result RESULT_OK.
            case 36:{
                if (resultCode == Activity.RESULT_OK){

                    if (data != null){
                        setResult(Activity.RESULT_OK);
                        long poiId = data.getLongExtra("POI_ID", -1);

                        if (poiId > -1){
                            reqCouponListByPoi(poiId);
                        }
                    }
                }

                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setListData(ArrayList<CouponIndexListData> data){
        // Copies into the existing list rather than replacing it, which keeps the instance passed
        // to the adapter.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    CouponListParser mCouponLIstParser;

    private void reqCouponListByPoi(long tMapPoiId){
        // A new parser per request; the listener reads the response from this field.
        mCouponLIstParser = new CouponListParser();
        NetworkManager.getInstance().reqGetIndexPoiCouponList(mCouponLIstParser, mNetworkManagerListener, tMapPoiId);
    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {
            @Override
            public void onNetworkUploadProgress(BeanParser Parser, int Percentage) {

            }

            @Override
            public void onNetworkEvent(String msg, String code, int errorFlag, BeanParser Parser, int status, int taskID, boolean isMore) {
                hideConnectionFail();
                if ( checkErrorFlag(errorFlag, Parser) )
                    return;

                // Only a parsed response with a coupon list replaces the displayed data; a
                // response without one leaves the list unchanged.
                if (msg.equals("NET_R_GET_INDEX_POI_CP_LIST_S")){
                    if (mCouponLIstParser.mJsonObj != null && mCouponLIstParser.mJsonObj.mCoupons != null){
                        setListData(mCouponLIstParser.mJsonObj.mCoupons);
                    }
                } else if (msg.equals("NET_R_GET_INDEX_POI_CP_LIST_F")){

                }
            }

            @Override
            public void onNetworkConnectedFail(boolean isMore, int taskID) {

            }
        };
    }
}
