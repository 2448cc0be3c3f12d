/*
 * Wraps the map service's REST endpoints (API-key and app-id checks, usage statistics, reverse
 * geocoding, POI search, business categories and route search) behind static and instance methods.
 * Each method builds a URL from the shared dataUrl, fetches an XML Document through HttpConnect
 * and copies named child elements into result objects. Most lookups come in pairs: a blocking form
 * that returns the result, and a listener form that runs the same steps on a new Thread and hands
 * the result to a callback on that thread. The static block must run before any request, since
 * every URL starts with dataUrl or baseUrl, and setBaseUrl repoints both for all later calls.
 */
package com.cysanix.Tmap;

import android.content.Context;

import com.cysanix.Tmap.config.Config;
import com.cysanix.Tmap.sdk.MapSdkTypebaseFactory;
import com.cysanix.Tmap.util.HttpConnect;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The request methods read only their arguments and static fields, never per-instance values. Each
 * listener overload starts its own Thread, so several calls made on one instance run independently
 * and may complete in any order.
 */
public class TMapData {
	private Context context;
	/**
	 * Prefix of every /tmap/ endpoint, derived by setBaseUrl as baseUrl + "/tmap/", so a base X
	 * gives X/tmap/ and each method then appends a relative path such as pois?version=1. Each
	 * request reads it when it builds its URL, so a listener thread that has not yet reached that
	 * step picks up a later setBaseUrl.
	 */
	public static String dataUrl = null;
	/**
	 * Host root without the /tmap/ suffix. Apart from setBaseUrl, only the second branch of
	 * CheckApiKey reads it, to reach the /tlp/js path.
	 */
	private static String baseUrl = null;

	// The REST host of the SDK type the build is configured for; setBaseUrl points elsewhere.
	static {
		// Runs once, on first use of the class, so Config.sdkType must already hold its final
		// value by then. Changing it afterwards has no effect on the URLs unless setBaseUrl is
		// called again.
		setBaseUrl(MapSdkTypebaseFactory.createMapDatabase(Config.sdkType).getRestUrl());
	}

	/**
	 * Sets both URL fields together so they stay consistent; writing the public dataUrl directly
	 * would leave baseUrl on the old host for CheckApiKey. The url is used exactly as given, so
	 * one ending in a slash yields a double slash, for example X/ becomes X//tmap/.
	 */
	public static void setBaseUrl(String url) {
		baseUrl = url;
		dataUrl = baseUrl + "/tmap/";
	}

	/**
	 * Verifies the API key by requesting a script endpoint and treating HTTP 200 as success. The
	 * outcome is recorded only in MapUtils.IsVerifyApiKey, which this method sets to true on
	 * success and otherwise leaves as it was. Callers therefore read that flag afterwards instead
	 * of a return value.
	 */
	public static void CheckApiKey() {
		try {
			StringBuilder uri = new StringBuilder();
			// TMapView.mIsMapOp chooses the endpoint. When it is set, the request goes to the
			// dataUrl script path with version, format and type. Otherwise it goes to the baseUrl
			// /tlp/js path, which also carries the key.
			if (TMapView.mIsMapOp) {
				uri.append(dataUrl);
				uri.append("js?version=1&format=xml&type=MOBILE");
			} else {
				// With neither mIsMapOp nor mIsMapPickat set, control reaches the return below
				// without any request, leaving IsVerifyApiKey untouched.
				if (TMapView.mIsMapPickat)
					;
				else {
					return;
				}
				uri.append(baseUrl);
				uri.append("/tlp/js?type=MOBILE");
				// TMapView.ApiKey is appended as given, without URL encoding, under the bizAppId
				// parameter name.
				uri.append("&bizAppId=").append(TMapView.ApiKey);
			}
			HttpsURLConnection https = HttpConnect.getHttps(uri.toString());
			// getResponseCode sends the request and waits for the status line. The body is never
			// read, so any 200 reply counts whatever it contains, and any other status leaves the
			// flag unchanged.
			if (https.getResponseCode() == 200) {
				MapUtils.IsVerifyApiKey = true;
			}
		} catch (IOException e) {
			// A network failure is only printed. IsVerifyApiKey keeps its previous value, so a
			// failed check looks the same as one never made.
			e.printStackTrace();
		}
	}

	/**
	 * Asks the bizInfo endpoint whether bizAppId is valid. If the text of the first bizValidation
	 * element is exactly OK, it sets MapUtils.IsVerifyBizappId to true; no path sets it to false.
	 * bizAppId is concatenated without URL encoding, so it must contain no characters that need
	 * encoding.
	 */
	public static void CheckBizAppId(String bizAppId) {
		String url;
		url = dataUrl + "bizInfo?version=1&format=xml&bizAppId="
				+ bizAppId;

		// Both catch clauses below discard what they catch. The caller can learn the result only
		// by reading MapUtils.IsVerifyBizappId afterwards.
		try {
			HttpsURLConnection https = HttpConnect.getHttps(url);
			if (https.getResponseCode() == 200) {

				// A fresh DocumentBuilder is made per call with the factory's default settings, so
				// parsing is not namespace-aware.
				DocumentBuilder dom = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();
				InputStream is = https.getInputStream();
				// InputStreamReader without a charset decodes with the platform default, which on
				// Android is UTF-8.
				InputStreamReader ir = new InputStreamReader(is);
				Document doc = dom.parse(new InputSource(ir));
				// getElementsByTagName searches the whole tree, so bizValidation may sit at any
				// depth in the reply.
				NodeList list = doc.getElementsByTagName("bizValidation");
				// NodeList.item(0) is null when the reply has no bizValidation element. The
				// dereference on the next line then throws, and the catch-all below swallows it,
				// leaving the flag unchanged.
				Element item = (Element) list.item(0);
				String strValidTotal = item.getFirstChild().getNodeValue();

				// The comparison is exact and case-sensitive: Ok, or OK with surrounding
				// whitespace, does not count as valid.
				if (strValidTotal.equals("OK")) {
					MapUtils.IsVerifyBizappId = true;
				}
				if (is != null)
					MapUtils.closeStream(is);
				if (ir != null)
					MapUtils.closeStream(ir);
			}

		} catch (SAXException e) {
		} catch (Exception e) {
		}

	}

	/**
	 * Reports one use of a feature, named by invokeCate, with a success or failure mark. It
	 * returns true only when the server answers HTTP 200 and the first result element reads
	 * exactly OK. Every other outcome returns false, so false does not tell the caller why: a
	 * non-200 status, a parse error, a missing result element or a network exception all look the
	 * same.
	 */
	public static boolean invokeStatistics(String bizAppId, String invokeCate,
			boolean bResult) {
		boolean blcheck = false;
		String url;
		// The outcome travels as a two-letter code: su when bResult is true, fa otherwise.
		String invokeResult = "fa";
		if (bResult) {
			invokeResult = "su";
		}

		// bizAppId and invokeCate are concatenated unencoded. Values containing spaces, ampersands
		// or non-ASCII text would alter the query, so callers must pass text that needs no URL
		// encoding.
		url = dataUrl + "invokeStatistics?version=1&format=xml&"
				+ "bizAppId=" + bizAppId + "&invokeCate=" + invokeCate
				+ "&invokeResult=" + invokeResult;

		try {
			// HttpConnect.getHttps supplies the connection; the request itself goes out when
			// getResponseCode is called on the next line.
			HttpsURLConnection https = HttpConnect.getHttps(url);
			if (https.getResponseCode() == 200) {

				DocumentBuilder dom = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();
				InputStream is = https.getInputStream();
				InputStreamReader ir = new InputStreamReader(is);
				// The finally block closes both the stream and the reader whether parsing succeeds
				// or throws. Only after that does the outer catch turn any exception into false.
				try {
					Document doc = dom.parse(new InputSource(ir));
					NodeList list = doc.getElementsByTagName("result");
					// With no result element, item is null and the next line throws a
					// NullPointerException, which the outer catch converts to false.
					Element item = (Element) list.item(0);
					String strValidStatic = item.getFirstChild().getNodeValue();

					if (strValidStatic.equals("OK")) {

						blcheck = true;
					} else {
						blcheck = false;
					}
				} finally {
					if (is != null)
						MapUtils.closeStream(is);
					if (ir != null)
						MapUtils.closeStream(ir);
				}
			} else {
				blcheck = false;
			}

		} catch (SAXException e) {
			blcheck = false;

		} catch (Exception e) {
			blcheck = false;

		}
		return blcheck;

	}

	/**
	 * Receives findTitlePOI results on the worker thread that ran the search. The overload without
	 * a count always passes a list, empty when no document arrives. The counted overload passes
	 * null in that case.
	 */
	public interface FindTitlePOIListenerCallback {
		public void onFindTitlePOI(ArrayList<TMapPOIItem> poiItem);
	}

	/**
	 * Receives findAllPOI results on the search thread. Both listener overloads pass a list, empty
	 * when no document or no poi element came back.
	 */
	public interface FindAllPOIListenerCallback {
		public void onFindAllPOI(ArrayList<TMapPOIItem> poiItem);
	}

	/**
	 * Receives findAroundNamePOI results on the search thread. All three listener overloads pass
	 * null both when no document arrives and when it holds no poi element, so a non-null list
	 * always has at least one item.
	 */
	public interface FindAroundNamePOIListenerCallback {
		public void onFindAroundNamePOI(ArrayList<TMapPOIItem> poiItem);
	}

	/**
	 * Receives findAroundKeywordPOI results on the search thread, always as a list; a null
	 * document shows up as an empty list.
	 */
	public interface FindAroundKeywordPOIListenerCallback {
		public void onFindAroundKeywordPOI(ArrayList<TMapPOIItem> poiItem);
	}

	/**
	 * Receives findAddressPOI results on the search thread: null when no document came back, and
	 * an empty list when the document has no poi element.
	 */
	public interface FindAddressPOIListenerCallback {
		public void onFindAddressPOI(ArrayList<TMapPOIItem> poiItem);
	}

	/**
	 * Receives business categories on the worker thread as a list that is empty, not null, when
	 * the download yields no document.
	 */
	public interface BizCategoryListenerCallback {
		public void onGetBizCategory(ArrayList<BizCategory> categoryItem);
	}

	/**
	 * Receives the reverse-geocoding result on the worker thread. It is null when no document came
	 * back; otherwise it is filled from the last addressInfo element, or left with default fields
	 * when there is none.
	 */
	public interface reverseGeocodingListenerCallback {
		public void onReverseGeocoding(TMapAddressInfo addressInfo);
	}

