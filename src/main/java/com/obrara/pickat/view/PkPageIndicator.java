/*
 * Page-indicator contract: follows a ViewPager's page changes, binds to one at a start position
 * and forwards events to another listener.
 */
package com.obrara.pickat.view;

import android.support.v4.view.ViewPager;

public interface PkPageIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager view);

	public void setViewPager(ViewPager view, int initialPosition);

	public void setCurrentItem(int item);

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	public void notifyDataSetChanged();
}
