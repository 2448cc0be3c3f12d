/*
 * Shows product rows in a list, one PkProductListItemView per row, fed from a list whose entries
 * are maps from Integer keys to ProductsPoiLandingData, each passed whole to its row view. Row
 * views are created once and then recycled; the constructor's click listener is attached only when
 * a view is created, and a recycled view keeps it. Each time a row further down than any shown
 * before is bound, it plays a slide-in animation, so scrolling back up or rebinding a row already
 * seen does not animate.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.obrara.pickat.data.ProductsPoiLandingData;
import com.obrara.pickat.viewgroup.PkProductListItemView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
* 고메 상품 어댑터
*/
public class PkGomeProductAdapter extends BaseAdapter {
    
    public final String TAG = PkGomeProductAdapter.class.getSimpleName();
    
    private Context mContext = null;
    private ArrayList<HashMap<Integer, ProductsPoiLandingData>> mProductList = null;
    private View.OnClickListener mClickListener = null;
    /**
     * Starts at -1 so that position 0 also animates the first time it is shown.
     */
    private int mLastPosition = -1;  // 마지막 position 위치값 저장
    
    /**
     * @param c 부모 Context
     * @param dataList 상품 데이터 리스트
     * @param listener OnClickListener 이벤트
     */
    public PkGomeProductAdapter(final Context c, final ArrayList<HashMap<Integer,ProductsPoiLandingData>> dataList, View.OnClickListener listener){
        mContext = c;
        mProductList = dataList;
        mClickListener = listener;
    }
    
    @Override
    public int getCount() {
        return mProductList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    /**
     * 리스트 아이템으로 PkProductListItemView를 사용합니다.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder holder = null;
        PkProductListItemView productListItem = null;
        if(convertView == null){
            
            productListItem = new PkProductListItemView(mContext);
            convertView = productListItem;
            
            // OnClickListener 는 생성자에서 전달받습니다.
            convertView.setOnClickListener(mClickListener);
            
            holder = new ViewHolder();
            holder.initView(convertView);
            holder.setOnClickListener(mClickListener);
            
            convertView.setTag(holder);
            
        }else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled view is the row view itself, so it is cast back rather than looked up
            // through the holder.
            productListItem = (PkProductListItemView) convertView;
        }
        
        HashMap<Integer, ProductsPoiLandingData> mapData = mProductList.get(position);
        productListItem.setProductData(mapData);
        startAnimation(convertView, position);
        
        return convertView;
    }
    
    /**
     * 동적인 리스트 생성하며 애니메이션 구현
     * @param convertView 현재 View
     * @param position 리스트 position
     */
    private void startAnimation(View convertView, int position) {
        // Example: binding positions 0, 1 and 2 animates each and leaves mLastPosition at 2;
        // scrolling back to 1 does nothing, and only position 3 or higher animates again. The
        // value is never lowered.
        if(position > mLastPosition){
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom_ani);
            convertView.startAnimation(animation);
            mLastPosition = position;
        }
    }

    /**
    * 뷰홀더
    */
    public class ViewHolder{
        public void initView(View view){}
        public void setOnClickListener(View.OnClickListener listener){}
    }
}
