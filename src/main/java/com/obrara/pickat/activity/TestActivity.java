/*
 * Lists four goods-related activities by their simple class names and opens the tapped one through
 * PkIntentManager.push. mClassArray serves as both the adapter's data and the click lookup, so one
 * list position indexes both. No intent data or network listener is used.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class TestActivity extends PkBaseActivity implements PkActivityInterface {

    private ArrayList<ClassMap> mClassArray = new ArrayList<TestActivity.ClassMap>();
    private ListAdapter mAdapter = null;

    PkListView mChildListView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set up; setIntentData and initNetworkListener have nothing to do
        // here.
        initActivityLayout();
    }

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_test);

        mChildListView = (PkListView) findViewById(R.id.ListView);

        initAdapter();
    }

    @Override
    public void setIntentData() {

    }

    @Override
    public void initNetworkListener() {

    }
    private void initAdapter() {
        mAdapter = new ListAdapter(this);
        // The labels come from getSimpleName, so each row shows the bare class name.
        mClassArray.add(new ClassMap(GoodsListActivity.class.getSimpleName().toString(), GoodsListActivity.class));
        mClassArray.add(new ClassMap(GoodsInfoActivity.class.getSimpleName().toString(), GoodsInfoActivity.class));
        mClassArray.add(new ClassMap(GoodsUseStoreListActivity.class.getSimpleName().toString(), GoodsUseStoreListActivity.class));
        mClassArray.add(new ClassMap(GoodsPurchaseActivity.class.getSimpleName().toString(), GoodsPurchaseActivity.class));
        // The adapter is attached only after mClassArray is filled, so getCount reports all four
        // entries on the first layout.
        mChildListView.setAdapter(mAdapter);
        mChildListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posiion, long id) {
                // The position picks the class to launch. The lookup reads mClassArray directly
                // rather than calling getItem, which returns null.
                PkIntentManager.getInstance().push(TestActivity.this, mClassArray.get(posiion).className, true);
            }
        });
    }

    private class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mClassArray.size();
        }

        @Override
        public Object getItem(int position) {
            // Nothing calls these in this file; the click handler and getView work from the
            // position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled: a new row is inflated once and its title view kept in the
            // tag, and a reused row just has its text replaced.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.pk_layout_list_item_sample2, parent, false);
                holder = new ViewHolder();
                holder.mTitle = (PkTextView) convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTitle.setText(mClassArray.get(position).simpleName);

            return convertView;
        }

        private class ViewHolder {
            PkTextView mTitle;
            int index;
        }
    }

    /**
     * Pairs the label shown in the list with the Activity class pushed when that row is tapped.
     */
    protected class ClassMap {

        protected String simpleName;
        protected Class<?> className;

        public ClassMap(String tagName, Class<?> cls) {
            simpleName = tagName;
            className = cls;
        }

    }
}
