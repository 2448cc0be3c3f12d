/*
 * Header bar for a location screen: it shows the chosen place name and a right-hand group (coupon
 * toggle, coupon count, map/list switch), and opens a popup list of places to pick from. show()
 * slides the right group out, builds a fresh list view with getDropDownList(), fills it from
 * nearby AOIs and from the recent selections saved in shared preferences, then shows it anchored
 * to the drop-down button. Closing the popup, through hide() or the popup's dismiss callback,
 * turns the button off and slides the right group back. The listener passed to setOnClickListener
 * is stored and attached to every list row, and each row's tag carries the AoiData it stands for.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkDropDownLocationHeaderView extends RelativeLayout {

    public static final String TAG = PkDropDownLocationHeaderView.class.getSimpleName();

    /** ScreenSize width */
    int mScreenWidth;

    /** ScreenSize height */
    int mScreenHeight;

    /** View의 절대 좌표 */
    int mPositiondp;

    /** drop down list popup의 item 개수 */
    int mDropdownlistsize;

    /** root 레이아웃 */
    View mRoot;

    /** 오른쪽 부분 레이아웃 */
    LinearLayout mRightLay;

    /** 드랍다운 리스트 레이아웃 */
    LinearLayout mDropDownListLay;

    /** 현재 검색된 리스트 레이아웃 */
    LinearLayout mCurrentSearchLay;

    /** 이전 검색 주소가 없을 때 레이아웃 */
    RelativeLayout mNoResult;

    /** context */
    Context mContext;

    /** 하단 line view */
    View mLine3;

    /** 드랍다운 리스트 팝업 */
    PkDropDownListPopup mPkDropDownListPopup;

    /** AOI 검색 텍스트 뷰 */
    public PkTextView mLocationName;

    /** gps 텍스트 뷰 */
    public PkSelectPlaceDropdownListItemView mGpsPlace;

    /** 다른 위치 텍스트 뷰 */
    PkSelectPlaceDropdownListItemView mAnotherPlace;

    /** 주변 주소 텍스트 뷰 */
    ArrayList<PkSelectPlaceDropdownListItemView> mAroundPlace;

    /** 이전 검색 주소 텍스트 뷰 */
    ArrayList<PkSelectPlaceDropdownListItemView> mSearchPlace;

    /** 쿠폰 체크박스*/
    public PkOnOffToggleButton mCouponCheckBox;

    /** 쿠폰 판매 개수 */
    public PkTextView mCoupon;

    /** 맵 및 리스트 전환 이미지 버튼 */
    public PkImageView mMapOrList;

    /** 현재 장소 레이아웃 */
    LinearLayout mPlaceInfoLay;

    /**
     * Its on state follows whether the popup is open, and it is the popup's anchor;
     * setOnClickListener makes it non-clickable, so it does not take taps itself.
     */
    public PkOnOffToggleButton mDropDownBtn;

    /**
     * GPS address that getDropDownList appends after the "current position" label in the GPS row.
     * It is empty until setHeaderView (with isSelectLoc false) or setGpsPlaceText sets it.
     */
    String mCurrentAddr = "";

    /**
     * Saved by setOnClickListener and attached again to the rows each time getDropDownList
     * inflates them. If it is still null when show() runs, those rows get no listener.
     */
    View.OnClickListener mOnClickListener;

    /** 하단 선 */
    public View mLine2;

    /** slideIn 애니메이션 중인지 */
    boolean mStartAni = false;

    /**
     * Runs when the popup reports that it was dismissed, so the button state and the right-hand
     * group are restored even when hide() was not the caller.
     */
    PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            mDropDownBtn.setOn(false);
            hideHeaderAni();
        }
    };

    public PkDropDownLocationHeaderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PkDropDownLocationHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PkDropDownLocationHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * The layout is inflated with no parent, so its XML root layout params are dropped and
     * replaced by the wrap_content params used in addView. The popup is created only outside the
     * layout editor, so in edit mode mPkDropDownListPopup stays null.
     */
    private void initView() {
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_drop_down_location_header, null);

        mPlaceInfoLay = (LinearLayout) mRoot.findViewById(R.id.PlaceInfoLay);
        mDropDownBtn = (PkOnOffToggleButton) mRoot.findViewById(R.id.DropDownBtn);
        mMapOrList = (PkImageView) mRoot.findViewById(R.id.MapOrList);
        mCouponCheckBox = (PkOnOffToggleButton) mRoot.findViewById(R.id.CouponCheckBox);
        mLocationName = (PkTextView) mRoot.findViewById(R.id.LocationName);
        mCoupon = (PkTextView) mRoot.findViewById(R.id.Coupon);
        mRightLay = (LinearLayout) mRoot.findViewById(R.id.RightLay);
        mLine3 = mRoot.findViewById(R.id.Line3);
        mLine2 = mRoot.findViewById(R.id.Line2);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(mRoot, params);

        if (isInEditMode() == false) {
            mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
        }
    }

    /**
     * Inflates a new list view on every call and points the row fields at it, so mAroundPlace and
     * mSearchPlace always refer to the latest popup content. It clears five nearby rows and five
     * recent rows, hides the recent-row icons, labels the "another place" and GPS rows, and
     * attaches the stored click listener to all twelve rows.
     */
    public View getDropDownList() {
        View result = LayoutInflater.from(mContext).inflate(R.layout.pk_view_select_place_dropdown_list, null);

        mDropDownListLay = (LinearLayout) result.findViewById(R.id.DropDwonListLay);

        int[] AroundPlaceViewid = {
                R.id.AroundPlace1,
                R.id.AroundPlace2,
                R.id.AroundPlace3,
                R.id.AroundPlace4,
                R.id.AroundPlace5
        };

        mAroundPlace = new ArrayList<PkSelectPlaceDropdownListItemView>();

        // Each id array has exactly five entries, and setDropDownListView assumes five rows in
        // each list.
        final int size = AroundPlaceViewid.length;
        for (int i = 0; i < size; i++) {
            PkSelectPlaceDropdownListItemView item = (PkSelectPlaceDropdownListItemView) mDropDownListLay.findViewById(AroundPlaceViewid[i]);
            item.mLocateTxt.setText("");
            mAroundPlace.add(item);
        }

        mCurrentSearchLay = (LinearLayout) result.findViewById(R.id.CurrentSearchLay);
        mNoResult = (RelativeLayout) result.findViewById(R.id.NoResult);

        int[] CurrentSeacheViewid = {
                R.id.Search1,
                R.id.Search2,
                R.id.Search3,
                R.id.Search4,
                R.id.Search5
        };

        mSearchPlace = new ArrayList<PkSelectPlaceDropdownListItemView>();
        final int currentsize = CurrentSeacheViewid.length;
        for (int i = 0; i < currentsize; i++) {
            PkSelectPlaceDropdownListItemView Search = (PkSelectPlaceDropdownListItemView) result.findViewById(CurrentSeacheViewid[i]);
            Search.mLocateTxt.setText("");
            Search.mIcon.setVisibility(View.GONE);
            mSearchPlace.add(Search);
        }

        mAnotherPlace = (PkSelectPlaceDropdownListItemView) result.findViewById(R.id.AnotherPlace);
        mGpsPlace = (PkSelectPlaceDropdownListItemView) result.findViewById(R.id.GpsPlace);

        mAnotherPlace.mLocateTxt.setText(getResources().getString(R.string.select_another_place));
        mAnotherPlace.mLocateTxt.setTextColor(Color.parseColor("#ff464646"));
        mGpsPlace.mLocateTxt.setText(getResources().getString(R.string.current_position));
        mGpsPlace.mLocateTxt.setTextColor(Color.parseColor("#ff898989"));

        // The GPS row shows the "current position" label followed by mCurrentAddr, which is
        // appended with its own color string; with an empty address only the label shows.
        mGpsPlace.mLocateTxt.setText(mContext.getResources().getString(R.string.current_position));
        mGpsPlace.mLocateTxt.setTextColor(Color.parseColor("#ff898989"));
        mGpsPlace.mLocateTxt.append(mCurrentAddr, "#ff464646");
        mGpsPlace.setOnClickListener(mOnClickListener);
        mAnotherPlace.setOnClickListener(mOnClickListener);

        final int grouparsize = mAroundPlace.size();
        for (int i = 0; i < grouparsize; i++) {
            mAroundPlace.get(i).setOnClickListener(mOnClickListener);
        }

        final int groupsearchsize = mSearchPlace.size();
        for (int i = 0; i < groupsearchsize; i++) {
            mSearchPlace.get(i).setOnClickListener(mOnClickListener);
        }

        return result;
    }

    /**
     * The coupon toggle, map/list button and coupon count share one listener, while the drop-down
     * button and the name text are made non-clickable so that they do not take taps. The listener
     * is also stored for the list rows built later.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The root takes mPlaceInfoLay's id, so a handler that switches on getId() treats a tap
        // anywhere on the root as a tap on the place-info area.
        mRoot.setId(mPlaceInfoLay.getId());
        mRoot.setOnClickListener(l);

        mCouponCheckBox.setOnClickListener(l);
        mDropDownBtn.setClickable(false);

        mMapOrList.setOnClickListener(l);
        mCoupon.setOnClickListener(l);
        mLocationName.setClickable(false);
        mOnClickListener = l;

        super.setOnClickListener(l);

    }

    /**
     * Order matters: getDropDownList must run before setDropDownListView, because the second call
     * writes into the row views the first one just created. The popup is then anchored to
     * mDropDownBtn with an offset of 0.
     */
    public void show(ArrayList<AoiData> arAroudAoi) {
        showHeaderAni();
        View view = getDropDownList();
        setDropDownListView(arAroudAoi);
        mPkDropDownListPopup.ShowDropDownList(view, mDropDownBtn, 0, R.style.Animation_PkDropDown);
    }

    /**
     * Plays the slide-back animation and turns the button off before asking the popup helper to
     * close.
     */
    public void hide() {
        SmartLog.getInstance().w(TAG, "hide ()....");
        hideHeaderAni();
        mDropDownBtn.setOn(false);
        mPkDropDownListPopup.HideDropDonwList();
    }

    /**
     * Slides the right group to the right by its measured width over 300 ms, then sets it GONE.
     * For example, a width of 180 px translates x from 0 to 180. mStartAni stops a second slide
     * while the group is already out; it becomes true when the animation starts and is cleared
     * only when hideHeaderAni's animation ends.
     */
    public void showHeaderAni() {
        SmartLog.getInstance().w(TAG, "Call showHeaderAni() mStartAni:" + mStartAni);
        if (mStartAni == false) {
            // getMeasuredWidth is 0 before the first measure pass, and then the animation moves
            // nothing.
            float movex = mRightLay.getMeasuredWidth();
            TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, movex, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            ani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    mStartAni = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRightLay.setVisibility(View.GONE);
                }
            });
            ani.setDuration(300);
            mRightLay.startAnimation(ani);

        }
    }

    /**
     * Reverse slide: it starts offset by the measured width, moves back to x 0 over 300 ms, then
     * shows the group and clears mStartAni. It has no guard of its own, so it runs every time it
     * is called.
     */
    private void hideHeaderAni() {
        float movex = mRightLay.getMeasuredWidth();

        TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, movex, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        ani.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRightLay.setVisibility(View.VISIBLE);

                mStartAni = false;
            }
        });
        ani.setDuration(300);

        mRightLay.startAnimation(ani);

    }

    /**
     * Fills the nearby rows in order from arAroudAoi. With 3 AOIs, rows 1–3 get names and tags and
     * rows 4–5 are blanked and untagged; AOIs past the fifth are ignored. Nearby items are marked
     * with mIsSeachAoi false and recent ones with true, so a click handler reading the tag can
     * tell which section a row came from.
     */
    private void setDropDownListView(ArrayList<AoiData> arAroudAoi) {
        int size = 0;
        if(arAroudAoi != null){
            size = arAroudAoi.size();
            int Placesize = mAroundPlace.size();
            for (int i = 0; i < Placesize; i++) {
                PkSelectPlaceDropdownListItemView aroundListItemView = mAroundPlace.get(i);
                if (size > i) {
                    aroundListItemView.mLocateTxt.setText(arAroudAoi.get(i).getName());
                    arAroudAoi.get(i).mIsSeachAoi = false;
                    aroundListItemView.setTag(arAroudAoi.get(i));
                }else{
                    aroundListItemView.mLocateTxt.setText("");
                    aroundListItemView.setTag(null);
                }
            }
        }else{
            int Placesize = mAroundPlace.size();
            for (int i = 0; i < Placesize; i++) {
                PkSelectPlaceDropdownListItemView item = mAroundPlace.get(i);
                item.mLocateTxt.setText("");
            }
        }

        // The saved string holds "id,name" entries joined by ":", and a single entry has no ":".
        // Entries whose name equals the current region's AOI name are skipped. For example,
        // "12,A:34,B" with the current AOI named A yields one item (34, B). An entry without a
        // comma makes split(",")[1] throw, and a non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        String selectAoisStr = SharedPreferenceManager.getInstance().getSelectAois();
        if(StringUtil.isNull(selectAoisStr) == false){
            ArrayList<AoiData> selectAoisData = new ArrayList<AoiData>();
            String currentAoiName = Global.getInstance().getCurrentRegionData().getAoi().getName();
            if(selectAoisStr.contains(":")){
                String[] entries = selectAoisStr.split(":");
                size = entries.length;
                for(int i = 0; i < size; i++){
                    String name = entries[i].split(",")[1];
                    if(currentAoiName.equals(name) == false){
                        long aoi_id = Long.parseLong(entries[i].split(",")[0]);
                        AoiData data = new AoiData();
                        data.setAoiId(aoi_id);
                        data.setName(name);
                        selectAoisData.add(data);
                    }
                }
            }else{
                String name = selectAoisStr.split(",")[1];
                if(currentAoiName.equals(name) == false){
                    long aoi_id = Long.parseLong(selectAoisStr.split(",")[0]);
                    AoiData data = new AoiData();
                    data.setAoiId(aoi_id);
                    data.setName(name);
                    selectAoisData.add(data);
                }
            }
            mCurrentSearchLay.setVisibility(View.VISIBLE);
            mNoResult.setVisibility(View.GONE);
            // Exactly five rows are written, matching the five Search ids bound in
            // getDropDownList. Rows past the filtered list are blanked with their icons hidden, so
            // if every entry was filtered out the section shows five blank rows.
            final int groupsearchsize = 5;
            for (int i = 0; i < groupsearchsize; i++) {
                PkSelectPlaceDropdownListItemView searchListItemView = mSearchPlace.get(i);
                if (selectAoisData.size() - 1 < i) {
                    searchListItemView.mLocateTxt.setText("");
                    searchListItemView.mIcon.setVisibility(View.GONE);
                } else {
                    searchListItemView.mLocateTxt.setText(selectAoisData.get(i).getName());
                    selectAoisData.get(i).mIsSeachAoi = true;
                    searchListItemView.setTag(selectAoisData.get(i));
                    searchListItemView.mIcon.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // A saved string that StringUtil.isNull reports as empty shows the no-result view in
            // place of the recent-selection rows.
            mCurrentSearchLay.setVisibility(View.GONE);
            mNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty name changes nothing. When isSelectLoc is false, the text becomes the "current
     * position" label followed by the name, and the name is also saved as the GPS row address.
     * When it is true, the text is the name alone.
     */
    public void setHeaderView(String name, boolean isSelectLoc) {
        if (StringUtil.isNull(name) == false) {
            mLocationName.setText("");
            if (isSelectLoc == false) {
                mLocationName.setText(mContext.getResources().getString(R.string.current_position));
                mLocationName.setTextColor(Color.parseColor("#898989"));

                mCurrentAddr = name;
            }
            mLocationName.append(name, "#464646");
        }
    }

    /**
     * Only stores the address; it appears the next time getDropDownList builds the GPS row.
     */
    public void setGpsPlaceText(String name) {
        mCurrentAddr = name;
    }

}