	/**
	 * Receives the full address text on the worker thread, or null when no document or no
	 * addressInfo element came back.
	 */
	public interface ConvertGPSToAddressListenerCallback {
		public void onConvertToGPSToAddress(String address);
	}

	/**
	 * Receives the route polyline on the worker thread. The object is never null; a missing
	 * document leaves it with no points.
	 */
	public interface FindPathDataListenerCallback {
		public void onFindPathData(TMapPolyLine polyline);
	}

	/**
	 * Receives the raw route Document exactly as HttpConnect returned it, unchecked, so the
	 * callback must handle null itself.
	 */
	public interface FindPathDataAllListenerCallback {
		public void onFindPathDataAll(Document document);
	}

	/**
	 * Selects the route endpoint in findPathDataWithType and findPathDataAllType: CAR_PATH maps to
	 * routes, PEDESTRIAN_PATH to routes/pedestrian and BICYCLE_PATH to routes/bicycle.
	 */
	public enum TMapPathType {
		CAR_PATH,
		PEDESTRIAN_PATH,
		BICYCLE_PATH
	}

	/**
	 * Fetches the map label nearest a point at the given zoom, which is sent as reqLevel,
	 * authenticating with the static TMapView.bizAppId. It returns null when no document arrives
	 * or the reply has no poiInfo element. Otherwise it fills a label from the first poiInfo only.
	 * Being static, it needs no TMapData instance.
	 */
	public static TMapLabelInfo findReverseLabel(TMapPoint tmappoint, int zoom) {
		TMapLabelInfo labelitem = new TMapLabelInfo();
		StringBuilder uri = new StringBuilder();
		try {
			uri.append(dataUrl);
			uri.append("geo/reverseLabel?version=1&format=xml&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&bizAppId="
					+ TMapView.bizAppId);
			// Coordinates are appended with StringBuilder's default double formatting and without
			// encoding; values such as 37.5665 and 126.978 need no escaping.
			uri.append("&centerLat=").append(tmappoint.getLatitude());
			uri.append("&centerLon=").append(tmappoint.getLongitude());
			uri.append("&reqLevel=").append(zoom);
			// getDownloadFromUrl performs the GET and returns the parsed reply; a null return is
			// treated as no label.
			Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
			if (doc == null) {
				labelitem = null;
			} else {
				NodeList list = doc.getElementsByTagName("poiInfo");
				if (list.getLength() < 1) {
					labelitem = null;
				} else {
					// Any later poiInfo elements are ignored.
					Element item = (Element) list.item(0);
					labelitem.id = HttpConnect.getContentFromNode(item, "id");
					labelitem.labelLat = HttpConnect.getContentFromNode(item,
							"poiLat");
					labelitem.labelLon = HttpConnect.getContentFromNode(item,
							"poiLon");
					labelitem.labelName = HttpConnect.getContentFromNode(item,
							"name");
				}
			}
		} catch (Exception e) {
		}

		// An exception is swallowed, and whatever labelitem holds at that moment is returned: a
		// fresh empty label if the download threw, or a partly filled one if a field read threw.
		return labelitem;
	}

	/**
	 * Blocking reverse geocoding that returns only the fullAddress text, always requesting address
	 * type A02. Nothing here catches, so any exception thrown while encoding, downloading or
	 * parsing reaches the caller, unlike in the listener overload.
	 */
	public String convertGpsToAddress(double lat, double lon)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		String Address = null;

