/*
 * Subclass of HorizontalScrollView that only forwards the three standard constructors, for code
 * and layout inflation, and leaves all scrolling behavior to the base class.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class PkHorizontalScrollView extends HorizontalScrollView {

    public PkHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PkHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkHorizontalScrollView(Context context) {
        super(context);
    }

}
