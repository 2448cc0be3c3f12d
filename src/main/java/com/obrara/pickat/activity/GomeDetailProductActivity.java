/*
 * Shows one product's detail screen. onCreate reads the product id and an optional POI from the
 * launching intent, adds a header fragment and three stacked content fragments (info, detail,
 * store), then requests the product detail. The listener built in initNetworkListener handles the
 * reply: on success it copies the product, and the POI when the reply has one, from the shared
 * parser into fields and passes them to the info and detail fragments, which it finds by tag. A
 * failure event shows the no-result view, a connection failure shows the error screen, and
 * scrolling to the bottom calls slideOutToBottom.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.GomeProductDetailFragment;
import com.obrara.pickat.activity.fragment.HeaderFragment;
import com.obrara.pickat.activity.fragment.PkStoreFragment;
import com.obrara.pickat.activity.fragment.ProductInfoFragment;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ProductsPoiLandingData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetProductDetailParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkScrollView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

public class GomeDetailProductActivity extends PkBaseActivity implements PkActivityInterface, HeaderFragment.Listener {

	/**
	 * These tags are used both when adding the fragments and in updateAllView's findFragmentByTag
	 * lookups, so both sides must change together.
	 */
	private static final String TAG_PRODUCT_INFO = "TAG_INFO";
	private static final String TAG_PRODUCT_DETAIL = "TAG_DETAIL";
	private static final String TAG_PRODUCT_STORE = "TAG_STORE";

	private HeaderFragment mHeaderFragment = null;
	private PkNoResultView mNoResult = null;
	/**
	 * Holds -1 when the intent has no "EXTRA_ID" extra, and stays 0 if there is no intent at all.
	 */
	private long mProductId = 0;

	/**
	 * Created once and reused for every request; the listener reads results from this field rather
	 * than from its parser argument.
	 */
	private GetProductDetailParser mParser = null;
	private ProductsPoiLandingData mPdtData = null;
	/**
	 * Starts as the intent's POI and is replaced only when the server reply carries a non-null
	 * poi.
	 */
	private PoiData mPoiData = null;

	private PkScrollView.onScrollBottomListener mScrollBottomListener = new PkScrollView.onScrollBottomListener() {

		@Override
		public void onScrollHitBottom() {
			SmartLog.getInstance().d(TAG, ">> onScrollHitBottom()");
			slideOutToBottom();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SmartLog.getInstance().d(TAG, ">> onCreate()");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pk_activity_gome_product_detail);

		// The order matters: mProductId must be set before reqProductDetail, and the fragments
		// must be added before a reply reaches updateAllView.
		setPkImageLoader();
		setIntentData();
		initActivityLayout();

		reqProductDetail();
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mProductId = intent.getLongExtra("EXTRA_ID", -1);
			mPoiData = intent.getParcelableExtra("POI_INFO");
		}
	}

	@Override
	public void initActivityLayout() {
		FragmentManager fm = getSupportFragmentManager();
		// Adds the header only when the container is empty, so restored fragments are not
		// duplicated; in that restored case mHeaderFragment stays null.
		if (fm.findFragmentById(R.id.HeaderLay) == null) {
			FragmentTransaction ft = fm.beginTransaction();
			mHeaderFragment = HeaderFragment.newInstance(getResources().getString(R.string.goods_info));
			ft.add(R.id.HeaderLay, mHeaderFragment);
			ft.commit();
		}

		// The three content fragments are added in one transaction to the same container, so they
		// stack in the order info, detail, store.
		if (fm.findFragmentById(R.id.ContentView) == null) {
			FragmentTransaction ft = fm.beginTransaction();
			ProductInfoFragment pdtInfo = ProductInfoFragment.newInstance();
			ft.add(R.id.ContentView, pdtInfo, TAG_PRODUCT_INFO);

			GomeProductDetailFragment pdtDetail = GomeProductDetailFragment.newInstance();
			ft.add(R.id.ContentView, pdtDetail, TAG_PRODUCT_DETAIL);

			PkStoreFragment pdtStore = PkStoreFragment.newInstance();
			Bundle storeArgs = new Bundle();
			// The store fragment receives mCurPageCode under the "EXTRA_ID" key, not mProductId.
			storeArgs.putString("EXTRA_ID", mCurPageCode);
			pdtStore.setArguments(storeArgs);
			ft.add(R.id.ContentView, pdtStore, TAG_PRODUCT_STORE);
			ft.commit();
		}

		mNoResult = (PkNoResultView) this.findViewById(R.id.NoResult);
		setMainTabView(false);

		PkScrollView scrollView = (PkScrollView) findViewById(R.id.ScrollView);
		scrollView.setOnScrollBottomListener(mScrollBottomListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkEvent(String eventName, String error, int flag, BeanParser parser, int headerStatusCode,
					int reqId, boolean isMore) {

				SmartLog.getInstance().d(TAG, ">> onNetworkEvent " + eventName);

				hideConnectionFail();
				hideIndicator();

				// Both events are handled only when checkErrorFlag returns false and the parser
				// holds a parsed object, so a FAIL event with no parsed body shows nothing.
				if (!checkErrorFlag(flag, parser) && mParser.mJsonObj != null) {
					if ("NET_R_GET_PRODUCT_DETAIL_SUCCESS".equals(eventName)) {
						mPdtData = mParser.mJsonObj.product;
						// Keeps the POI passed in the intent when the reply has none.
						if(mParser.mJsonObj.poi != null) {
							mPoiData = mParser.mJsonObj.poi;
						}
						updateAllView();
					} else if ("NET_R_GET_PRODUCT_DETAIL_FAIL".equals(eventName)) {
						showNoResultView();
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	@Override
	public void popActivity() {
		SmartLog.getInstance().d(TAG, ">> popActivity()");
		sendHeaderLeftBackBtnClickLog();
		PkIntentManager.getInstance().pop(this);
	}

	private void reqProductDetail() {
		if (mParser == null) {
			mParser = new GetProductDetailParser();
		}
		// The indicator is hidden again by whichever listener callback runs first.
		showIndicator(null);
		NetworkManager.getInstance().reqGetProductDetail(mParser, mNetworkManagerListener, mProductId);
	}

	private void updateAllView() {
		ProductInfoFragment infoFragment = (ProductInfoFragment) getSupportFragmentManager().findFragmentByTag(
				TAG_PRODUCT_INFO);
		// Relies on the fragments committed in initActivityLayout already being attached.
		infoFragment.updateView(mPoiData, mPdtData);

		GomeProductDetailFragment detailFragment = (GomeProductDetailFragment) getSupportFragmentManager()
				.findFragmentByTag(TAG_PRODUCT_DETAIL);
		detailFragment.updateView(mPdtData.title, mPdtData.description, mPdtData.detail_image_url);

	}

	private void showNoResultView() {
		mNoResult.setVisibility(View.VISIBLE);
	}
}
