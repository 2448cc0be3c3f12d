/*
 * Builds the side-menu panel: inflates a layout holding a scroll view, a profile header and a
 * tooltip, then fills the content area with menu rows once a click listener arrives. Each tappable
 * row gets its index in mListDataid as its view id, so one shared listener can tell the rows
 * apart. setMenuListClickListener has to be called before rows exist, because rows and profile
 * take the listener at the moment they are built.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrara.pickat.data.LeftMenuListItemData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.viewgroup.PkLeftMenuListItemView;
import com.obrara.pickat.viewgroup.PkLeftMenuProfileView;
import com.obrara.pickat.viewgroup.PkToolTipView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

public class PkLeftMenuView extends RelativeLayout {

    public static final int SEND_ACTIVITY_DELAY_DURATION = 300;

    private static final String TAG = PkLeftMenuView.class.getSimpleName();

    View mRoot;
    PkScrollView mScrollView;

    public PkLeftMenuProfileView mProfileView;
    public View mToolTipLay;
    public PkToolTipView mToolTipView;
    View.OnClickListener mListClicklistener;

    ViewGroup mContentLay;
    private Handler mHandler = new Handler();

    Context mContext;
    PkDrawerLayout mDrawerLayout = null;

    /**
     * String ids for the rows in order; a row's position in this array becomes its view id.
     */
    int[] mListDataid = new int[] { R.string.do_pick, R.string.my_spot, R.string.my_coupon, R.string.common_etc,
            R.string.integrate_sns_account, R.string.common_add_friend,
            R.string.setting, R.string.faq
    };

    public String mFromPageCode = null;
    public String mFromActionCode = null;

    public interface OnAllinItemClickListener {
        void onClose();
    }

    public PkLeftMenuView(Context context) {
        super(context);
        mContext = context;
        initview();
    }

    public PkLeftMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initview();
    }

    public PkLeftMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initview();
    }

    private void initview() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached with addView, so the params given there decide
        // its size: content width, full height.
        mRoot = layoutInflater.inflate(R.layout.pk_view_left_menu, null);

        mScrollView = (PkScrollView)mRoot.findViewById(R.id.ScrollView);
        mContentLay = (ViewGroup)mScrollView.findViewById(R.id.ContentLay);
        mToolTipLay = mRoot.findViewById(R.id.ToolTipLay);
        mToolTipView = (PkToolTipView) mRoot.findViewById(R.id.Tooltip);
        mToolTipView.setSettingArrowInLeftMenu();

        LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(mRoot, param);

        mProfileView = (PkLeftMenuProfileView) mContentLay.findViewById(R.id.ProfileView);
    }

    /**
     * Runs from setMenuListClickListener; each call appends another full set of rows to
     * mContentLay, since nothing is removed first.
     */
    private void iniData() {
        setListData();
        // The profile view and its alert view share the same listener as the rows.
        mProfileView.setOnClickListener(mListClicklistener);
        mProfileView.mAlert.setOnClickListener(mListClicklistener);
    }

    private void setListData() {
        int datasize = mListDataid.length;
        for (int i = 0; i < datasize; i++) {
            // index 3 is a section header, the rest are menu items
            if (i == 3) {
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View root = layoutInflater.inflate(R.layout.pk_view_left_menu_list_header_item, null);
                ((PkTextView) root.findViewById(R.id.TitleName)).setText(mListDataid[i]);
                LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) mContext.getResources().getDimension(R.dimen._30_dp));
                mContentLay.addView(root, param);
            } else {
                // Regular row: title from the string id and a gray right-arrow icon, 50dp high.
                LeftMenuListItemData data = new LeftMenuListItemData();
                data.titleIcon = R.drawable.arrow_btn_r_gray;
                data.titleName = mContext.getResources().getString(mListDataid[i]);

                PkLeftMenuListItemView listitem = new PkLeftMenuListItemView(mContext);
                LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) mContext.getResources().getDimension(R.dimen._50_dp));
                // The id equals the array index, e.g. the settings row gets id 6 and the FAQ row
                // id 7; id 3 is never given because that index is the header.
                listitem.setId(i);
                listitem.setOnClickListener(mListClicklistener);
                listitem.setData(data);
                mContentLay.addView(listitem, param);
            }
        }

        // Two trailing rows with null data, no id and no click listener follow the menu items.
        for (int i = 0; i < 2; i++) {
            PkLeftMenuListItemView listitem = new PkLeftMenuListItemView(mContext);
            LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen._50_dp));
            listitem.setData(null);
            mContentLay.addView(listitem, param);
        }
    }

    public void setProfileData(UserData data, PkImageLoader imgloader) {
        mProfileView.setData(data, imgloader);
        // The alert mark is cleared whenever profile data is set.
        mProfileView.setIsAlert(false);
    }

    /**
     * Stores the listener before building rows; the order matters because iniData hands the
     * current mListClicklistener to every row.
     */
    public void setMenuListClickListener(View.OnClickListener listener) {
        mListClicklistener = listener;
        iniData();
    }

    public void snapShotTest() {

        // Turns on the drawing cache to render this view into a bitmap, builds a bitmap from it,
        // turns the cache off and shows the result in the profile image stretched with FIT_XY.
        this.setDrawingCacheEnabled(true);
        Bitmap bitmap = this.getDrawingCache();
        Bitmap b = Bitmap.createBitmap(bitmap);
        this.setDrawingCacheEnabled(false);

        mProfileView.mProfileImg.setImageBitmap(b);
        mProfileView.mProfileImg.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
