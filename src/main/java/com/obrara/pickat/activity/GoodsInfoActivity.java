/*
 * Shows a goods detail screen with a quantity counter, a three-page banner, a map marker and a
 * themes request. onCreate sets the layout and image options, then binds views in
 * initActivityLayout, which also builds the banner and places the map marker, and finally calls
 * reqGetPoiThemes. The response comes back through mNetworkManagerListener, which passes a success
 * event to setThemeListData; that method reads mGetThemesParser and reveals mNoResult when no
 * themes arrived. A single mClickListener handles the header back button, the minus and plus
 * counter buttons and the store-list row. mNextCursor is shared by every themes request and
 * decides whether the loading indicator is shown.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.obrara.pickat.viewgroup.PkFixItemTmap;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cysanix.Tmap.TMapPoint;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends PkBaseActivity implements PkActivityInterface
{
    private PkHeaderView mHeader;
    private PkNoResultView mNoResult;
    private DisplayImageOptions mOptions;
    private ImageLoader mUILImageLoader = ImageLoader.getInstance();
    private PkTextView mGoodsTitle;
    private PkTextView mGoodsPrice;
    private PkImageView mGoodsImag;
    private PkButton mGoodsMinus;
    private PkButton mGoodsPlus;
    private PkTextView mGoodsCount;
    private PkTextView mGoodsTotalPrice;
    private PkButton mGoodsPurchase;
    private PkButton mGoodsPutBasket;

    private PkTextView mGoodsVaildDate;
    private PkTextView mGoodsRemainSize;
    private ViewGroup mForUserStoreView;
    private PkTextView mForUserStoreText;

    private ViewGroup mGoodsBanner;
    private ViewGroup mBannerParentView;
    private PkViewPager mBannerPager;
    private PkCirclePageIndicator mNavigation;
    private GoodesBannerPagerAdapter mBannerAdapter;

    private PkTextView mPoiName;
    private PkTextView mPoiAddress;
    private PkTextView mPoiPhoneNumber;
    private PkButton mCallBtn;
    private PkButton mMapBtn;
    private PkFixItemTmap mMapView;

    private GetThemesParser mGetThemesParser;
    /**
     * Null until a paging cursor is stored. reqGetPoiThemes sends it as the cursor and shows the
     * indicator only while StringUtil.isNull reports it empty.
     */
    private String mNextCursor = null;
    private int mTotalCount = 0;

    /**
     * Must run after setContentView, because every lookup here uses findViewById on the inflated
     * layout. TitleText is looked up inside mForUserStoreView, so it has to be a child of the
     * ForUserStore view. addBanner and setMapData come last because they need mGoodsBanner and
     * mMapView to be bound already.
     */
    @Override
    public void initActivityLayout()
    {
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);

        mGoodsBanner = (ViewGroup) findViewById(R.id.GoodsBanner);
        mNoResult = (PkNoResultView) findViewById(R.id.NoResult);

        mGoodsImag = (PkImageView) findViewById(R.id.GoodsImag);
        mGoodsTitle = (PkTextView) findViewById(R.id.GoodsTitle);
        mGoodsPrice = (PkTextView) findViewById(R.id.GoodsPrice);
        mGoodsMinus = (PkButton) findViewById(R.id.GoodsMinus);
        mGoodsPlus = (PkButton) findViewById(R.id.GoodsPlus);
        mGoodsCount = (PkTextView) findViewById(R.id.GoodsCount);
        mGoodsTotalPrice = (PkTextView) findViewById(R.id.GoodsTotalPrice);
        mGoodsPurchase = (PkButton) findViewById(R.id.GoodsPurchase);
        mGoodsPutBasket = (PkButton) findViewById(R.id.GoodsPutBasket);
        mGoodsVaildDate = (PkTextView) findViewById(R.id.GoodsVaildDate);
        mGoodsRemainSize = (PkTextView) findViewById(R.id.GoodsRemainSize);
        mForUserStoreView = (ViewGroup) findViewById(R.id.ForUserStore);
        mForUserStoreText = (PkTextView) mForUserStoreView.findViewById(R.id.TitleText);

        mPoiName = (PkTextView) findViewById(R.id.PoiName);
        mPoiAddress = (PkTextView) findViewById(R.id.PoiAddress);
        mPoiPhoneNumber = (PkTextView) findViewById(R.id.PoiPhoneNumber);
        mCallBtn = (PkButton) findViewById(R.id.CallBtn);
        mMapBtn = (PkButton) findViewById(R.id.MapBtn);
        mMapView = (PkFixItemTmap) findViewById(R.id.MapView);

        mGoodsMinus.setOnClickListener(mClickListener);
        mGoodsPlus.setOnClickListener(mClickListener);
        // The same 20 is put into the formatted text and into target, so setMultiTextColor can
        // find that substring and style it with the matching entry of color.
        String forUserStoreStr = String.format(getResources().getString(R.string.use_store_view_text), 20);
        String[] target = {String.valueOf(20)};
        int[] color = {0xFFFF615B};
        mForUserStoreText.setMultiTextColor(forUserStoreStr, target, color);
        mForUserStoreView.setOnClickListener(mClickListener);
        addBanner();
        setMapData();
    }

    @Override
    public void setIntentData()
    {
        getIntent();
    }

    @Override
    public void initNetworkListener()
    {
        // 네트워크 요청 후 온 결과에 대한 리스너를 등록합니다.
        mNetworkManagerListener = new NetworkManagerListener()
        {
            // The fail screen and the indicator are cleared on every event, errors included.
            // Processing stops when checkErrorFlag returns true.
            @Override
            public void onNetworkEvent(String eventId, String data, int errorFlag, BeanParser parser, int paging, int requestKey, boolean isms)
            {
                hideConnectionFail();
                hideIndicator();

                SmartLog.getInstance().w(TAG, "mNetworkListener " + eventId);

                if (checkErrorFlag(errorFlag, parser))
                {
                    return;
                }

                // Only the themes success event is acted on; any other event id is just logged.
                if ("NET_R_GetPoiThemes_SUCCESS".equals(eventId))
                {
                    setThemeListData();
                }

            }

            // A failed connection leaves no indicator spinning and shows the error screen instead.
            @Override
            public void onNetworkConnectedFail(boolean isMore, int flag)
            {
                hideIndicator();
                showNetworkErrorScreen(null, false, true);
            }

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int progress)
            {

            }
        };

    }

    /**
     * Builds the options with a placeholder while loading, memory and disk caching, EXIF
     * orientation applied and a 300 ms delay before each load. onCreate calls this before the
     * layout is bound, so mOptions exists before any view could use it.
     */
    private void setLoadImageOption()
    {
        mOptions = new DisplayImageOptions.Builder() //
                .showImageOnLoading(R.drawable.fffff) //
                .cacheInMemory(true) //
                .cacheOnDisk(true) //
                .considerExifParams(true)//
                .delayBeforeLoading(300) //
                .build();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters: the layout must be set before views are bound, and the request goes
        // last so its listener and views already exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_goods_info);
        setIntentData();
        setLoadImageOption();
        initActivityLayout();
        reqGetPoiThemes();
    }

    private void reqGetPoiThemes()
    {
        // The indicator appears only for the first page; later pages rely on the list's own
        // loading state.
        if (StringUtil.isNull(mNextCursor))
        {
            showIndicator(null);
        }

        // Twenty themes per page. A fresh parser is made on each call so setThemeListData always
        // reads the latest response.
        int limit = 20;
        mGetThemesParser = new GetThemesParser();

        long source = 3929576L;
        NetworkManager.getInstance().reqGetPoiThemes(mGetThemesParser, mNetworkManagerListener, limit, mNextCursor, source, null);
    }

    private void setThemeListData()
    {
        // A null root object, a null list and an empty list all count as no result. A non-empty
        // list leaves the screen unchanged here.
        if (mGetThemesParser.mJsonObj == null || mGetThemesParser.mJsonObj.mThemes == null || mGetThemesParser.mJsonObj.mThemes.isEmpty())
        {
            setNoResultView();
        }
    }

    private void setNoResultView()
    {
        // A zero delay still queues the change on the view's message queue, so it is applied after
        // the current callback returns.
        mNoResult.postDelayed(new Runnable()
        {
            public void run()
            {
                mNoResult.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The back button id is compared first because it is read from the header object at
            // runtime and cannot be a switch case.
            if (v.getId() == mHeader.mLeftBtnId)
            {
                sendHeaderLeftBackBtnClickLog();
                PkIntentManager.getInstance().pop(GoodsInfoActivity.this);
            }
            else
            {
                switch (v.getId())
                {
                    case R.id.GoodsMinus:
                    {
                        // Decrements the displayed count. Empty text becomes "0", "3" becomes "2",
                        // and "0" or any negative value becomes "0". Non-numeric text would make
                        // parseInt throw NumberFormatException.
                        String sa = mGoodsCount.getText().toString();
                        int a = 1;
                        if (!StringUtil.isNull(sa))
                        {
                            a = Integer.parseInt(sa);
                            if (a <= 0) sa = "0";
                            else
                                sa = (a - 1) + "";
                        }
                        else
                        {
                            sa = "0";
                        }

                        mGoodsCount.setText(sa);
                    }
                        break;
                    case R.id.GoodsPlus:
                    {
                        // Increments the displayed count. Empty text becomes "1", and "2" becomes
                        // "3".
                        String sa = mGoodsCount.getText().toString();
                        int a = 1;
                        if (!StringUtil.isNull(sa))
                        {
                            a = Integer.parseInt(sa);
                            sa = (a + 1) + "";
                        }
                        else
                        {
                            sa = "1";
                        }
                        mGoodsCount.setText(sa);
                    }
                        break;

                    case R.id.ForUserStore:
                    {
                        PkIntentManager.getInstance().push(GoodsInfoActivity.this, GoodsUseStoreListActivity.class, true);
                    }
                        break;
                    default:
                        break;
                }
            }

        }

    };

    private void setMapData()
    {
        // Existing markers are removed first so repeated calls do not stack pins.
        mMapView.mMap.removeAllMarker();
        double lat = 0;
        double lon = 0;

        // The coordinate list holds longitude at index 0 and latitude at index 1. Both values go
        // through floatValue before being widened back to double.
        lat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();
        lon = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();

        // A zero in either coordinate is treated as no location, so no marker is placed. TMapPoint
        // takes latitude first, while setCenterPoint takes longitude first.
        if (lon != 0 && lat != 0)
        {
            PkMarkerItem markerItem1 = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);
            TMapPoint point = new TMapPoint(lat, lon);
            markerItem1.setTMapPoint(point);
            markerItem1.setID("id0");
            mMapView.mMap.addMarkerItem(markerItem1.getID(), markerItem1);
            mMapView.mMap.setCenterPoint(lon, lat);
            mMapView.mMap.getZoomLevel();
        }
    }

    /**
     * The indicator is attached only after the adapter is set, so it can read the page count.
     */
    private void addBanner()
    {
        mBannerPager = (PkViewPager) mGoodsBanner.findViewById(R.id.BannerPager);
        mNavigation = (PkCirclePageIndicator) mGoodsBanner.findViewById(R.id.Navigation);
        List<String> bannerData = new ArrayList<String>();

        mBannerAdapter = new GoodesBannerPagerAdapter(this);
        mBannerPager.setAdapter(mBannerAdapter);

        // Sizes are given in dp and scaled to pixels. At density 2.0 the dot radius is 10 px and
        // the stroke is 4 px.
        float density = getResources().getDisplayMetrics().density;
        mNavigation.setViewPager(mBannerPager);
        mNavigation.setRadius(5 * density);
        mNavigation.setPageColor(0xFFD4D4D4);
        mNavigation.setFillColor(0xFF6EB14D);
        mNavigation.setStrokeColor(0xFFD4D4D4);
        mNavigation.setStrokeWidth(2 * density);
    }

    /**
     * Serves a fixed three pages. Each instantiateItem inflates a new view, adds it to the pager
     * and returns the view itself as the page key. That is why isViewFromObject compares by
     * identity and destroyItem can cast the key back to a View to remove it.
     */
    private class GoodesBannerPagerAdapter extends PagerAdapter
    {
        private View mConvertView;
        private Context mContext;
        private LayoutInflater mInflater;

        public GoodesBannerPagerAdapter(Context c)
        {

            mContext = c;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount()
        {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // mConvertView is overwritten on every call, so it only holds the last page created,
            // not a cached view.
            mConvertView = mInflater.inflate(R.layout.pk_view_item_goods_list_banner, container, false);
            PkImageView loadImg = (PkImageView) mConvertView.findViewById(R.id.LoadImg);
            ViewGroup textLay = (ViewGroup) mConvertView.findViewById(R.id.TextLay);

            PkTextView textOne = (PkTextView) mConvertView.findViewById(R.id.TextOne);
            PkTextView textTwo = (PkTextView) mConvertView.findViewById(R.id.TextTwo);
            // Appends the page index to the layout's default text, giving " : 0" through " : 2"
            // across the three pages.
            textOne.setText(textOne.getText().toString() + " : " + position);

            ((ViewPager) container).addView(mConvertView);
            return mConvertView;
        }

    }

    /**
     * Requests more themes with the current mNextCursor whenever a list reports that its last item
     * is visible. The indicator is skipped whenever a cursor is set.
     */
    PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener()
    {
        @Override
        public void onLastItemVisible()
        {
            reqGetPoiThemes();
        }
    };

}
