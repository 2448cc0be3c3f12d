package com.obrara.pickat.view.util.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cysanix.Tmap.TMapMarkerItem;

/**
 * A map pin with a normal and a selected picture; setSelect picks the one it shows.
 */
public class PkMarkerItem extends TMapMarkerItem {

	private final Bitmap mNormalIcon;
	private final Bitmap mSelectIcon;

	public PkMarkerItem(Resources res, int normalIconId, int selectIconId) {
		mNormalIcon = BitmapFactory.decodeResource(res, normalIconId);
		mSelectIcon = BitmapFactory.decodeResource(res, selectIconId);
		setIcon(mNormalIcon);
	}

	public void setSelect(boolean select) {
		setIcon(select ? mSelectIcon : mNormalIcon);
	}
}
