/*
 * Binds left menu entries to PkLeftMenuListItemView rows that share one click listener, and keeps
 * a reference to the row view created for the first entry.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrara.pickat.data.LeftMenuListItemData;
import com.obrara.pickat.viewgroup.PkLeftMenuListItemView;

import java.util.ArrayList;

public class PkLeftMenuListItemBaseAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LeftMenuListItemData> mData;
    private View.OnClickListener mClickListener;
    private View mFirstItemView;

    public PkLeftMenuListItemBaseAdapter(Context c, ArrayList<LeftMenuListItemData> data, View.OnClickListener l) {
        mContext = c;
        mData = data;
        mClickListener = l;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PkLeftMenuListItemView listItem = null;
        if (convertView == null) {
            listItem = new PkLeftMenuListItemView(mContext);
            convertView = listItem;
            convertView.setOnClickListener(mClickListener);

            if(position == 0) {
                // Recorded only when a new view is made for position 0; a recycled view bound to
                // position 0 does not update it, and the recorded view may later be reused for
                // another entry.
                mFirstItemView = listItem;
            }
        } else {
            listItem = (PkLeftMenuListItemView) convertView;
        }

        // Reset on every bind, so the tag always matches the entry a recycled view currently
        // shows.
        listItem.setTag(position);
        listItem.setData(mData.get(position));
        return convertView;
    }

    public View getFirstItemView() {
        return mFirstItemView;
    }

}
