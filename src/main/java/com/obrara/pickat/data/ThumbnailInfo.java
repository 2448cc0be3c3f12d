/*
 * Groups an image id, an ImageView and a path, all set by the constructor.
 */
package com.obrara.pickat.data;

import android.widget.ImageView;

public class ThumbnailInfo {
	public int imageId;
	public ImageView imageView;
	public String path;
	
	public ThumbnailInfo(int imageId, ImageView imageView, String path) {
		this.imageId = imageId;
		this.imageView = imageView;
		this.path = path;
	}
}
