/*
 * Queries the external MediaStore images table and closes cursors; releaseCursor skips null
 * cursors and cursors that are already closed.
 */
package com.obrara.pickat.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class ContentResolverUtil
{
	public static Cursor getImageCursor(Context context, String[] projection, String where, String groupBy, String sort)
	{
		// Grouping is spliced into the selection text, relying on the query to wrap the selection
		// in parentheses, so where must be non-null whenever groupBy is given.
		if(groupBy != null)
		{
			where += ") GROUP BY (" + groupBy;
		}
		
		return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, null, sort);
	}
	
	public static void releaseCursor(Cursor cursor)
	{
		if(cursor != null && cursor.isClosed() == false)
		{
			cursor.close();
		}
	}
}
