/*
 * MatrixCursor subclass taking column names and an initial row capacity.
 */
package com.skplanet.openwalletplusservicelib;

import android.database.MatrixCursor;

public class SWMatrixCursor extends MatrixCursor  {

	public SWMatrixCursor(String[] columnNames, int countRows) {
		super(columnNames, countRows);
	}
}
