/*
 * Converts dp to pixels, rounding to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.obrara.pickat.util;

import android.content.res.Resources;

public class DensityUtil  
{
	public static int densityToPixel(Resources resources, float dp) 
	{
		final float scale = resources.getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
