/*
 * Lets the user choose how many days before a coupon expires its alarm should fire: off, 1, 3, 5
 * or 7. initActivityLayout binds five toggle rows to one shared listener, then checks the row that
 * matches the stored preference value. When a row is toggled, the listener unchecks all five rows,
 * checks the tapped one, saves its day count, rebuilds the coupon alarms through
 * CouponAlaramManager and sends a BI log event. onCreate builds the layout first, then sets the
 * page code and logs the page entry.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.alarm.CouponAlaramManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkIndexToggleView;
import com.skt.tmaphot.R;

public class CouponExpireAlarmActivity extends PkBaseActivity implements PkActivityInterface {

    private PkHeaderView mHeader;
    /**
     * These five rows behave as a single-choice group, and only the toggle listener keeps exactly
     * one of them checked.
     */
    PkIndexToggleView mExpireOff, mExpire1, mExpire3, mExpire5, mExpire7;

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_coupon_expire_alarm);
        // header layout 설정
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);

        mExpireOff = (PkIndexToggleView) findViewById(R.id.ExpireOff);
        mExpire1 = (PkIndexToggleView) findViewById(R.id.Expire1);
        mExpire3 = (PkIndexToggleView) findViewById(R.id.Expire3);
        mExpire5 = (PkIndexToggleView) findViewById(R.id.Expire5);
        mExpire7 = (PkIndexToggleView) findViewById(R.id.Expire7);

        // The listener switches on the toggled view's Integer tag and compares it against these
        // same R.id values.
        mExpireOff.setToggleListener(mExpireOff.getId(), mOnOffButtonListener);
        mExpire1.setToggleListener(mExpire1.getId(), mOnOffButtonListener);
        mExpire3.setToggleListener(mExpire3.getId(), mOnOffButtonListener);
        mExpire5.setToggleListener(mExpire5.getId(), mOnOffButtonListener);
        mExpire7.setToggleListener(mExpire7.getId(), mOnOffButtonListener);

        mExpireOff.setToggleDuplicateParentStateEnabled(true);
        mExpire1.setToggleDuplicateParentStateEnabled(true);
        mExpire3.setToggleDuplicateParentStateEnabled(true);
        mExpire5.setToggleDuplicateParentStateEnabled(true);
        mExpire7.setToggleDuplicateParentStateEnabled(true);

        // This runs last because it needs all five row fields assigned.
        setCouponAlarmExpire();
    }

    /*
     * Local에 저장된 쿠폰 알람 설정값(0 : Off)에 맞춰 체크 상태 표시
     */
    private void setCouponAlarmExpire() {
        // Only 0, 1, 3, 5 and 7 match a row; any other stored value, such as 2, leaves all five
        // rows unchecked.
        int alarm = SharedPreferenceManager.getInstance().getCouponAlarm();

        if (alarm == 0) {
            mExpireOff.setCheckOn(true);
        } else if (alarm == 1) {
            mExpire1.setCheckOn(true);
        } else if (alarm == 3) {
            mExpire3.setCheckOn(true);
        } else if (alarm == 5) {
            mExpire5.setCheckOn(true);
        } else if (alarm == 7) {
            mExpire7.setCheckOn(true);
        }
    }

    PkOnOffToggleButton.OnOffButtonListener mOnOffButtonListener = new PkOnOffToggleButton.OnOffButtonListener() {
        @Override
        public void onToggled(View aToggleButton, boolean aIsOn) {
            // 전체 Off 상태로 초기화
            mExpireOff.setCheckOn(false);
            mExpire1.setCheckOn(false);
            mExpire3.setCheckOn(false);
            mExpire5.setCheckOn(false);
            mExpire7.setCheckOn(false);

            // A null tag would throw a NullPointerException when it is unboxed to int.
            int id = (Integer) aToggleButton.getTag();

            switch(id) {
            // Every case follows the same order: check its row, store its day count, refresh the
            // alarms, then log with that case's own action code.
            case R.id.ExpireOff:
                mExpireOff.setCheckOn(true);
                SharedPreferenceManager.getInstance().setCouponAlarm(0);
                updateCouponAlarm();
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E18", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                break;
            case R.id.Expire1:
                mExpire1.setCheckOn(true);
                SharedPreferenceManager.getInstance().setCouponAlarm(1);
                updateCouponAlarm();
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E19", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                break;
            case R.id.Expire3:
                mExpire3.setCheckOn(true);
                SharedPreferenceManager.getInstance().setCouponAlarm(3);
                updateCouponAlarm();
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E20", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                break;
            case R.id.Expire5:
                mExpire5.setCheckOn(true);
                SharedPreferenceManager.getInstance().setCouponAlarm(5);
                updateCouponAlarm();
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E21", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                break;
            case R.id.Expire7:
                mExpire7.setCheckOn(true);
                SharedPreferenceManager.getInstance().setCouponAlarm(7);
                updateCouponAlarm();
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E22", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                break;
            // For an unknown id every row has already been cleared and nothing is saved, so all
            // five rows end up unchecked.
            default:
                break;
            }
        }

    };

    @Override
    public void setIntentData() {

    }

    @Override
    public void initNetworkListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityLayout();
        
        // The page code is set here, after the layout is built; the toggle listener reads
        // mCurPageCode at click time, so later toggle logs use this value.
        mCurPageCode = "P058";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Only the header's left button reacts; other clicks on the header are ignored.
            if (id == mHeader.mLeftBtnId) {
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            }

        }

    };
    
    /**
     * 쿠폰 유효기간 알람 갱신  
     */
    private void updateCouponAlarm() {
        // A new manager is built on every call, with this activity passed to it.
        CouponAlaramManager couponAlaramManager = new CouponAlaramManager(this);
        couponAlaramManager.updateCpList(null);
    }
}
