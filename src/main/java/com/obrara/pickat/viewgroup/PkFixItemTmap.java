/*
 * Wraps a map view in a non-interactive frame: touch handling on the map is turned off, and clicks
 * are taken by a separate touch view from the same layout. setOnClickListener sends the listener
 * to that touch view instead of this layout. In the layout editor nothing is inflated, so mMap and
 * mTouchView stay null.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkTMapView;
import com.skt.tmaphot.R;

public class PkFixItemTmap extends RelativeLayout {

    /** context  */
    private Context mContext;

    /** root 레이아웃 */
    private View mRoot;

    /** 맵뷰 */
    public PkTMapView mMap;

    /** 터치 뷰 */
    private View mTouchView;

    boolean mIsclickenable;

    public PkFixItemTmap(Context context) {
        super(context);
        mContext = context;
        if (isInEditMode() == false) {
            InitView();
        }
    }

    public PkFixItemTmap(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (isInEditMode() == false) {
            InitView();
        }
    }

    public PkFixItemTmap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        if (isInEditMode() == false) {
            InitView();
        }
    }

    private void InitView() {
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_fix_item_tmap, null);

        mMap = (PkTMapView) mRoot.findViewById(R.id.Map);
        mTouchView = mRoot.findViewById(R.id.TouchView);

        this.addView(mRoot);

        // The map is told not to handle touch itself, so taps are left to mTouchView.
        mMap.setEnableTouch(false);
    }

    /**
     * Only the touch view gets the listener; this layout's own click listener is never set.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mTouchView.setOnClickListener(l);
    }
}
