/*
 * Lists the recent search words kept in shared preferences; each stored entry is a search text and
 * a time joined by SEPERATOR. onCreateView hides the header and calls initView, which builds the
 * adapter, adds a footer that opens ListLatestSearchWordActivity with request code 35, and loads
 * the data. When that activity returns RESULT_OK, onActivityResult calls setData again to reload
 * the list. Tapping a row sends a total-search broadcast, records where the tap came from in
 * PkIntentManager and has the host activity run the search. The host activity must be a
 * SearchActivity.
 */
package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.activity.ListLatestSearchWordActivity;
import com.obrara.pickat.activity.SearchActivity;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkListFootViewDelete;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class SearchLatelySearchWordFragment extends PkBaseFragment {

    /**
     * Joins the search text and the time inside each stored entry; setData splits on its last
     * occurrence.
     */
    public static final String SEPERATOR           = ":&:";

    /**
     * One list row. image is always set to 0 by setData, and time is shown as the row's sub-text.
     */
    protected class Data {
        protected int       image;
        protected String    searchText;
        protected String    time;
    }

    private ListView mListView;
    private ListAdapter mListAdapter;
    PkNoResultView mNoResultView;
    /**
     * Read directly by ListAdapter, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Data> mDataArray = new ArrayList<Data>();
    public static SearchLatelySearchWordFragment newInstance() {

        return new SearchLatelySearchWordFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch(requestCode){
            // 35 is the request code the footer click passes to pushForResult. Other codes, and a
            // result other than RESULT_OK, do not reload.
            case 35:
                if(resultCode == Activity.RESULT_OK)
                {
                    setData();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflateView = inflater.inflate(R.layout.pk_activity_search_latest_word, container, false);
        PkHeaderView mHeaderView = (PkHeaderView)inflateView.findViewById(R.id.Header);
        mHeaderView.setVisibility(View.GONE);
        mListView = (ListView)inflateView.findViewById(R.id.ListView);
        // Sets a light grey background and removes the dividers between rows.
        mListView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mListView.setDividerHeight(0);
        mNoResultView = (PkNoResultView)inflateView.findViewById(R.id.NoResultView);
        // Must run after the lookups above, because initView uses mListView and its setData call
        // uses mNoResultView.
        initView();

        return inflateView;
    }

    public void setData(){
        // Clears and notifies first, so the adapter never reports a count for entries that are
        // gone.
        mDataArray.clear();
        mListAdapter.notifyDataSetChanged();

        ArrayList<String> mStringSearchWord = SharedPreferenceManager.getInstance().getLatestSearchWord();
        // A null or empty preference list leaves the list empty and shows the no-result view.
        if(mStringSearchWord != null && !mStringSearchWord.isEmpty()){
            final int size = mStringSearchWord.size();
            Data data;
            for(int i = 0; i < size; i++){
                data = new Data();
                data.image = 0;
                // Every entry must contain SEPERATOR; its last occurrence splits it, so for
                // "a:&:b:&:t" searchText is "a:&:b" and time is "t".
                int sepIndex = mStringSearchWord.get(i).lastIndexOf(SEPERATOR);
                data.searchText = mStringSearchWord.get(i).substring(0, sepIndex);
                data.time = mStringSearchWord.get(i).substring(sepIndex + SEPERATOR.length());
                mDataArray.add(data);
            }
            mNoResultView.setVisibility(View.GONE);
        }else{
            mNoResultView.setVisibility(View.VISIBLE);
        }
        mListAdapter.notifyDataSetChanged();
    }

    private void initView() {

        // The adapter must exist before setData, which notifies it.
        mListAdapter = new ListAdapter(mActivity, R.layout.pk_layout_list_item_search);

        PkListFootViewDelete mPkListFootViewDelete = new PkListFootViewDelete (mActivity);
        mPkListFootViewDelete.setClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "S10");
                // Request code 35 is the one onActivityResult checks to reload the list.
                PkIntentManager.getInstance().pushForResult(getActivity(), ListLatestSearchWordActivity.class, 35, true, true, 0);
            }});

        // The footer is added before setAdapter, which older ListView versions require.
        mListView.addFooterView(mPkListFootViewDelete);
        mListView.setAdapter(mListAdapter);
        // Cast without a check, so any host other than SearchActivity throws here.
        mListView.setOnTouchListener(((SearchActivity)mActivity).mOnListTouchListener);
        setData();
    }

    /**
     * Builds rows straight from mDataArray. getItem and getItemId are not used for lookups; clicks
     * find their entry through the position tag instead.
     */
    private class ListAdapter extends BaseAdapter {

        boolean show = false;
        int showPosition = 0;
        int mListItemLayout = 0;
        private LayoutInflater mInflater;

        public ListAdapter(Context context, int itemLayout) {
            mInflater = LayoutInflater.from(context);
            mListItemLayout = itemLayout;
        }

        @Override
        public int getCount() {
            return mDataArray.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // New rows inflate once, look up their children and store them in a holder on the tag.
            // Recycled rows reuse that holder. Only the text layout and its underline are made
            // visible; the icon and delete layouts keep their visibility from the layout file.
            if (convertView == null) {
                convertView = mInflater.inflate(mListItemLayout, parent, false);
                holder = new ViewHolder();
                holder.mIconListItemLay                         = (ViewGroup)convertView.findViewById(R.id.IconListItemLay);
                holder.mIconListItemLay_Icon                    = (ImageView)holder.mIconListItemLay.findViewById(R.id.IconListItemLayIcon);
                holder.mIconListItemLay_TitleText               = (TextView)holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleText);
                holder.mIconListItemLay_TitleSubText            = (TextView)holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleSubText);
                holder.mTextListItemLay                         = (ViewGroup)convertView.findViewById(R.id.TextListItemLay);
                holder.mTextListItemLay_TitleText               = (TextView)holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleText);
                holder.mTextListItemLay_TitleSubText            = (TextView)holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleSubText);
                holder.mTextListItemContentsUnderLine           = holder.mTextListItemLay.findViewById(R.id.TextListItemContentsUnderLine);
                holder.mDeleteListItemLay                       = (ViewGroup)convertView.findViewById(R.id.DeleteListItemLay);
                holder.mDeleteListItemLay_TitleText             = (TextView)holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayTitleText);
                holder.mDeleteListItemLay_DeleteBtn             = (Button)holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayDeleteBtn);

                holder.mTextListItemLay.setVisibility(View.VISIBLE);
                holder.mTextListItemContentsUnderLine.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Data data = mDataArray.get(position);
            holder.mTextListItemLay_TitleText.setText(data.searchText);
            holder.mTextListItemLay_TitleSubText.setText(data.time);

            holder.index = position;
            // The position is stored again on every bind, so a recycled row reports its current
            // position when clicked, not the one it had when inflated.
            holder.mTextListItemLay.setTag(Integer.valueOf(position));
            holder.mTextListItemLay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The broadcast is sent first, and only receivers holding the named permission
                    // get it; after that the extras are recorded and the search runs.
                    Intent startIntent = new Intent("com.obrara.pickat.action.total_search");
                    mActivity.sendBroadcast(startIntent, "com.obrara.pickat.permission.BroadcastReceiver");
                    int position = (Integer)v.getTag();
                    Data data = mDataArray.get(position);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "S09");
                    // The tapped row's position is passed as a string, as the display order.
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", position + "");

                    mActivity.sendSearchResult(data.searchText, 0);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            int index;

            ViewGroup mIconListItemLay;
            ImageView mIconListItemLay_Icon;
            TextView mIconListItemLay_TitleText;
            TextView mIconListItemLay_TitleSubText;
            ViewGroup mTextListItemLay;
            TextView mTextListItemLay_TitleText;
            TextView mTextListItemLay_TitleSubText;
            View mTextListItemContentsUnderLine;
            ViewGroup mDeleteListItemLay;
            TextView mDeleteListItemLay_TitleText;
            Button mDeleteListItemLay_DeleteBtn;
        }
    }
}
