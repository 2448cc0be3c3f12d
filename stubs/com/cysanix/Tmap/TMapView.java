// Stand-in for the map SDK's TMapView map renderer (its view half is not in the tree).
package com.cysanix.Tmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cysanix.Tmap.config.Config;
import com.cysanix.Tmap.sdk.MapSdkType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for the map SDK's TMapView, the tile renderer (not in the tree, no library serves it).
 * It draws no tiles, only each marker's icon with its foot on the marker's point; it keeps what
 * callers read back (centre, zoom, markers, polygons, the current-location point) and turns a
 * touch into the press callbacks, with the markers within TOUCH_SLOP_PX of the touch. Pixels map
 * to degrees as on a 256-px-tile Web Mercator map.
 */
public class TMapView extends View {
	public static boolean mIsMapOp = Config.sdkType == MapSdkType.OP;
	public static boolean mIsMapPickat = Config.sdkType == MapSdkType.PICKAT;
	public static String ApiKey = null;
	public static String bizAppId = null;

	private static final float TOUCH_SLOP_PX = 24f;

	public interface OnClickListenerCallback {
		boolean onPressEvent(ArrayList<TMapMarkerItem> markerlist, ArrayList<TMapPOIItem> poilist, TMapPoint point, PointF pointf);

		boolean onPressUpEvent(ArrayList<TMapMarkerItem> markerlist, ArrayList<TMapPOIItem> poilist, TMapPoint point, PointF pointf);
	}

	public interface OnLongClickListenerCallback {
		void onLongPressEvent(ArrayList<TMapMarkerItem> markerlist, ArrayList<TMapPOIItem> poilist, TMapPoint point);
	}

	private final LinkedHashMap<String, TMapMarkerItem> markers = new LinkedHashMap<String, TMapMarkerItem>();
	private final LinkedHashMap<String, TMapPolygon> polygons = new LinkedHashMap<String, TMapPolygon>();
	private TMapPoint center = new TMapPoint(37.566, 126.978);
	private TMapPoint location;
	private int zoom = 15;
	private OnClickListenerCallback clickCallback;
	private OnLongClickListenerCallback longClickCallback;

	public TMapView(Context context) {
		super(context);
	}

	public TMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLanguage(int language) {
	}

	public void setIcon(Bitmap icon) {
	}

	public void setIconVisibility(boolean visible) {
	}

	/** The key every request of TMapData carries. */
	public void setSKPMapApiKey(String key) {
		ApiKey = key;
		bizAppId = key;
	}

	public void addMarkerItem(String id, TMapMarkerItem markeritem) {
		markeritem.setID(id);
		markers.put(id, markeritem);
		postInvalidate();
	}

	public TMapMarkerItem getMarkerItemFromID(String id) {
		return markers.get(id);
	}

	public void removeMarkerItem(String id) {
		markers.remove(id);
		postInvalidate();
	}

	public void addTMapPolygon(String id, TMapPolygon polygon) {
		polygon.setID(id);
		polygons.put(id, polygon);
		postInvalidate();
	}

	public TMapPolygon getPolygonFromID(String id) {
		return polygons.get(id);
	}

	public void removeTMapPolygon(String id) {
		polygons.remove(id);
		postInvalidate();
	}

	public void setCenterPoint(double longitude, double latitude) {
		center = new TMapPoint(latitude, longitude);
		postInvalidate();
	}

	/**
	 * The animate flag is ignored and the centre jumps at once, whereas the map SDK animates the
	 * move when the flag is true.
	 */
	public void setCenterPoint(double longitude, double latitude, boolean animate) {
		setCenterPoint(longitude, latitude);
	}

	public TMapPoint getCenterPoint() {
		return center;
	}

	public void setZoom(float zoom) {
		setZoomLevel(Math.round(zoom));
	}

	public void setZoomLevel(int level) {
		zoom = Math.max(6, Math.min(19, level));
		postInvalidate();
	}

	public int getZoomLevel() {
		return zoom;
	}

	public void setLocationPoint(double longitude, double latitude) {
		location = new TMapPoint(latitude, longitude);
	}

	public void setOnClickListenerCallBack(OnClickListenerCallback callback) {
		clickCallback = callback;
	}

	public void setOnLongClickListenerCallback(OnLongClickListenerCallback callback) {
		// The long-press callback is only stored here and no touch ever reaches it, whereas the
		// SDK calls onLongPressEvent on a long press.
		longClickCallback = callback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (TMapMarkerItem m : markers.values()) {
			PointF p = toPixel(m.getTMapPoint());
			Bitmap icon = m.getIcon();
			if (p != null && icon != null) canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clickCallback == null) {
			return super.onTouchEvent(event);
		}
		PointF at = new PointF(event.getX(), event.getY());
		TMapPoint point = toPoint(at);
		ArrayList<TMapMarkerItem> hit = new ArrayList<TMapMarkerItem>();
		for (TMapMarkerItem m : markers.values()) {
			PointF p = toPixel(m.getTMapPoint());
			if (p != null && Math.hypot(p.x - at.x, p.y - at.y) <= TOUCH_SLOP_PX) hit.add(m);
		}
		// The POI list passed to the callbacks is always empty here, as this view holds no POIs,
		// whereas the SDK passes the POI items at the touch.
		ArrayList<TMapPOIItem> pois = new ArrayList<TMapPOIItem>();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return clickCallback.onPressEvent(hit, pois, point, at);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			return clickCallback.onPressUpEvent(hit, pois, point, at);
		}
		return true;
	}

	private double degreesPerPixel() {
		return 360.0 / (256.0 * Math.pow(2, zoom));
	}

	private TMapPoint toPoint(PointF p) {
		double d = degreesPerPixel();
		return new TMapPoint(center.getLatitude() - (p.y - getHeight() / 2f) * d,
				center.getLongitude() + (p.x - getWidth() / 2f) * d);
	}

	private PointF toPixel(TMapPoint p) {
		if (p == null) return null;
		double d = degreesPerPixel();
		return new PointF((float) (getWidth() / 2f + (p.getLongitude() - center.getLongitude()) / d),
				(float) (getHeight() / 2f - (p.getLatitude() - center.getLatitude()) / d));
	}
}