		// For any double this encoding leaves the text unchanged. Double.toString produces only
		// digits, letters, dots and minus signs, all of which URLEncoder passes through, so
		// 37.5665 stays 37.5665.
		String strLat = URLEncoder.encode(Double.toString(lat), "UTF-8");
		String strLon = URLEncoder.encode(Double.toString(lon), "UTF-8");

		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("geo/reversegeocoding?version=1&coordType=WGS84GEO&addressType=A02&format=xml");
		uri.append("&lat=").append(strLat);
		uri.append("&lon=").append(strLon);

		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("addressInfo");
			// Each addressInfo element overwrites Address, so with several entries the last one's
			// fullAddress wins. With none, Address stays null and null is returned.
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);
				Address = HttpConnect.getContentFromNode(item, "fullAddress");
			}
		} else {
			return null;
		}
		return Address;
	}

	/**
	 * Runs the same A02 lookup on a new Thread and returns at once. The listener is invoked on
	 * that thread, not the caller's, so work that must run on a particular thread has to be
	 * dispatched from the callback. Any exception ends the thread silently without calling the
	 * listener.
	 */
	public void convertGpsToAddress(final double lat, final double lon,
			final ConvertGPSToAddressListenerCallback addressListener) {
		Thread ConvertGps = new Thread() {
			public void run() {

				try {
					String Address = null;

					String strLat = URLEncoder.encode(Double.toString(lat),
							"UTF-8");
					String strLon = URLEncoder.encode(Double.toString(lon),
							"UTF-8");

					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("geo/reversegeocoding?version=1&coordType=WGS84GEO&addressType=A02&format=xml");
					uri.append("&lat=").append(strLat);
					uri.append("&lon=").append(strLon);

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("addressInfo");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);
							Address = HttpConnect.getContentFromNode(item,
									"fullAddress");
						}
					} else {
						Address = null;
					}

					addressListener.onConvertToGPSToAddress(Address);
				} catch (Exception e) {

				}
			}
		};

		ConvertGps.start();
	}

	/**
	 * Blocking reverse geocoding for a caller-chosen addressType, which is URL-encoded into the
	 * query. It returns null only when no document arrives. Otherwise it returns a TMapAddressInfo
	 * filled from the last addressInfo element, so a reply without one yields an object whose
	 * fields all keep their defaults.
	 */
	public TMapAddressInfo reverseGeocoding(double lat, double lon,
			String addressType) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		TMapAddressInfo info = new TMapAddressInfo();

		String strLat = URLEncoder.encode(Double.toString(lat), "UTF-8");
		String strLon = URLEncoder.encode(Double.toString(lon), "UTF-8");
		String strType = URLEncoder.encode(addressType, "UTF-8");

		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("geo/reversegeocoding?version=1&coordType=WGS84GEO&format=xml");

		uri.append("&lat=").append(strLat);
		uri.append("&lon=").append(strLon);
		uri.append("&addressType=").append(strType);
		// Same GET-and-parse helper as the other lookups; the query differs from
		// convertGpsToAddress only in taking addressType from the caller instead of fixing A02.
		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("addressInfo");
			// Every matching element rewrites all thirteen fields, so values from earlier elements
			// never survive into the result.
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);
				info.strFullAddress = HttpConnect.getContentFromNode(item,
						"fullAddress");
				info.strAddressType = HttpConnect.getContentFromNode(item,
						"addressType");
				info.strCity_do = HttpConnect.getContentFromNode(item,
						"city_do");
				info.strGu_gun = HttpConnect.getContentFromNode(item, "gu_gun");
				info.strLegalDong = HttpConnect.getContentFromNode(item,
						"legalDong");
				info.strLegalDongCode = HttpConnect.getContentFromNode(item,
						"legalDongCode");
				info.strRi = HttpConnect.getContentFromNode(item, "ri");
				info.strRoadName = HttpConnect.getContentFromNode(item,
						"roadName");
				info.strBuildingIndex = HttpConnect.getContentFromNode(item,
						"buildingIndex");
				info.strBuildingName = HttpConnect.getContentFromNode(item,
						"buildingName");
				info.strMappingDistance = HttpConnect.getContentFromNode(item,
						"mappingDistance");
				info.strRoadCode = HttpConnect.getContentFromNode(item,
						"roadCode");
				info.strBunji = HttpConnect.getContentFromNode(item, "bunji");
			}
		} else {
			return null;
		}

		return info;
	}

	/**
	 * Listener form of reverseGeocoding. It performs the same request and field copying on a new
	 * Thread and delivers null when no document arrives. If anything throws, the listener is never
	 * called.
	 */
	public void reverseGeocoding(final double lat, final double lon,
			final String addressType,
			final reverseGeocodingListenerCallback addressListener) {
		Thread convertAddress = new Thread() {
			public void run() {
				try {
					TMapAddressInfo info = new TMapAddressInfo();

					String strLat = URLEncoder.encode(Double.toString(lat),
							"UTF-8");
					String strLon = URLEncoder.encode(Double.toString(lon),
							"UTF-8");
					String strType = URLEncoder.encode(addressType, "UTF-8");

					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("geo/reversegeocoding?version=1&coordType=WGS84GEO&format=xml");

					uri.append("&lat=").append(strLat);
					uri.append("&lon=").append(strLon);
					uri.append("&addressType=").append(strType);
					Document doc = HttpConnect
							.getDownloadFromUrl(uri.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("addressInfo");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);
							info.strFullAddress = HttpConnect
									.getContentFromNode(item, "fullAddress");
							info.strAddressType = HttpConnect
									.getContentFromNode(item, "addressType");
							info.strCity_do = HttpConnect.getContentFromNode(
									item, "city_do");
							info.strGu_gun = HttpConnect.getContentFromNode(
									item, "gu_gun");
							info.strLegalDong = HttpConnect.getContentFromNode(
									item, "legalDong");
							info.strLegalDongCode = HttpConnect
									.getContentFromNode(item, "legalDongCode");
							info.strRi = HttpConnect.getContentFromNode(item,
									"ri");
							info.strRoadName = HttpConnect.getContentFromNode(
									item, "roadName");
							info.strBuildingIndex = HttpConnect
									.getContentFromNode(item, "buildingIndex");
							info.strBuildingName = HttpConnect
									.getContentFromNode(item, "buildingName");
							info.strMappingDistance = HttpConnect
									.getContentFromNode(item, "mappingDistance");
							info.strRoadCode = HttpConnect.getContentFromNode(
									item, "roadCode");
							info.strBunji = HttpConnect.getContentFromNode(
									item, "bunji");
						}
					} else {
						info = null;
					}

					addressListener.onReverseGeocoding(info);
				} catch (Exception e) {
				}
			}
		};

		convertAddress.start();

	}

	/**
	 * Keyword search over the pois endpoint with searchType=all and no count parameter, so the
	 * server decides how many results to return. It returns null both when no document arrives and
	 * when the reply has no poi element, so a non-null list is never empty.
	 */
	public ArrayList<TMapPOIItem> findAllPOI(String data)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		// The keyword is UTF-8 URL-encoded: a space becomes + and each non-ASCII character becomes
		// its %XX byte sequence, so Korean or other text can be passed as is.
		String encodedData = URLEncoder.encode(data, "UTF-8");

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=").append(encodedData);
		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			if (list.getLength() < 1) {
				allpoi = null;
			} else {
				// Each poi element becomes one TMapPOIItem, in document order. Every field is read
				// by child tag name through HttpConnect.getContentFromNode and stored as returned,
				// with no parsing or conversion here.
				TMapPOIItem poiitem;
				for (int i = 0; i < list.getLength(); i++) {
					poiitem = new TMapPOIItem();
					Element item = (Element) list.item(i);
					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item,
							"telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item,
							"frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item,
							"frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item,
							"noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item,
							"noorLon");

					poiitem.upperAddrName = HttpConnect.getContentFromNode(
							item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(
							item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(
							item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(
							item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item,
							"firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item,
							"secondNo");

					poiitem.upperBizName = HttpConnect.getContentFromNode(item,
							"upperBizName");
					poiitem.middleBizName = HttpConnect.getContentFromNode(item,
							"middleBizName");
					poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
							"lowerBizName");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item,
							"rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item,
							"parkFlag");
					poiitem.detailInfoFlag = HttpConnect.getContentFromNode(
							item, "detailInfoFlag");
					poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
					poiitem.distance = HttpConnect.getContentFromNode(item,
							"distance");

					allpoi.add(poiitem);
				}
			}
		} else {
			allpoi = null;
		}

		return allpoi;
	}

	/**
	 * Like findAllPOI(String), but it adds a count parameter limited to 200 and handles empty
	 * results differently: a missing document and a reply with no poi element both yield an empty
	 * list rather than null.
	 */
	public ArrayList<TMapPOIItem> findAllPOI(String data, int nSearchCount)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = URLEncoder.encode(data, "UTF-8");

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=").append(encodedData);
		// A count of 0 or less becomes 20 and anything above 200 becomes 200; for example -3 sends
		// count=20, 500 sends count=200 and 50 sends count=50. Only the local parameter is
		// reassigned, so the caller's variable is untouched.
		if (nSearchCount <= 0) {
			nSearchCount = 20;
		} else if (nSearchCount > 200) {
			nSearchCount = 200;
		}
		uri.append("&count=").append(nSearchCount);
		

		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			TMapPOIItem poiitem;
			for (int i = 0; i < list.getLength(); i++) {
				poiitem = new TMapPOIItem();
				Element item = (Element) list.item(i);
				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item,
						"frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item,
						"frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item,
						"noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item,
						"noorLon");

				poiitem.upperAddrName = HttpConnect.getContentFromNode(item,
						"upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item,
						"middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item,
						"lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item,
						"detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item,
						"firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item,
						"secondNo");

				poiitem.upperBizName = HttpConnect.getContentFromNode(item,
						"upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item,
						"middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
						"lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect.getContentFromNode(item,
						"parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item,
						"detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
				poiitem.distance = HttpConnect
						.getContentFromNode(item, "distance");

				allpoi.add(poiitem);
			}
		}

		return allpoi;
	}

	/**
	 * Listener form of findAllPOI without a count. It builds and sends the same request on a new
	 * Thread. The listener always receives a list, empty when no document arrives, and is skipped
	 * entirely if anything throws.
	 */
	public void findAllPOI(final String data,
			final FindAllPOIListenerCallback findAllPoiListener) {
		Thread allPOI = new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = URLEncoder.encode(data, "UTF-8");

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=").append(encodedData);

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						TMapPOIItem poiitem;
						for (int i = 0; i < list.getLength(); i++) {
							poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);
							poiitem.id = HttpConnect
									.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item,
									"name");
							poiitem.telNo = HttpConnect.getContentFromNode(
									item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(
									item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(
									item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(
									item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(
									item, "noorLon");

							poiitem.upperAddrName = HttpConnect
									.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect
									.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect
									.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect
									.getContentFromNode(item,
											"detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(
									item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(
									item, "secondNo");

							poiitem.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect
									.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(
									item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(
									item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect
									.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item,
									"desc");
							poiitem.distance = HttpConnect.getContentFromNode(
									item, "distance");

							allpoi.add(poiitem);
						}
					}

					// Reached only after every poi has been copied; an exception inside the loop
					// skips this call, so partial lists are never delivered.
					findAllPoiListener.onFindAllPOI(allpoi);
				} catch (Exception e) {

				}
			}
		};

		allPOI.start();
	}

	/**
	 * Listener form with a count. Because nSearchCount is final here, the clamp chooses which
	 * value to append instead of reassigning it, giving the same default of 20 and ceiling of 200.
	 */
	public void findAllPOI(final String data, final int nSearchCount,
			final FindAllPOIListenerCallback findAllPoiListener) {
		Thread allPOI = new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = URLEncoder.encode(data, "UTF-8");

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=").append(encodedData);
					if (nSearchCount <= 0) {
						uri.append("&count=").append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=").append(200);
					} else {
						uri.append("&count=").append(nSearchCount);
					}

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						TMapPOIItem poiitem;
						for (int i = 0; i < list.getLength(); i++) {
							poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);
							poiitem.id = HttpConnect
									.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item,
									"name");
							poiitem.telNo = HttpConnect.getContentFromNode(
									item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(
									item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(
									item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(
									item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(
									item, "noorLon");

							poiitem.upperAddrName = HttpConnect
									.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect
									.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect
									.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect
									.getContentFromNode(item,
											"detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(
									item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(
									item, "secondNo");

							poiitem.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect
									.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(
									item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(
									item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect
									.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item,
									"desc");
							poiitem.distance = HttpConnect.getContentFromNode(
									item, "distance");

							allpoi.add(poiitem);
						}
					}

					findAllPoiListener.onFindAllPOI(allpoi);
				} catch (Exception e) {

				}
			}
		};

		allPOI.start();
	}

	/**
	 * Sends exactly the same searchType=all keyword query as findAllPOI(String) and has the same
	 * result rules: null when no document arrives or it holds no poi element, otherwise one item
	 * per poi.
	 */
	public ArrayList<TMapPOIItem> findAddressPOI(String data)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = URLEncoder.encode(data, "UTF-8");

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=").append(encodedData);
		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			if (list.getLength() < 1) {
				allpoi = null;
			} else {
				TMapPOIItem poiitem;
				for (int i = 0; i < list.getLength(); i++) {
					poiitem = new TMapPOIItem();
					Element item = (Element) list.item(i);
					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item,
							"telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item,
							"frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item,
							"frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item,
							"noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item,
							"noorLon");

					poiitem.upperAddrName = HttpConnect.getContentFromNode(
							item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(
							item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(
							item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(
							item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item,
							"firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item,
							"secondNo");

					poiitem.upperBizName = HttpConnect.getContentFromNode(item,
							"upperBizName");
					poiitem.middleBizName = HttpConnect.getContentFromNode(item,
							"middleBizName");
					poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
							"lowerBizName");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item,
							"rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item,
							"parkFlag");
					poiitem.detailInfoFlag = HttpConnect.getContentFromNode(
							item, "detailInfoFlag");
					poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
					poiitem.distance = HttpConnect.getContentFromNode(item,
							"distance");

					allpoi.add(poiitem);
				}
			}
		} else {
			allpoi = null;
		}

		return allpoi;
	}

	/**
	 * Counted variant of findAddressPOI. The count is clamped as in findAllPOI, so 0 or less
	 * becomes 20 and anything over 200 becomes 200. A missing document and a reply without poi
	 * elements both return null.
	 */
	public ArrayList<TMapPOIItem> findAddressPOI(String data, int nSearchCount)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = URLEncoder.encode(data, "UTF-8");

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=").append(encodedData);

		if (nSearchCount <= 0) {
			nSearchCount = 20;
		} else if (nSearchCount > 200) {
			nSearchCount = 200;
		}
		uri.append("&count=").append(nSearchCount);
		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			if (list.getLength() < 1) {
				allpoi = null;
			} else {
				TMapPOIItem poiitem;
				for (int i = 0; i < list.getLength(); i++) {
					poiitem = new TMapPOIItem();
					Element item = (Element) list.item(i);
					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item,
							"telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item,
							"frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item,
							"frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item,
							"noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item,
							"noorLon");

					poiitem.upperAddrName = HttpConnect.getContentFromNode(
							item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(
							item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(
							item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(
							item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item,
							"firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item,
							"secondNo");

					poiitem.upperBizName = HttpConnect.getContentFromNode(item,
							"upperBizName");
					poiitem.middleBizName = HttpConnect.getContentFromNode(item,
							"middleBizName");
					poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
							"lowerBizName");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item,
							"rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item,
							"parkFlag");
					poiitem.detailInfoFlag = HttpConnect.getContentFromNode(
							item, "detailInfoFlag");
					poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
					poiitem.distance = HttpConnect.getContentFromNode(item,
							"distance");

					allpoi.add(poiitem);
				}
			}
		} else {
			allpoi = null;
		}
		return allpoi;
	}

	/**
	 * Listener form without a count. On its thread it sends the keyword query, then passes null
	 * when no document arrives but an empty list when the reply simply has no poi element.
	 */
	public void findAddressPOI(final String data,
			final FindAddressPOIListenerCallback findAddressPOIListener) {
		Thread addressPOI = new Thread() {
			public void run() {
				try {
					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = URLEncoder.encode(data, "UTF-8");

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=").append(encodedData);

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						TMapPOIItem poiitem;
						for (int i = 0; i < list.getLength(); i++) {
							poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);
							poiitem.id = HttpConnect
									.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item,
									"name");
							poiitem.telNo = HttpConnect.getContentFromNode(
									item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(
									item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(
									item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(
									item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(
									item, "noorLon");

							poiitem.upperAddrName = HttpConnect
									.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect
									.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect
									.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect
									.getContentFromNode(item,
											"detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(
									item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(
									item, "secondNo");

							poiitem.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect
									.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(
									item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(
									item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect
									.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item,
									"desc");
							poiitem.distance = HttpConnect.getContentFromNode(
									item, "distance");

							allpoi.add(poiitem);
						}
					} else {
						allpoi = null;
					}

					findAddressPOIListener.onFindAddressPOI(allpoi);
				} catch (Exception e) {

				}
			}
		};

		addressPOI.start();
	}

	/**
	 * Listener form with a count. The clamped count is chosen while appending, since the final
	 * parameter cannot be reassigned, and the null and empty cases match the overload without a
	 * count.
	 */
	public void findAddressPOI(final String data, final int nSearchCount,
			final FindAddressPOIListenerCallback findAddressPOIListener) {
		Thread addressPOI = new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = URLEncoder.encode(data, "UTF-8");

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=").append(encodedData);

					if (nSearchCount <= 0) {
						uri.append("&count=").append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=").append(200);
					} else {
						uri.append("&count=").append(nSearchCount);
					}

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						TMapPOIItem poiitem;
						for (int i = 0; i < list.getLength(); i++) {
							poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);
							poiitem.id = HttpConnect
									.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item,
									"name");
							poiitem.telNo = HttpConnect.getContentFromNode(
									item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(
									item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(
									item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(
									item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(
									item, "noorLon");

							poiitem.upperAddrName = HttpConnect
									.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect
									.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect
									.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect
									.getContentFromNode(item,
											"detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(
									item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(
									item, "secondNo");

							poiitem.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect
									.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(
									item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(
									item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect
									.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item,
									"desc");
							poiitem.distance = HttpConnect.getContentFromNode(
									item, "distance");

							allpoi.add(poiitem);
						}
					} else {
						allpoi = null;
					}

					findAddressPOIListener.onFindAddressPOI(allpoi);
				} catch (Exception e) {

				}
			}
		};

		addressPOI.start();
	}

	/**
	 * Also a searchType=all keyword query. It returns null only when no document arrives, and an
	 * empty list when the reply has no poi element.
	 */
	public ArrayList<TMapPOIItem> findTitlePOI(String data)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = URLEncoder.encode(data, "UTF-8");

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=").append(encodedData);
		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			TMapPOIItem poiitem;
			for (int i = 0; i < list.getLength(); i++) {
				poiitem = new TMapPOIItem();
				Element item = (Element) list.item(i);
				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect
						.getContentFromNode(item, "frontLat");
				poiitem.frontLon = HttpConnect
						.getContentFromNode(item, "frontLon");
				poiitem.noorLat = HttpConnect
						.getContentFromNode(item, "noorLat");
				poiitem.noorLon = HttpConnect
						.getContentFromNode(item, "noorLon");

				poiitem.upperAddrName = HttpConnect.getContentFromNode(item,
						"upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item,
						"middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item,
						"lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item,
						"detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item,
						"firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item,
						"secondNo");

				poiitem.upperBizName = HttpConnect.getContentFromNode(item,
						"upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item,
						"middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
						"lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect
						.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item,
						"detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
				poiitem.distance = HttpConnect
						.getContentFromNode(item, "distance");

				allpoi.add(poiitem);
			}
		} else {
			return null;
		}
		return allpoi;
	}

	/**
	 * Counted variant of findTitlePOI, clamping count to 20 for values of 0 or less and to 200 for
	 * larger values; it returns null only when no document arrives.
	 */
	public ArrayList<TMapPOIItem> findTitlePOI(String data, int nSearchCount)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = URLEncoder.encode(data, "UTF-8");

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=").append(encodedData);
		if (nSearchCount <= 0) {
			nSearchCount = 20;
		} else if (nSearchCount > 200) {
			nSearchCount = 200;
		}
		uri.append("&count=").append(nSearchCount);
		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			TMapPOIItem poiitem;
			for (int i = 0; i < list.getLength(); i++) {
				poiitem = new TMapPOIItem();
				Element item = (Element) list.item(i);
				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect
						.getContentFromNode(item, "frontLat");
				poiitem.frontLon = HttpConnect
						.getContentFromNode(item, "frontLon");
				poiitem.noorLat = HttpConnect
						.getContentFromNode(item, "noorLat");
				poiitem.noorLon = HttpConnect
						.getContentFromNode(item, "noorLon");

				poiitem.upperAddrName = HttpConnect.getContentFromNode(item,
						"upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item,
						"middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item,
						"lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item,
						"detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item,
						"firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item,
						"secondNo");

				poiitem.upperBizName = HttpConnect.getContentFromNode(item,
						"upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item,
						"middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
						"lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect
						.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item,
						"detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
				poiitem.distance = HttpConnect
						.getContentFromNode(item, "distance");

				allpoi.add(poiitem);
			}
		} else {
			return null;
		}
		return allpoi;
	}

	/**
	 * Listener form without a count. It never passes null, delivering an empty list for a missing
	 * document.
	 */
	public void findTitlePOI(final String data,
			final FindTitlePOIListenerCallback findTitlePOIListener) {
		Thread titlePOI = new Thread() {
			public void run() {
				try {
					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = URLEncoder.encode(data, "UTF-8");

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=").append(encodedData);

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						TMapPOIItem poiitem;
						for (int i = 0; i < list.getLength(); i++) {
							poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);
							poiitem.id = HttpConnect
									.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item,
									"name");
							poiitem.telNo = HttpConnect.getContentFromNode(
									item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(
									item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(
									item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(
									item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(
									item, "noorLon");

							poiitem.upperAddrName = HttpConnect
									.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect
									.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect
									.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect
									.getContentFromNode(item,
											"detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(
									item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(
									item, "secondNo");

							poiitem.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect
									.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(
									item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(
									item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect
									.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item,
									"desc");
							poiitem.distance = HttpConnect.getContentFromNode(
									item, "distance");

							allpoi.add(poiitem);
						}
					}

					findTitlePOIListener.onFindTitlePOI(allpoi);
				} catch (Exception e) {

				}
			}
		};

		titlePOI.start();
	}

	/**
	 * Listener form with a count. Here a missing document is delivered as null, while a reply
	 * without poi elements gives an empty list.
	 */
	public void findTitlePOI(final String data, final int nSearchCount,
			final FindTitlePOIListenerCallback findTitlePOIListener) {
		Thread titlePOI = new Thread() {
			public void run() {
				try {
					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = URLEncoder.encode(data, "UTF-8");

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=").append(encodedData);
					if (nSearchCount <= 0) {
						uri.append("&count=").append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=").append(200);
					} else {
						uri.append("&count=").append(nSearchCount);
					}
					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						TMapPOIItem poiitem;
						for (int i = 0; i < list.getLength(); i++) {
							poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);
							poiitem.id = HttpConnect
									.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item,
									"name");
							poiitem.telNo = HttpConnect.getContentFromNode(
									item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(
									item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(
									item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(
									item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(
									item, "noorLon");

							poiitem.upperAddrName = HttpConnect
									.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect
									.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect
									.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect
									.getContentFromNode(item,
											"detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(
									item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(
									item, "secondNo");

							poiitem.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect
									.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(
									item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(
									item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect
									.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item,
									"desc");
							poiitem.distance = HttpConnect.getContentFromNode(
									item, "distance");

							allpoi.add(poiitem);
						}
					} else {
						allpoi = null;
					}

					findTitlePOIListener.onFindTitlePOI(allpoi);
				} catch (Exception e) {

				}
			}
		};

		titlePOI.start();
	}

	/**
	 * Searches around a point by category name with searchType=name, sending categoryName
	 * URL-encoded as categories and the centre coordinates unencoded; no radius or count is sent.
	 * It returns an empty list, never null, both when no document arrives and when nothing
	 * matched.
	 */
	public ArrayList<TMapPOIItem> findAroundNamePOI(TMapPoint tmappoint,
			String categoryName) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&searchType=name&format=xml");
		String utf8name = URLEncoder.encode(categoryName, "UTF-8");
		uri.append("&categories=").append(utf8name);
		// The centre comes from getLatitude and getLongitude and is written as plain double text.
		uri.append("&centerLat=").append(tmappoint.getLatitude());
		uri.append("&centerLon=").append(tmappoint.getLongitude());
		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			TMapPOIItem poiitem;
			for (int i = 0; i < list.getLength(); i++) {
				poiitem = new TMapPOIItem();
				Element item = (Element) list.item(i);
				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item,
						"frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item,
						"frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item,
						"noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item,
						"noorLon");

				poiitem.upperAddrName = HttpConnect.getContentFromNode(item,
						"upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item,
						"middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item,
						"lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item,
						"detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item,
						"firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item,
						"secondNo");

				poiitem.upperBizName = HttpConnect.getContentFromNode(item,
						"upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item,
						"middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
						"lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect
						.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item,
						"detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
				poiitem.distance = HttpConnect
						.getContentFromNode(item, "distance");

				allpoi.add(poiitem);
			}
		} else {
			return allpoi;
		}

		return allpoi;
	}

	/**
	 * The same category search with limits: radius is clamped to 1 through 33 and count to 20 by
	 * default and 200 at most. For example, radius 0 sends 1, radius 50 sends 33 and radius 5
	 * sends 5.
	 */
	public ArrayList<TMapPOIItem> findAroundNamePOI(TMapPoint tmappoint,
			String categoryName, int nRadius, int nSearchCount)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&searchType=name&format=xml");
		String utf8name = URLEncoder.encode(categoryName, "UTF-8");
		uri.append("&categories=").append(utf8name);
		uri.append("&centerLat=").append(tmappoint.getLatitude());
		uri.append("&centerLon=").append(tmappoint.getLongitude());

		if (nRadius < 1) {
			nRadius = 1;
		} else if (nRadius > 33) {
			nRadius = 33;
		}
		// The clamped radius is sent as a bare integer; no unit is attached here.
		uri.append("&radius=").append(nRadius);

		if (nSearchCount <= 0) {
			nSearchCount = 20;
		} else if (nSearchCount > 200) {
			nSearchCount = 200;
		}
		uri.append("&count=").append(nSearchCount);

		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");

			// Here a reply without poi elements returns null, while a missing document falls
			// through and returns the empty list created at the top, so callers must handle both
			// null and empty.
			if (list.getLength() == 0) {
				allpoi = null;
			} else {
				TMapPOIItem poiitem;
				for (int i = 0; i < list.getLength(); i++) {
					poiitem = new TMapPOIItem();
					Element item = (Element) list.item(i);
					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item,
							"telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item,
							"frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item,
							"frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item,
							"noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item,
							"noorLon");

					poiitem.upperAddrName = HttpConnect.getContentFromNode(
							item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(
							item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(
							item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(
							item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item,
							"firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item,
							"secondNo");

					poiitem.upperBizName = HttpConnect.getContentFromNode(item,
							"upperBizName");
					poiitem.middleBizName = HttpConnect.getContentFromNode(item,
							"middleBizName");
					poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
							"lowerBizName");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item,
							"rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item,
							"parkFlag");
					poiitem.detailInfoFlag = HttpConnect.getContentFromNode(
							item, "detailInfoFlag");
					poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
					poiitem.distance = HttpConnect.getContentFromNode(item,
							"distance");

					allpoi.add(poiitem);
				}
			}
		}

		return allpoi;
	}

	/**
	 * Listener form of the category search without radius or count. Its query carries the around
	 * endpoint's coordinate types, the encoded categories and the centre. It delivers null both
	 * for a missing document and for a reply without poi elements.
	 */
	public void findAroundNamePOI(final TMapPoint tmappoint,
			final String categoryName,
			final FindAroundNamePOIListenerCallback findAroundNamePoiListener) {
		Thread aroundNamePOI = new Thread() {
			public void run() {
				try {
					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					String utf8name = URLEncoder.encode(categoryName, "UTF-8");
					uri.append("&categories=").append(utf8name);
					uri.append("&centerLat=").append(tmappoint.getLatitude());
					uri.append("&centerLon=").append(tmappoint.getLongitude());

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					// A missing document and a reply with no poi element both end up as null for
					// the listener.
					if (doc == null)
						allpoi = null;

					else {
						NodeList list = doc.getElementsByTagName("poi");
						if (list.getLength() < 1) {
							allpoi = null;
						} else {
							TMapPOIItem poiitem;
							for (int i = 0; i < list.getLength(); i++) {
								poiitem = new TMapPOIItem();
								Element item = (Element) list.item(i);
								poiitem.id = HttpConnect.getContentFromNode(
										item, "id");
								poiitem.name = HttpConnect.getContentFromNode(
										item, "name");
								poiitem.telNo = HttpConnect.getContentFromNode(
										item, "telNo");
								poiitem.frontLat = HttpConnect
										.getContentFromNode(item, "frontLat");
								poiitem.frontLon = HttpConnect
										.getContentFromNode(item, "frontLon");
								poiitem.noorLat = HttpConnect
										.getContentFromNode(item, "noorLat");
								poiitem.noorLon = HttpConnect
										.getContentFromNode(item, "noorLon");

								poiitem.upperAddrName = HttpConnect
										.getContentFromNode(item,
												"upperAddrName");
								poiitem.middleAddrName = HttpConnect
										.getContentFromNode(item,
												"middleAddrName");
								poiitem.lowerAddrName = HttpConnect
										.getContentFromNode(item,
												"lowerAddrName");
								poiitem.detailAddrName = HttpConnect
										.getContentFromNode(item,
												"detailAddrName");
								poiitem.firstNo = HttpConnect.getContentFromNode(
										item, "firstNo");
								poiitem.secondNo = HttpConnect
										.getContentFromNode(item, "secondNo");

								poiitem.upperBizName = HttpConnect
										.getContentFromNode(item,
												"upperBizName");
								poiitem.middleBizName = HttpConnect
										.getContentFromNode(item,
												"middleBizName");
								poiitem.lowerBizName = HttpConnect
										.getContentFromNode(item,
												"lowerBizName");
								poiitem.rpFlag = HttpConnect
										.getContentFromNode(item, "rpFlag");
								poiitem.parkFlag = HttpConnect
										.getContentFromNode(item, "parkFlag");
								poiitem.detailInfoFlag = HttpConnect
										.getContentFromNode(item,
												"detailInfoFlag");
								poiitem.desc = HttpConnect.getContentFromNode(
										item, "desc");
								poiitem.distance = HttpConnect
										.getContentFromNode(item, "distance");

								allpoi.add(poiitem);
							}
						}
					}
					findAroundNamePoiListener.onFindAroundNamePOI(allpoi);
				} catch (Exception e) {

				}
			}
		};
		aroundNamePOI.start();
	}

	/**
	 * Listener form with radius and count. A radius below 1 sends 1 and above 33 sends 33; a count
	 * of 0 or less sends 20 and above 200 sends 200. Each value is chosen while appending because
	 * the parameters are final.
	 */
	public void findAroundNamePOI(final TMapPoint tmappoint,
			final String categoryName, final int nRadius,
			final int nSearchCount,
			final FindAroundNamePOIListenerCallback findAroundNamePoiListener) {
		Thread aroundNamePOI = new Thread() {
			public void run() {
				try {
					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					String utf8name = URLEncoder.encode(categoryName, "UTF-8");
					uri.append("&categories=").append(utf8name);
					uri.append("&centerLat=").append(tmappoint.getLatitude());
					uri.append("&centerLon=").append(tmappoint.getLongitude());

					if (nRadius < 1)
						uri.append("&radius=").append(1);
					else if (nRadius > 33)
						uri.append("&radius=").append(33);
					else
						uri.append("&radius=").append(nRadius);

					if (nSearchCount <= 0)
						uri.append("&count=").append(20);
					else if (nSearchCount > 200)
						uri.append("&count=").append(200);
					else
						uri.append("&count=").append(nSearchCount);

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						if (list.getLength() < 1) {
							allpoi = null;
						} else {
							TMapPOIItem poiitem;
							for (int i = 0; i < list.getLength(); i++) {
								poiitem = new TMapPOIItem();
								Element item = (Element) list.item(i);
								poiitem.id = HttpConnect.getContentFromNode(
										item, "id");
								poiitem.name = HttpConnect.getContentFromNode(
										item, "name");
								poiitem.telNo = HttpConnect.getContentFromNode(
										item, "telNo");
								poiitem.frontLat = HttpConnect
										.getContentFromNode(item, "frontLat");
								poiitem.frontLon = HttpConnect
										.getContentFromNode(item, "frontLon");
								poiitem.noorLat = HttpConnect
										.getContentFromNode(item, "noorLat");
								poiitem.noorLon = HttpConnect
										.getContentFromNode(item, "noorLon");

								poiitem.upperAddrName = HttpConnect
										.getContentFromNode(item,
												"upperAddrName");
								poiitem.middleAddrName = HttpConnect
										.getContentFromNode(item,
												"middleAddrName");
								poiitem.lowerAddrName = HttpConnect
										.getContentFromNode(item,
												"lowerAddrName");
								poiitem.detailAddrName = HttpConnect
										.getContentFromNode(item,
												"detailAddrName");
								poiitem.firstNo = HttpConnect.getContentFromNode(
										item, "firstNo");
								poiitem.secondNo = HttpConnect
										.getContentFromNode(item, "secondNo");

								poiitem.upperBizName = HttpConnect
										.getContentFromNode(item,
												"upperBizName");
								poiitem.middleBizName = HttpConnect
										.getContentFromNode(item,
												"middleBizName");
								poiitem.lowerBizName = HttpConnect
										.getContentFromNode(item,
												"lowerBizName");
								poiitem.rpFlag = HttpConnect
										.getContentFromNode(item, "rpFlag");
								poiitem.parkFlag = HttpConnect
										.getContentFromNode(item, "parkFlag");
								poiitem.detailInfoFlag = HttpConnect
										.getContentFromNode(item,
												"detailInfoFlag");
								poiitem.desc = HttpConnect.getContentFromNode(
										item, "desc");
								poiitem.distance = HttpConnect
										.getContentFromNode(item, "distance");

								allpoi.add(poiitem);
							}
						}
					} else {
						allpoi = null;
					}

					findAroundNamePoiListener.onFindAroundNamePOI(allpoi);
				} catch (Exception e) {

				}
			}
		};
		aroundNamePOI.start();
	}

	/**
	 * Extended category search that also sends codeType and multiPoint exactly as given, without
	 * URL encoding, so both must contain no characters that need encoding. Radius and count are
	 * clamped as in the other listener forms. It copies a different set of fields from each poi:
	 * road name, building numbers, merchanFlag and radius are read, while business names, detail
	 * flag, description and distance are not.
	 */
	public void findAroundNamePOI(final TMapPoint tmappoint, final String codeType, final String multiPoint, 
			final String categoryName, final int nRadius,final int nSearchCount,
			final FindAroundNamePOIListenerCallback findAroundNamePoiListener) {
		Thread aroundNamePOI = new Thread() {
			public void run() {
				try {
					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					uri.append("&codeType=").append(codeType);
					uri.append("&multiPoint=").append(multiPoint);
					
					String utf8name = URLEncoder.encode(categoryName, "UTF-8");
					uri.append("&categories=").append(utf8name);
					uri.append("&centerLat=").append(tmappoint.getLatitude());
					uri.append("&centerLon=").append(tmappoint.getLongitude());

					if (nRadius < 1)
						uri.append("&radius=").append(1);
					else if (nRadius > 33)
						uri.append("&radius=").append(33);
					else
						uri.append("&radius=").append(nRadius);

					if (nSearchCount <= 0)
						uri.append("&count=").append(20);
					else if (nSearchCount > 200)
						uri.append("&count=").append(200);
					else
						uri.append("&count=").append(nSearchCount);

					Document doc = HttpConnect.getDownloadFromUrl(uri
							.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						if (list.getLength() < 1) {
							allpoi = null;
						} else {
							TMapPOIItem poiitem;
							for (int i = 0; i < list.getLength(); i++) {
								poiitem = new TMapPOIItem();
								Element item = (Element) list.item(i);
								poiitem.id = HttpConnect.getContentFromNode(
										item, "id");
								poiitem.name = HttpConnect.getContentFromNode(
										item, "name");
								poiitem.telNo = HttpConnect.getContentFromNode(
										item, "telNo");
								poiitem.frontLat = HttpConnect
										.getContentFromNode(item, "frontLat");
								poiitem.frontLon = HttpConnect
										.getContentFromNode(item, "frontLon");
								poiitem.noorLat = HttpConnect
										.getContentFromNode(item, "noorLat");
								poiitem.noorLon = HttpConnect
										.getContentFromNode(item, "noorLon");

								poiitem.upperAddrName = HttpConnect
										.getContentFromNode(item,
												"upperAddrName");
								poiitem.middleAddrName = HttpConnect
										.getContentFromNode(item,
												"middleAddrName");
								poiitem.lowerAddrName = HttpConnect
										.getContentFromNode(item,
												"lowerAddrName");
								poiitem.detailAddrName = HttpConnect
										.getContentFromNode(item,
												"detailAddrName");
								poiitem.firstNo = HttpConnect.getContentFromNode(
										item, "firstNo");
								poiitem.secondNo = HttpConnect
										.getContentFromNode(item, "secondNo");

								// Road name and building numbers are read only in this overload;
								// items from the other searches leave these fields at their
								// defaults.
								poiitem.roadName = HttpConnect
										.getContentFromNode(item,
												"roadName");
								poiitem.buildingNo1 = HttpConnect.getContentFromNode(
										item, "buildingNo1");
								poiitem.buildingNo2 = HttpConnect
										.getContentFromNode(item, "buildingNo2");

								poiitem.rpFlag = HttpConnect
										.getContentFromNode(item, "rpFlag");
								poiitem.parkFlag = HttpConnect
										.getContentFromNode(item, "parkFlag");
								poiitem.merchanFlag = HttpConnect
										.getContentFromNode(item,
												"merchanFlag");

								// The radius element of each poi is stored on the item. It is
								// separate from the request radius sent above.
								poiitem.radius = HttpConnect.getContentFromNode(
										item, "radius");

								allpoi.add(poiitem);
							}
						}
					} else {
						allpoi = null;
					}

					findAroundNamePoiListener.onFindAroundNamePOI(allpoi);
				} catch (Exception e) {

				}
			}
		};
		aroundNamePOI.start();
	}

	
	/**
	 * Fetches the business category list without a codeType, reading upper and middle codes and
	 * names only. It returns an empty list, never null, when no document arrives.
	 */
	public ArrayList<BizCategory> getBizCategory()
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<BizCategory> bizcategory = new ArrayList<BizCategory>();

		BizCategory category;

		// The request carries nothing beyond version and format, so every call fetches the same
		// list.
		Document doc = HttpConnect.getDownloadFromUrl(dataUrl
				+ "poi/categories?version=1&format=xml");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("bizCategory");
			for (int i = 0; i < list.getLength(); i++) {
				category = new BizCategory();
				Element item = (Element) list.item(i);
				category.upperBizCode = HttpConnect.getContentFromNode(item,
						"upperBizCode");
				category.upperBizName = HttpConnect.getContentFromNode(item,
						"upperBizName");
				category.middleBizCode = HttpConnect.getContentFromNode(item,
						"middleBizCode");
				category.middleBizName = HttpConnect.getContentFromNode(item,
						"middleBizName");

				// Categories are added in document order, one per bizCategory element, with no
				// de-duplication.
				bizcategory.add(category);
			}
		}

		return bizcategory;
	}

	/**
	 * Listener form of getBizCategory, running the same request and field copying on a new Thread;
	 * the listener is skipped if anything throws.
	 */
	public void getBizCategory(final BizCategoryListenerCallback BizCategoryListener) {
		Thread contentBizCategory = new Thread() {
			public void run() {
				try {

					ArrayList<BizCategory> bizcategory = new ArrayList<BizCategory>();

					BizCategory category;

					Document doc = HttpConnect.getDownloadFromUrl(dataUrl
							+ "poi/categories?version=1&format=xml");
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("bizCategory");
						for (int i = 0; i < list.getLength(); i++) {
							category = new BizCategory();
							Element item = (Element) list.item(i);
							category.upperBizCode = HttpConnect
									.getContentFromNode(item, "upperBizCode");
							category.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							category.middleBizCode = HttpConnect
									.getContentFromNode(item, "middleBizCode");
							category.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");

							bizcategory.add(category);
						}
					}
					BizCategoryListener.onGetBizCategory(bizcategory);
				} catch (Exception e) {

				}
			}
		};

		contentBizCategory.start();
	}

	/**
	 * Category list filtered by codeType, which is appended unencoded. Only this variant also
	 * reads lowerBizCode and lowerBizName, so categories from the other overloads leave those
	 * fields unset.
	 */
	public void getBizCategory(final String codeType,final BizCategoryListenerCallback BizCategoryListener) {
		Thread contentBizCategory = new Thread() {
			public void run() {
				try {

					ArrayList<BizCategory> bizcategory = new ArrayList<BizCategory>();

					BizCategory category;
					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					uri.append("poi/categories?version=1&format=xml");
					uri.append("&codeType=").append(codeType);
					Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("bizCategory");
						for (int i = 0; i < list.getLength(); i++) {
							category = new BizCategory();
							Element item = (Element) list.item(i);
							category.upperBizCode = HttpConnect
									.getContentFromNode(item, "upperBizCode");
							category.upperBizName = HttpConnect
									.getContentFromNode(item, "upperBizName");
							category.middleBizCode = HttpConnect
									.getContentFromNode(item, "middleBizCode");
							category.middleBizName = HttpConnect
									.getContentFromNode(item, "middleBizName");
							category.lowerBizCode = HttpConnect
									.getContentFromNode(item, "lowerBizCode");
							category.lowerBizName = HttpConnect
									.getContentFromNode(item, "lowerBizName");

							bizcategory.add(category);
						}
					}
					BizCategoryListener.onGetBizCategory(bizcategory);
				} catch (Exception e) {

				}
			}
		};

		contentBizCategory.start();
	}

	/**
	 * Car route between two points, sent as a form-encoded POST to routes?version=1. The
	 * coordinates of every LineString element are appended, in document order, into one polyline.
	 * It never returns null: a missing document yields an empty polyline.
	 */
	public TMapPolyLine findPathData(TMapPoint startpoint, TMapPoint endpoint)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		TMapPolyLine polyline = new TMapPolyLine();

		String[] linepoint = null;
		TMapPoint point = null;
		NodeList list = null;
		// Local copy of the static field, read once, so the URL uses the value current at this
		// call.
		String dataUrl = TMapData.dataUrl;
		StringBuilder content = new StringBuilder();
		// The body, not the query string, carries the coordinates: startY and endY take latitudes,
		// and startX and endX take longitudes. For example, a start at latitude 37.5 and longitude
		// 127.0 sends startY=37.5&startX=127.0.
		content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		content.append("&startY=").append(startpoint.getLatitude());
		content.append("&startX=").append(startpoint.getLongitude());
		content.append("&endY=").append(endpoint.getLatitude());
		content.append("&endX=").append(endpoint.getLongitude());
		
		// POST of the coordinate body. The final false matches every other form-body request in
		// this class.
		Document doc = HttpConnect.getDownloadFromPostUrl(dataUrl
				+ "routes?version=1", content.toString(), false);
		if (doc != null) {
			// Segments are concatenated without any break, so consecutive LineStrings join into
			// one continuous line even when the reply splits the route into pieces.
			list = doc.getElementsByTagName("LineString");
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);
				String coordinateText = HttpConnect.getContentFromNode(item,
						"coordinates");
				if (coordinateText != null) {
					// Point entries are separated by single spaces. For the text 127.01,37.55
					// 127.02,37.56, the loop adds TMapPoint(37.55, 127.01) and then
					// TMapPoint(37.56, 127.02), swapping each pair so that latitude goes first.
					linepoint = coordinateText.split(" ");
					for (int k = 0; k < linepoint.length; k++) {
						// each entry is "lon,lat"; malformed entries are skipped
						try {
							String[] lonLat = linepoint[k].split(",");
							// lonLat[1] supplies the latitude and lonLat[0] the longitude. Any
							// further comma-separated values in an entry, such as 127.0,37.5,10,
							// are ignored.
							point = new TMapPoint(Double.parseDouble(lonLat[1]),
									Double.parseDouble(lonLat[0]));
							polyline.addLinePoint(point);
						} catch (Exception e) { 

						}
					}
				}
			}
		} else {
			return polyline;
		}

		return polyline;
	}

	/**
	 * Listener form of findPathData. The polyline, possibly empty, reaches the listener on the
	 * worker thread; nothing is delivered if an exception escapes the parsing.
	 */
	public void findPathData(final TMapPoint startpoint, final TMapPoint endpoint,
			final FindPathDataListenerCallback findPathDataListener) {
		Thread pathData = new Thread() {
			public void run() {
				try {
					TMapPolyLine polyline = new TMapPolyLine();

					String[] linepoint = null;
					TMapPoint point = null;
					NodeList list = null;
					String dataUrl = TMapData.dataUrl;
					StringBuilder content = new StringBuilder();
					// format=xml travels in the query string of the URL below rather than in this
					// body.
					content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO");
					content.append("&startY=").append(startpoint.getLatitude());
					content.append("&startX=")
							.append(startpoint.getLongitude());
					content.append("&endY=").append(endpoint.getLatitude());
					content.append("&endX=").append(endpoint.getLongitude());
					// If this returns null, the loop is skipped and the listener gets an empty
					// polyline.
					Document doc = HttpConnect.getDownloadFromPostUrl(dataUrl
							+ "routes?version=1&format=xml", content.toString(), false);
					if (doc != null) {
						list = doc.getElementsByTagName("LineString");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);
							String coordinateText = HttpConnect
									.getContentFromNode(item, "coordinates");
							if (coordinateText != null) {
								linepoint = coordinateText.split(" ");
								for (int k = 0; k < linepoint.length; k++) {
									try {
										String[] lonLat = linepoint[k]
												.split(",");
										point = new TMapPoint(
												Double.parseDouble(lonLat[1]),
												Double.parseDouble(lonLat[0]));
										polyline.addLinePoint(point);
									} catch (Exception e) { 

									}
								}
							}
						}
					}

					findPathDataListener.onFindPathData(polyline);
				} catch (Exception e) {

				}
			}
		};

		pathData.start();
	}

	/**
	 * Route for a chosen travel mode. The type picks the endpoint and the body adds fixed start
	 * and end names. LineString coordinates are gathered into one polyline exactly as in
	 * findPathData, which stays empty when no document arrives.
	 */
	public TMapPolyLine findPathDataWithType(final TMapPathType type,TMapPoint startpoint, TMapPoint endpoint)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		TMapPolyLine polyline = new TMapPolyLine();

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		// The version parameter stays in the URL for every mode, while all other parameters go in
		// the POST body.
		if (TMapPathType.CAR_PATH == type) {
			uri.append("routes?version=1");
		} else if (TMapPathType.PEDESTRIAN_PATH == type) {
			uri.append("routes/pedestrian?version=1");
		} else if (TMapPathType.BICYCLE_PATH == type) {
			uri.append("routes/bicycle?version=1");
		}
		
		StringBuilder content = new StringBuilder();
		content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		content.append("&startY=").append(startpoint.getLatitude());
		content.append("&startX=").append(startpoint.getLongitude());
		content.append("&endY=").append(endpoint.getLatitude());
		content.append("&endX=").append(endpoint.getLongitude());
		// The start and end names are constant Korean labels, URL-encoded as UTF-8 so their bytes
		// survive the form body; they do not vary with the points.
		content.append("&startName=").append(URLEncoder.encode("출발지","UTF-8"));
		content.append("&endName=").append(URLEncoder.encode("도착지","UTF-8"));
		
		Document doc = HttpConnect.getDownloadFromPostUrl(uri.toString(),
				content.toString(), false);
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("LineString");
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);
				String coordinateText = HttpConnect.getContentFromNode(item,
						"coordinates");
				if (coordinateText != null) {
					String[] linepoint = coordinateText.split(" ");
					for (int k = 0; k < linepoint.length; k++) {
						try {
							// Entries that lack a comma or hold non-numeric text throw inside this
							// try and are dropped, so one bad entry does not lose the rest of the
							// route. For example, the empty entry produced by two adjacent spaces
							// is skipped.
							String[] lonLat = linepoint[k].split(",");
							TMapPoint point = new TMapPoint(
									Double.parseDouble(lonLat[1]),
									Double.parseDouble(lonLat[0]));
							polyline.addLinePoint(point);
						} catch (Exception e) {

						}
					}
				}
			}
		} else {
			return polyline;
		}

		return polyline;
	}

	/**
	 * Listener form of findPathDataWithType, running the same request and parsing on a new Thread.
	 */
	public void findPathDataWithType(final TMapPathType type, final TMapPoint startpoint,
			final TMapPoint endpoint,
			final FindPathDataListenerCallback findPathDataListener) {
		Thread pathData = new Thread() {
			public void run() {
				try {
					TMapPolyLine polyline = new TMapPolyLine();

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					if (TMapPathType.CAR_PATH == type) {
						uri.append("routes?version=1");
					} else if (TMapPathType.PEDESTRIAN_PATH == type) {
						uri.append("routes/pedestrian?version=1");
					} else if (TMapPathType.BICYCLE_PATH == type) {
						uri.append("routes/bicycle?version=1");
					}
					
					StringBuilder content = new StringBuilder();
					content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					content.append("&startY=").append(startpoint.getLatitude());
					content.append("&startX=")
							.append(startpoint.getLongitude());
					content.append("&endY=").append(endpoint.getLatitude());
					content.append("&endX=").append(endpoint.getLongitude());
					content.append("&startName=").append(URLEncoder.encode("출발지","UTF-8"));
					content.append("&endName=").append(URLEncoder.encode("도착지","UTF-8"));
					
					Document doc = HttpConnect.getDownloadFromPostUrl(uri
							.toString(), content.toString(), false);
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("LineString");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);
							String coordinateText = HttpConnect
									.getContentFromNode(item, "coordinates");
							if (coordinateText != null) {
								String[] linepoint = coordinateText.split(" ");
								for (int k = 0; k < linepoint.length; k++) {
									try {
										String[] lonLat = linepoint[k]
												.split(",");
										TMapPoint point = new TMapPoint(
												Double.parseDouble(lonLat[1]),
												Double.parseDouble(lonLat[0]));
										polyline.addLinePoint(point);
									} catch (Exception e) {

									}
								}
							}
						}
					}

					findPathDataListener.onFindPathData(polyline);
				} catch (Exception e) {

				}
			}
		};

		pathData.start();
	}

	/**
	 * Returns the car-route reply as a raw Document, whatever HttpConnect produced, including
	 * null, so callers can read any element of the reply themselves.
	 */
	public Document findPathDataAll(TMapPoint startpoint, TMapPoint endpoint)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {

		String dataUrl = TMapData.dataUrl;
		StringBuilder content = new StringBuilder();
		content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		content.append("&startY=").append(startpoint.getLatitude());
		content.append("&startX=").append(startpoint.getLongitude());
		content.append("&endY=").append(endpoint.getLatitude());
		content.append("&endX=").append(endpoint.getLongitude());
		// Direct return, with no parsing and no null check.
		return HttpConnect.getDownloadFromPostUrl(dataUrl
				+ "routes?version=1", content.toString(), false);
	}

	/**
	 * Listener form of findPathDataAll; the document is passed on without a null check.
	 */
	public void findPathDataAll(final TMapPoint startpoint, final TMapPoint endpoint,
			final FindPathDataAllListenerCallback findPathDataAllListener) {
		Thread pathData = new Thread() {
			public void run() {
				try {
					String dataUrl = TMapData.dataUrl;
					StringBuilder content = new StringBuilder();
					content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					content.append("&startY=").append(startpoint.getLatitude());
					content.append("&startX=")
							.append(startpoint.getLongitude());
					content.append("&endY=").append(endpoint.getLatitude());
					content.append("&endX=").append(endpoint.getLongitude());
					Document doc = HttpConnect.getDownloadFromPostUrl(dataUrl
							+ "routes?version=1", content.toString(), false);
					findPathDataAllListener.onFindPathDataAll(doc);
				} catch (Exception e) {

				}
			}
		};

		pathData.start();
	}

	/**
	 * Raw-document variant with a travel mode. The endpoint is chosen as in findPathDataWithType,
	 * but the body carries no start or end names.
	 */
	public Document findPathDataAllType(TMapPathType type, TMapPoint startpoint, TMapPoint endpoint)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		if (TMapPathType.CAR_PATH == type) {
			uri.append("routes?version=1");
		} else if (TMapPathType.PEDESTRIAN_PATH == type) {
			uri.append("routes/pedestrian?version=1");
		} else if (TMapPathType.BICYCLE_PATH == type) {
			uri.append("routes/bicycle?version=1");
		}
		StringBuilder content = new StringBuilder();
		content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		content.append("&startY=").append(startpoint.getLatitude());
		content.append("&startX=").append(startpoint.getLongitude());
		content.append("&endY=").append(endpoint.getLatitude());
		content.append("&endX=").append(endpoint.getLongitude());
		return HttpConnect.getDownloadFromPostUrl(uri.toString(),
				content.toString(), false);
	}

	/**
	 * Listener form of findPathDataAllType; it hands the unchecked Document to the callback on the
	 * worker thread.
	 */
	public void findPathDataAllType(final TMapPathType type, final TMapPoint startpoint,
			final TMapPoint endpoint,
			final FindPathDataAllListenerCallback findPathDataAllListener) {
		Thread pathData = new Thread() {
			public void run() {
				try {

					StringBuilder uri = new StringBuilder();
					uri.append(dataUrl);
					if (TMapPathType.CAR_PATH == type) {
						uri.append("routes?version=1");
					} else if (TMapPathType.PEDESTRIAN_PATH == type) {
						uri.append("routes/pedestrian?version=1");
					} else if (TMapPathType.BICYCLE_PATH == type) {
						uri.append("routes/bicycle?version=1");
					}
					StringBuilder content = new StringBuilder();
					content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					content.append("&startY=").append(startpoint.getLatitude());
					content.append("&startX=")
							.append(startpoint.getLongitude());
					content.append("&endY=").append(endpoint.getLatitude());
					content.append("&endX=").append(endpoint.getLongitude());
					Document doc = HttpConnect.getDownloadFromPostUrl(uri
							.toString(), content.toString(), false);
					findPathDataAllListener.onFindPathDataAll(doc);
				} catch (Exception e) {

				}
			}
		};

		pathData.start();
	}

	/**
	 * Appends the around search's type, its radius (clamped to 33, and 1 when negative) and its
	 * count (20 when not above 0, clamped to 200), for both keyword searches.
	 */
	private static void appendAroundLimits(StringBuilder uri, int nRadius, int nSearchCount) {
		// searchtypCd=R is appended first on every call, for both the blocking and the listener
		// keyword searches. Worked values: radius -5 sends 1, 40 sends 33 and 10 sends 10; count
		// -1 sends 20 and 300 sends 200.
		uri.append("&searchtypCd=R");

		if (nRadius < 0)
			uri.append("&radius=").append(1);
		else if (nRadius > 33)
			uri.append("&radius=").append(33);
		else
			uri.append("&radius=").append(nRadius);

		if (nSearchCount <= 0)
			uri.append("&count=").append(20);
		else if (nSearchCount > 200)
			uri.append("&count=").append(200);
		else
			uri.append("&count=").append(nSearchCount);
	}

	/**
	 * Keyword search around a point. The centre coordinates and the shared limits are appended
	 * before the encoded keyword. It returns an empty list, never null, both when no document
	 * arrives and when nothing matched.
	 */
	public ArrayList<TMapPOIItem> findAroundKeywordPOI(TMapPoint tmappoint,
			String keywordName, int nRadius, int nSearchCount)
			throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError,
			SAXException {
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("pois?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		uri.append("&centerLat=").append(tmappoint.getLatitude());
		uri.append("&centerLon=").append(tmappoint.getLongitude());

		appendAroundLimits(uri, nRadius, nSearchCount);

		String utf8name = URLEncoder.encode(keywordName, "UTF-8");
		uri.append("&searchKeyword=").append(utf8name);

		Document doc = HttpConnect.getDownloadFromUrl(uri.toString());
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			TMapPOIItem poiitem;
			for (int i = 0; i < list.getLength(); i++) {
				poiitem = new TMapPOIItem();
				Element item = (Element) list.item(i);
				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item,
						"frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item,
						"frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item,
						"noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item,
						"noorLon");

				poiitem.upperAddrName = HttpConnect.getContentFromNode(item,
						"upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item,
						"middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item,
						"lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item,
						"detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item,
						"firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item,
						"secondNo");

				poiitem.upperBizName = HttpConnect.getContentFromNode(item,
						"upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item,
						"middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item,
						"lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect
						.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item,
						"detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
				poiitem.distance = HttpConnect
						.getContentFromNode(item, "distance");

				allpoi.add(poiitem);
			}
		} else {
			return allpoi;
		}
		return allpoi;
	}

	/**
	 * Listener form of the keyword search. The same parameters are appended in a different order,
	 * and whenever the listener is reached it receives a list.
	 */
	public void findAroundKeywordPOI(final TMapPoint tmappoint,
			final String keywordName, final int nRadius, final int nSearchCount,
			final FindAroundKeywordPOIListenerCallback findAroundKeywordPoiListener) {
		Thread aroundPOI = new Thread() {
			public void run() {

				Document doc = null;
				ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();
				StringBuilder uri;

				// Only building the URL and downloading sit inside this try, and it catches only
				// UnsupportedEncodingException. Any other exception from these steps, or from the
				// parsing below, escapes run and ends the thread without calling the listener.
				try {
					uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("pois?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					String utf8name = URLEncoder.encode(keywordName, "UTF-8");
					uri.append("&searchKeyword=").append(utf8name);

					uri.append("&centerLat=").append(tmappoint.getLatitude());

					uri.append("&centerLon=").append(tmappoint.getLongitude());

					appendAroundLimits(uri, nRadius, nSearchCount);

					doc = HttpConnect.getDownloadFromUrl(uri.toString());
				} catch (UnsupportedEncodingException e) {
					// After an encoding failure doc stays null, so the listener still runs and
					// receives an empty list.
					e.printStackTrace();
				}

				if (doc != null) {
					NodeList list = doc.getElementsByTagName("poi");
					TMapPOIItem poiitem;
					for (int i = 0; i < list.getLength(); i++) {
						poiitem = new TMapPOIItem();
						Element item = (Element) list.item(i);
						poiitem.id = HttpConnect.getContentFromNode(item, "id");
						poiitem.name = HttpConnect.getContentFromNode(item,
								"name");
						poiitem.telNo = HttpConnect.getContentFromNode(item,
								"telNo");
						poiitem.frontLat = HttpConnect.getContentFromNode(item,
								"frontLat");
						poiitem.frontLon = HttpConnect.getContentFromNode(item,
								"frontLon");
						poiitem.noorLat = HttpConnect.getContentFromNode(item,
								"noorLat");
						poiitem.noorLon = HttpConnect.getContentFromNode(item,
								"noorLon");

						poiitem.upperAddrName = HttpConnect.getContentFromNode(
								item, "upperAddrName");
						poiitem.middleAddrName = HttpConnect.getContentFromNode(
								item, "middleAddrName");
						poiitem.lowerAddrName = HttpConnect.getContentFromNode(
								item, "lowerAddrName");
						poiitem.detailAddrName = HttpConnect
								.getContentFromNode(item, "detailAddrName");
						poiitem.firstNo = HttpConnect.getContentFromNode(item,
								"firstNo");
						poiitem.secondNo = HttpConnect.getContentFromNode(item,
								"secondNo");

						poiitem.upperBizName = HttpConnect.getContentFromNode(
								item, "upperBizName");
						poiitem.middleBizName = HttpConnect
								.getContentFromNode(item, "middleBizName");
						poiitem.lowerBizName = HttpConnect.getContentFromNode(
								item, "lowerBizName");
						poiitem.rpFlag = HttpConnect.getContentFromNode(item,
								"rpFlag");
						poiitem.parkFlag = HttpConnect.getContentFromNode(item,
								"parkFlag");
						poiitem.detailInfoFlag = HttpConnect
								.getContentFromNode(item, "detailInfoFlag");
						poiitem.desc = HttpConnect.getContentFromNode(item,
								"desc");
						poiitem.distance = HttpConnect.getContentFromNode(item,
								"distance");

						allpoi.add(poiitem);
					}
				}

				findAroundKeywordPoiListener.onFindAroundKeywordPOI(allpoi);
			}
		};
		aroundPOI.start();
	}

	/**
	 * Requests a time-based car route prediction. It collects start, goal and prediction type from
	 * pathInfo, formats date as predictionTime, optionally adds way points, serializes everything
	 * as JSON under a routesInfo key and POSTs that body. It returns the reply Document, or null
	 * when building the JSON throws.
	 */
	public Document findTimeMachineCarPath(HashMap<String, String> pathInfo,
			Date date, ArrayList<TMapPoint> wayPoint) {

		StringBuilder uri = new StringBuilder();
		uri.append(dataUrl);
		uri.append("routes/prediction?version=1");
		uri.append("&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		// callback=application/xml is sent as a query parameter alongside format=xml.
		uri.append("&callback=application/xml");

		String strType = null;
		String strStName = null;
		String strStlon = null;
		String strStlat = null;
		String strGoName = null;
		String strGolon = null;
		String strGolat = null;
		// Keys are matched by substring in this fixed order. A key containing both rStName and
		// type is taken as rStName, and a key such as prefix_rStlat still counts as rStlat. Keys
		// that match nothing are ignored; a missing key leaves its value null, which is later
		// handed to stringer.value as null.
		for (HashMap.Entry<String, String> e : pathInfo.entrySet()) {
			if (e.getKey().contains("rStName"))
				strStName = e.getValue();
			else if (e.getKey().contains("rStlat"))
				strStlat = e.getValue();
			else if (e.getKey().contains("rStlon"))
				strStlon = e.getValue();
			else if (e.getKey().contains("rGoName"))
				strGoName = e.getValue();
			else if (e.getKey().contains("rGolat"))
				strGolat = e.getValue();
			else if (e.getKey().contains("rGolon"))
				strGolon = e.getValue();
			else if (e.getKey().contains("type"))
				strType = e.getValue();

		}
		JSONStringer stringer;

		try {
			// pkt is a HashMap, so the order of departure, destination, predictionType,
			// predictionTime and wayPoints inside routesInfo is not fixed. The LinkedHashMaps
			// below keep name, lat and lon in insertion order.
			HashMap<String, Object> pkt = new HashMap<String, Object>();

			LinkedHashMap<String, String> departure = new LinkedHashMap<String, String>();
			departure.put("name", strStName);
			departure.put("lat", strStlat);
			departure.put("lon", strStlon);

			LinkedHashMap<String, String> destination = new LinkedHashMap<String, String>();
			destination.put("name", strGoName);
			destination.put("lat", strGolat);
			destination.put("lon", strGolon);

			pkt.put("departure", departure);
			pkt.put("destination", destination);
			pkt.put("predictionType", strType);

			// The pattern gives local time with a numeric zone offset without a colon, for example
			// 14:05:09+0900 in the time part, using the default time zone of the device.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			String nowAsString = df.format(date);
			pkt.put("predictionTime", nowAsString);

			// Way points are added only when the list is non-empty, in the form
			// {"wayPoint":[{"lon":127.0,"lat":37.5}]}, in list order. A null or empty list omits
			// the wayPoints key entirely. These coordinates are numbers, while departure and
			// destination carry whatever strings pathInfo held.
			if (wayPoint != null && wayPoint.size() > 0) {
				JSONObject obj = new JSONObject();
				JSONArray req = new JSONArray();

				for (int i = 0; i < wayPoint.size(); i++) {
					JSONObject reqObj = new JSONObject();
					// Each way point writes lon before lat, both as doubles from getLongitude and
					// getLatitude.
					reqObj.put("lon", wayPoint.get(i).getLongitude());
					reqObj.put("lat", wayPoint.get(i).getLatitude());
					req.put(reqObj);
				}
				obj.put("wayPoint", req);
				pkt.put("wayPoints", obj);
			}

			// The final body has the shape {"routesInfo":{...}}: the outer object is opened here,
			// and toJSON writes pkt as the inner object, recursing into the nested maps.
			stringer = new JSONStringer();
			stringer.object();
			stringer.key("routesInfo");
			toJSON(pkt, stringer);
			stringer.endObject();
		} catch (JSONException e) {
			// A JSONException from put or from the stringer aborts before any request is made, and
			// the caller gets null.
			return null;
		}

		// The third argument is true only in this method, the one request in this class whose body
		// is JSON rather than form parameters.
		return HttpConnect.getDownloadFromPostUrl(uri.toString(),
				stringer.toString(), true);
	}

	/**
	 * Writes a map as a JSON object, one key per entry in the map's iteration order. Values go
	 * through toJSONValue, which calls back into the toJSON overloads for nested maps, collections
	 * and arrays.
	 */
	private void toJSON(Map<?, ?> map, JSONStringer stringer)
			throws JSONException {
		stringer.object();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			// String.valueOf turns any key into text, so a null key becomes the string null and a
			// non-string key becomes its toString form.
			stringer.key(String.valueOf(entry.getKey()));
			toJSONValue(entry.getValue(), stringer);
		}
		stringer.endObject();
	}

	/**
	 * Chooses how to write one value by checking null, then Collection, then Map, then arrays, and
	 * finally sends anything else through stringer.value. JSONObject is neither a Collection nor a
	 * Map, so the wayPoints object built earlier reaches that last branch and is passed to
	 * stringer.value whole.
	 */
	private void toJSONValue(Object value, JSONStringer stringer)
			throws JSONException {
		if (value == null) {
			stringer.value(null);
		} else if (value instanceof Collection<?>) {
			toJSON((Collection<?>) value, stringer);
		} else if (value instanceof Map<?, ?>) {
			toJSON((Map<?, ?>) value, stringer);
		} else if (value.getClass().isArray()) {
			// Primitive arrays cannot be cast to Object[], so each element type gets its own loop
			// that writes values one by one; an int[] holding 1 and 2 is written as [1,2].
			if (value.getClass().getComponentType().isPrimitive()) {
				stringer.array();
				if (value instanceof byte[]) {
					for (byte b : (byte[]) value)
						stringer.value(b);
				} else if (value instanceof short[]) {
					for (short s : (short[]) value)
						stringer.value(s);
				} else if (value instanceof int[]) {
					for (int i : (int[]) value)
						stringer.value(i);
				} else if (value instanceof float[]) {
					for (float f : (float[]) value)
						stringer.value(f);
				} else if (value instanceof double[]) {
					for (double d : (double[]) value)
						stringer.value(d);
				} else if (value instanceof char[]) {
					for (char c : (char[]) value)
						stringer.value(c);
				} else if (value instanceof boolean[]) {
					for (boolean b : (boolean[]) value)
						stringer.value(b);
				}
				stringer.endArray();
			} else {
				// Reference arrays such as String[] or Integer[] can be cast to Object[], and are
				// written element by element through the array overload.
				toJSON((Object[]) value, stringer);
			}
		} else {
			stringer.value(value);
		}
	}

	/**
	 * Writes each array element through toJSONValue, so nested arrays, maps and collections inside
	 * it are expanded too.
	 */
	private void toJSON(Object[] array, JSONStringer stringer)
			throws JSONException {
		stringer.array();
		for (Object object : array) {
			toJSONValue(object, stringer);
		}
		stringer.endArray();
	}

	/**
	 * Same as the array overload, for any Collection such as a List, in the collection's iteration
	 * order.
	 */
	private void toJSON(Collection<?> collection, JSONStringer stringer)
			throws JSONException {
		stringer.array();
		for (Object object : collection) {
			toJSONValue(object, stringer);
		}
		stringer.endArray();
	}

}
