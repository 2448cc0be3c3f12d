/*
 * Serves one read-only row: a query on "<own package>/appinfo" returns a one-column "VALUE" cursor
 * holding {"APP_VERSION":"2.1"}, the format OWLink.checkSmartWallet parses. Insert, update, delete
 * and getType do nothing. The URI matcher and CONTENT_URI are filled in during each query from the
 * hosting package name, which needs a Context.
 */
package com.skplanet.openwalletplusservicelib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class OwpProvider extends ContentProvider {
	private static final int APPINFO = 1;
	public static Uri CONTENT_URI = null;

	private static final UriMatcher sURIMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	private SWMatrixCursor mCursor;
	private String[] mColumnNames = { "Column1", "Column2", "Column3" };

	public OwpProvider() {
		mCursor = new SWMatrixCursor(mColumnNames, 1);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {

		Object[] Row1 = { "VMVersion", "OSType", "Dimension" };

		// Row 1 : VM Version, OS Type, 화면 사이즈

		mCursor.addRow(Row1);

		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SWMatrixCursor cursor = new SWMatrixCursor(mColumnNames, 1);

		String uriString = getContext().getApplicationInfo().packageName;
		int type;
		// sURIMatcher is static and shared by concurrent queries, so registration and matching are
		// locked together; addURI repeats the same entry on every call.
		synchronized (sURIMatcher) {
			sURIMatcher.addURI(uriString, "appinfo", APPINFO);
			CONTENT_URI = Uri.parse("content://" + uriString);

			type = sURIMatcher.match(uri);
		}

		String[] col = { "VALUE" };

		// Any URI other than appinfo throws IllegalArgumentException instead of returning an empty
		// cursor.
		switch (type) {
		case APPINFO:
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("APP_VERSION", OWLink.APIVERSION);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Replaces the cursor built earlier with one using the single "VALUE" column.
			cursor = new SWMatrixCursor(col, 1);
			Object[] values = new Object[col.length];
			values[0] = jsonObj.toString();
			cursor.addRow(values);
			break;
		default:
			throw new IllegalArgumentException();
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
