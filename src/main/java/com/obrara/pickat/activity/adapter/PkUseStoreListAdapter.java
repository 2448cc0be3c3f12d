/*
 * Binds PoiData entries to rows that show a store name and address, reusing a Holder kept in each
 * row view's tag. Rows reached for the first time while scrolling slide up from below.
 * notifyDataSetChanged resets that tracking, so refreshed data animates again.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkUseStoreListAdapter extends BaseAdapter {

    public static String TAG = PkUseStoreListAdapter.class.getSimpleName();

    private Context mContext;
    private ArrayList<PoiData> mData;

    /**
     * Animation settings: 600 ms, with a Y offset going from 1.0 to 0.0 of the row's own height,
     * which slides the row up from one row below.
     */
    private int ANI_DURATION = 600;
    private float ANI_VALUE_0_0f = 0.f;
    private float ANI_VALUE_1_0f = 1.f;
    private int mLastPosition = 0;

    public PkUseStoreListAdapter(Context context, ArrayList<PoiData> data) {

        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;

        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater)mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.pk_layout_list_item_useable_poi, parent, false);

            holder = new Holder();
            holder.mItemLay = convertView.findViewById(R.id.ItemLay);
            holder.mName = (PkTextView)convertView.findViewById(R.id.Name);
            holder.mAddr = (PkTextView)convertView.findViewById(R.id.Addr);
            holder.mMapBtn = convertView.findViewById(R.id.MapBtn);

            convertView.setTag(holder);

        } else {
            holder = (Holder)convertView.getTag();
        }

        PoiData data = mData.get(position);
        // For a null entry the text update is skipped, but the row is still passed to the
        // animation step.
        if (data != null) {
            holder.mName.setText(data.mName);
            holder.mAddr.setText(data.mAddress);

        }

        startAnimation(convertView, position);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Resets the mark before the list redraws, so rows after the first slide in again as they
        // appear. Position 0 never animates because it is never greater than the mark.
        mLastPosition = 0;
        super.notifyDataSetChanged();
    }

    private void startAnimation(View convertView, int position) {
        // Only positions past the highest animated one move. For example, after rows 0 to 4 have
        // been shown, row 5 animates and becomes the mark, while scrolling back to row 3 does not
        // animate it.
        if (position > mLastPosition) {
            TranslateAnimation animationTranSlate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, ANI_VALUE_0_0f, Animation.RELATIVE_TO_SELF,
                    ANI_VALUE_0_0f, Animation.RELATIVE_TO_SELF, ANI_VALUE_1_0f,
                    Animation.RELATIVE_TO_SELF, ANI_VALUE_0_0f);
            animationTranSlate.setDuration(ANI_DURATION);
            convertView.startAnimation(animationTranSlate);
            mLastPosition = position;
        }
    }

    class Holder {
        public View mItemLay;
        public PkTextView mName;
        public PkTextView mAddr;
        public View mMapBtn;
    }
}
