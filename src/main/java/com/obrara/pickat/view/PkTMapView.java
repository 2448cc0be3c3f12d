/*
 * Map view that records the ids of the markers and polygons it adds, so they can be read back by
 * index, removed together, and used to fit the zoom to the markers. Setup runs only outside the
 * layout editor: it creates the lists, sets language and location icon, installs a touch filter,
 * and sets the map API key from the tmap_key resource on a background thread. setEnableTouch
 * switches the touch filter; setAutoZoomInMarker centers the map on the markers' bounding box and
 * picks a zoom level from a scale table.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.log.SmartLog;
import com.cysanix.Tmap.MapUtils;
import com.cysanix.Tmap.TMapMarkerItem;
import com.cysanix.Tmap.TMapPolygon;
import com.cysanix.Tmap.TMapView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkTMapView extends TMapView {

	private static final String TAG = PkTMapView.class.getSimpleName();
	private Context mContext;
	/**
	 * Ids and items in insertion order; addMarkerItem keeps both lists the same length and
	 * removeAllMarker clears them together.
	 */
	private ArrayList<String> mAddMarkerIds;
	private ArrayList<String> mNearbyPolygonId;
	private ArrayList<TMapMarkerItem> mAddMarkerItems;
	public final static String POLYGON_ID = "POLYGON_ID:";
	private boolean mIsTouch;

	public PkTMapView(Context context) {
		super(context);
		if (!isInEditMode()) {
			mContext = context;
			init();
			initKey();
		}
	}

	public PkTMapView(Context context, AttributeSet attr) {
		super(context, attr);
		if (!isInEditMode()) {
			mContext = context;
			init();
			initKey();
		}
	}

	public PkTMapView(Context context, AttributeSet attr, int style) {
		super(context, attr, style);
		if (!isInEditMode()) {
			mContext = context;
			init();
			initKey();
		}
	}

	private void init() {
		mAddMarkerIds = new ArrayList<String>();
		mNearbyPolygonId = new ArrayList<String>();
		mAddMarkerItems = new ArrayList<TMapMarkerItem>();
		mIsTouch = true;

		setLanguage(0);
		setIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.location_icon));
		setOnTouchListener(mOnTouchListener);

	}

	/**
	 * The key is set off the calling thread, so it may not be applied yet when the constructor
	 * returns.
	 */
	private void initKey() {
		new Thread() {
			@Override
			public void run() {
				setSKPMapApiKey(mContext.getResources().getString(R.string.tmap_key));
			}
		}.start();

	}

	View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true consumes the event, so with touch disabled the map never sees it.
			return !mIsTouch;
		}
	};

	@Override
	public void addMarkerItem(String id, TMapMarkerItem markeritem) {
		mAddMarkerIds.add(id);
		mAddMarkerItems.add(markeritem);
		super.addMarkerItem(id, markeritem);
	}

	@Override
	public void addTMapPolygon(String id, TMapPolygon tmappolygon) {
		mNearbyPolygonId.add(id);
		super.addTMapPolygon(id, tmappolygon);
	}

	/**
	 * Returns null for an index outside the recorded polygon ids.
	 */
	public TMapPolygon getTMapPolygo(int idx) {
		return (idx >= 0 && idx < mNearbyPolygonId.size()) ? getPolygonFromID(mNearbyPolygonId.get(idx)) : null;
	}

	public void setEnableTouch(boolean b) {
		mIsTouch = b;
	}

	/**
	 * Only markers added through this class are removed, since it works from the recorded ids.
	 */
	public void removeAllMarker() {
		final int size = mAddMarkerIds.size();

		for (int i = 0; i < size; i++) {
			removeMarkerItem(mAddMarkerIds.get(i));
		}
		mAddMarkerIds.clear();
		mAddMarkerItems.clear();
	}

	public void removeAllPoligon() {
		final int size = mNearbyPolygonId.size();

		for (int i = 0; i < size; i++) {
			removeTMapPolygon(mNearbyPolygonId.get(i));
		}
		mNearbyPolygonId.clear();
	}

	public int getMarkerSize() {
		return mAddMarkerIds.size();
	}

	public TMapMarkerItem getMarkerItem(int idx) {
		return (idx >= 0 && idx < mAddMarkerIds.size()) ? getMarkerItemFromID(mAddMarkerIds.get(idx)) : null;
	}

	/**
	 * With fewer than two markers the zoom is simply set to 18. Otherwise the latitude span DisX
	 * and longitude span DisY are compared, for levels 18 down to 7, with the table value times
	 * display height and width; the first level i that fits sets zoom i-3 for a small map or i-2
	 * otherwise, e.g. a fit at 15 gives 12 or 13. If no level fits, the zoom is left unchanged.
	 */
	public void setAutoZoomInMarker(boolean forSmallMap) {
		SmartLog.getInstance().w("Map", "TMapView:  ShowFullPaht");
		double MinX = 99999999;
		double MaxX = 0;
		double MinY = 99999999;
		double MaxY = 0;
		if (mAddMarkerItems.size() >= 2) {
			int size = mAddMarkerItems.size();
			for (int i = 0; i < size; i++) {
				double lat = mAddMarkerItems.get(i).getTMapPoint().getLatitude();
				double lng = mAddMarkerItems.get(i).getTMapPoint().getLongitude();
				if (MinX > lat)
					MinX = lat;
				if (MaxX < lat)
					MaxX = lat;
				if (MaxY < lng)
					MaxY = lng;
				if (MinY > lng)
					MinY = lng;
			}

			double CenterX = (MinX + MaxX) / 2;
			double CenterY = (MinY + MaxY) / 2;

			// Longitude is passed first, then latitude.
			setCenterPoint(CenterY, CenterX);

			double DisX = MapUtils.getDistance(MinX, MinY, MaxX, MinY);
			double DisY = MapUtils.getDistance(MinX, MinY, MinX, MaxY);

			double[] mScaleInfo = new double[19];
			mScaleInfo[0] = 156412;
			mScaleInfo[1] = 78206;
			mScaleInfo[2] = 39103;
			mScaleInfo[3] = 19551;
			mScaleInfo[4] = 9776;
			mScaleInfo[5] = 4888;
			mScaleInfo[6] = 2444;
			mScaleInfo[7] = 1222;
			mScaleInfo[8] = 610.984;
			mScaleInfo[9] = 305.492;
			mScaleInfo[10] = 152.746;
			mScaleInfo[11] = 76.373;
			mScaleInfo[12] = 38.187;
			mScaleInfo[13] = 19.093;
			mScaleInfo[14] = 9.547;
			mScaleInfo[15] = 4.773;
			mScaleInfo[16] = 2.387;
			mScaleInfo[17] = 1.193;
			mScaleInfo[18] = 0.596;

			for (int i = 18; i > 6; i--) {
				double mapWidth = mScaleInfo[i] * Global.getInstance().getDisplayWidth();
				double mapHeight = mScaleInfo[i] * Global.getInstance().getDisplayHeight();
				if (DisX < mapHeight && DisY < mapWidth) {
					float fZoom = forSmallMap ? i - 3 : i - 2;
					// A NullPointerException from setZoom is ignored and the search still stops.
					try {
						super.setZoom(fZoom);
					} catch (NullPointerException e) {
					}
					break;
				}
			}

			SmartLog.getInstance().w("Tag", "TMapView Zoom Level:" + getZoomLevel());
		} else {
			super.setZoom(18);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isInEditMode()) {
			super.onDraw(canvas);
		}
	}
}
