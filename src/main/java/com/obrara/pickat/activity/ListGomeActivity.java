/*
 * Shows the products of the point of interest passed in the intent, two per row, and loads them
 * page by page. onCreate reads the POI, builds the header fragment and the list, then requests the
 * first page. Each successful response is paired into rows by makeProductData and appended to
 * mProductList, which the adapter reads directly. The response's paging cursor decides, through
 * controlListPage, whether reaching the last item requests another page. A failure whose error
 * code contains "404" shows a dialog that leaves the screen, and other failures show a message and
 * go back.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AbsListView;

import com.obrara.pickat.activity.adapter.PkGomeProductAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.HeaderFragment;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ProductsPoiLandingData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetProductsParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListGomeActivity extends PkBaseActivity implements PkActivityInterface, HeaderFragment.Listener {

	private HeaderFragment mHeaderFragment = null;
	private PkListView mListView = null;

	private PkNoResultView mNoResult = null;

	/**
	 * Rows shared with the adapter. Each map holds key 0 for the left product and, if present, key
	 * 1 for the right one. Pages are only ever appended here, never cleared, so the list holds
	 * every page loaded so far.
	 */
	private ArrayList<HashMap<Integer, ProductsPoiLandingData>> mProductList = new ArrayList<HashMap<Integer, ProductsPoiLandingData>>();
	private PkGomeProductAdapter mProductAdapter = null;

	private GetProductsParser mGetProductsParser = null;

	private PoiData mPoi = null;
	/**
	 * Cursor for the next page. It is null before the first request and after a response without
	 * paging data; a null cursor makes reqProductList show the full-screen indicator and makes
	 * controlListPage stop further loading.
	 */
	private String mNextCursor = null;

	/**
	 * Requests the next page with the current cursor when the list reaches its end;
	 * controlListPage detaches this listener once no cursor remains.
	 */
	private PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {
			reqProductList();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SmartLog.getInstance().d(TAG, ">> onCreate()");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pk_activity_list_gome);

		setPkImageLoader();
		// The intent must be read before the layout and the request: the header title uses
		// mPoi.mName and the request needs mPoi.mId.
		setIntentData();
		initActivityLayout();

		reqProductList();
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mPoi = (PoiData) intent.getParcelableExtra("POI_INFO");
		}
	}

	@Override
	public void initActivityLayout() {

		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);

		FragmentManager fm = getSupportFragmentManager();
		// The header is added only when the container is empty, so a fragment the manager already
		// restored is not added twice; in that case mHeaderFragment stays null.
		if (fm.findFragmentById(R.id.HeaderLay) == null) {
			FragmentTransaction ft = fm.beginTransaction();

			String poiName = "";
			if (mPoi != null) {
				poiName = mPoi.mName;
			}

			SmartLog.getInstance().d(TAG, "++ poiName= " + poiName);

			mHeaderFragment = HeaderFragment.newInstance(poiName);
			ft.add(R.id.HeaderLay, mHeaderFragment);
			ft.commit();
		}

		mListView = (PkListView) findViewById(R.id.ListView);
		mListView.addFooterUpdateView();
		mListView.onFooterUpdateComplete();

		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);

		// The adapter holds this same mProductList instance, so appending to it and calling
		// notifyDataSetChanged is how new rows appear.
		mProductAdapter = new PkGomeProductAdapter(this, mProductList, mClickListener);
		mListView.setAdapter(mProductAdapter);

		setMainTabView(false);

		// Pause image loading while the list is scrolling
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					ImageLoader.getInstance().resume();
				} else {
					ImageLoader.getInstance().pause();
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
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
			public void onNetworkUploadProgress(BeanParser parserObj, int progress) {

			}

			@Override
			public void onNetworkEvent(String event, String code, int errorFlag, BeanParser parserObj, int reqCtx, int statusCode, boolean isSuccess) {
				SmartLog.getInstance().d(TAG, ">> onNetworkEvent " + event);

				hideConnectionFail();
				hideIndicator();

				// When checkErrorFlag reports an error, the response is not processed at all, not
				// even its paging cursor.
				if (checkErrorFlag(errorFlag, parserObj)) {
					return;
				}

				if ("NET_R_GET_PRODUCT_LIST_SUCCESS".equals(event)) {
					if (mGetProductsParser != null && mGetProductsParser.mJsonObj != null) {
						// Products are paired into rows before the size check, so an empty first
						// page falls through to the no-result view.
						makeProductData(mGetProductsParser.mJsonObj.products);

						if (mGetProductsParser.mJsonObj.mPaging != null) {
							mNextCursor = mGetProductsParser.mJsonObj.mPaging.next;
						} else {
							mNextCursor = null;
						}

						SmartLog.getInstance().v(TAG, "++ product list size = " + mProductList.size());

						// Because rows accumulate, an empty later page keeps the size above zero
						// and only updates paging; the no-result view appears only when no page
						// has ever returned a product.
						if (mProductList.size() > 0) {
							controlListPage();
							mProductAdapter.notifyDataSetChanged();
						} else {
							showNoResult();
						}
					}
				} else if ("NET_R_GET_PRODUCT_LIST_FAIL".equals(event)) {
					if (mGetProductsParser != null && mGetProductsParser.mJsonObj != null
							&& mGetProductsParser.mJsonObj.mErrorData != null && mGetProductsParser.mJsonObj.mErrorData.mCode.contains("404")) {
						showDeleteContentPopUp();
					} else {
						ToastManager.getInstance().showDisplayMessage(parserObj);
						
						onBackPressed();
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean retryAble, int reqCtx) {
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

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Product cells carry their ProductsPoiLandingData as the tag, while the basket
			// button's tag must be an Integer position for the unboxing cast to work.
			switch (v.getId()) {
			case R.id.LayOne:
			case R.id.LayTwo:
				if (v.getTag() != null) {
					pushDetailProductActivity((ProductsPoiLandingData) v.getTag());
				}
				break;

			case R.id.BasketBtn:
				int position = (Integer) v.getTag();
				putBasket(position);
				break;
			}
		}
	};

	private void pushDetailProductActivity(ProductsPoiLandingData data) {
		SmartLog.getInstance().v(TAG, ">> pushDetailProductActivity()");

		// The detail screen receives the product id and the same POI this list was opened with.
		PkIntentManager.getInstance().putExtra("EXTRA_ID", data.product_id);
		PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
		PkIntentManager.getInstance().push(this, GomeDetailProductActivity.class, true);
	}

	private void reqProductList() {
		// The blocking indicator appears only for the first page, when there is no cursor; later
		// pages load behind the list footer.
		if (StringUtil.isNull(mNextCursor)) {
			showIndicator(null);
		}

		if (mPoi == null) {
			SmartLog.getInstance().e(TAG, "-- poi is null");
		} else {
			// Each request asks for at most 20 products.
			int limit = 20;

			// A new parser is made for every request, and onNetworkEvent reads whichever parser
			// the latest request assigned.
			mGetProductsParser = new GetProductsParser();
			NetworkManager.getInstance().reqGetProductList(mGetProductsParser, mNetworkManagerListener, mPoi.mId, mNextCursor, limit);
		}
	}

	private void controlListPage() {
		// With no next page, the listener is removed and the footer hidden so reaching the bottom
		// sends nothing more. Otherwise the listener is put back only if it had been removed,
		// which avoids setting the footer visible again on every page.
		if (StringUtil.isNull(mNextCursor)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mProductAdapter, false);
		} else {
			mListView.onFooterUpdateComplete();

			if (mListView.getOnLastItemVisibleListener() == null) {
				mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
				mListView.setUpdateFooterVisibility(mProductAdapter, true);
			}
		}
	}

	private void putBasket(int position) {
		SmartLog.getInstance().v(TAG, ">> putBasket() " + position);

		if (isExistBasket()) {
			showAlreadyExistInfo();
		} else {
			addNewBasket();
		}
	}

	private boolean isExistBasket() {
		return false;
	}

	private void showAlreadyExistInfo() {
		// Cancel does nothing, and confirm hands off to updateExistBasket.
		showPkTextDialog(getString(R.string.put_basket), getString(R.string.already_exist_basket), getString(R.string.common_cancel),
				getString(R.string.common_confirm), true, new PkCustomDialog.OnDialogButtonListener() {

					@Override
					public void onTwoButtonClick(Object object) {
						updateExistBasket();
					}

					@Override
					public void onOneButtonClick() {

					}
				}, null);

	}

	private void addNewBasket() {
		ToastManager.getInstance().show(R.string.put_basket_success);
	}

	private void updateExistBasket() {

	}

	// Groups products in pairs: key 0 is the left item, key 1 the right item of a row
	private void makeProductData(ArrayList<ProductsPoiLandingData> pdtList) {
		SmartLog.getInstance().v(TAG, ">> makeProductData()");

		if (pdtList != null) {
			// Example with five products a, b, c, d, e: i % 2 gives 0, 1, 0, 1, 0, so rows {0:a,
			// 1:b} and {0:c, 1:d} are added inside the loop, and {0:e} remains in the map.
			HashMap<Integer, ProductsPoiLandingData> hashMap = new HashMap<Integer, ProductsPoiLandingData>();
			int pdtSize = pdtList.size();
			for (int i = 0; i < pdtSize; i++) {
				ProductsPoiLandingData pdtData = pdtList.get(i);
				int position = i % 2;
				hashMap.put(position, pdtData);

				if (position == 1) {
					mProductList.add(hashMap);
					hashMap = new HashMap<Integer, ProductsPoiLandingData>();
				}
			}

			// This adds the last row when the page holds an odd number of products; a row holding
			// only key 0 is that single trailing item.
			if (!hashMap.isEmpty()) {
				mProductList.add(hashMap);
			}
		} else {
			SmartLog.getInstance().e(TAG, "-- pdtList is null");
		}
	}

	private void showNoResult() {
		mNoResult.setVisibility(View.VISIBLE);
	}

	private void showDeleteContentPopUp() {
		String title = getResources().getString(R.string.common_alarm);
		String oneBtnText = getResources().getString(R.string.common_confirm);
		// The message is the delete_content_text format with the goods string inserted.
		String content = String.format(getResources().getString(R.string.delete_content_text), getResources().getString(R.string.goods));

		showPkTextDialog(title, content, oneBtnText, null, false, new PkCustomDialog.OnDialogButtonListener() {

			@Override
			public void onTwoButtonClick(Object obj) {

			}

			@Override
			public void onOneButtonClick() {

				// Confirming the dialog leaves the screen.
				onBackPressed();
			}
		}, null);
	}
}
