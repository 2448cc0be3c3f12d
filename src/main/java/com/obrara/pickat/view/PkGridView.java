/*
 * Subclass of GridView that forwards the three standard constructors unchanged and adds no
 * behavior of its own.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PkGridView extends GridView {

    public PkGridView(Context context) {
        super(context);
    }

    public PkGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
