/*
 * Plain subclass of the platform Gallery that only passes its constructor arguments through,
 * adding no behavior.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class PkGallery extends Gallery {
	
    public PkGallery(Context context) {
        super(context);
    }

    public PkGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
