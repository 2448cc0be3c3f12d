/*
 * Shows the shopping basket as one flat list in which each store header is followed by its
 * products, using two row layouts chosen by isStoreSection. Checking a product adds its total to
 * its parent store's purchase price and locks selection to that store through mSelectedPoiId.
 * Checking a product from another store is refused with a warning dialog. A quantity change
 * adjusts the parent total only while that product is checked. Each change calls
 * notifyDataSetChanged, so getView rebinds the headers with their new totals.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Space;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkStrokeTextView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkPriceQuantityView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * [ 장바구니 Adapter ]
 * - POI 단위로 장바구니 상품을 나타냅니다.
 * - ArrayList<PkBasketItem> 객체에 POI 아이템과 상품 아이템을 순서대로 담아야 합니다.
 */
public class PkBasketProductAdapter extends BaseAdapter {
    
    public static String TAG = PkPoiListAdapter.class.getSimpleName();
    private Context mContext = null;
    private ArrayList<PkBasketItem> mData = null;
    private PkImageLoader mImgLoader = null;
    private View.OnClickListener mClickListener = null;
    /**
     * Id of the only store whose products may be checked, or -1 when no store is locked. It is set
     * on toggle-on and in getView for checked headers, and cleared when a store's last checked
     * product is unchecked.
     */
    private int mSelectedPoiId = -1;
    
    private static final int BASKET_POI_TYPE        = 0;
    private static final int BASKET_PDT_TYPE        = 1;
    /**
     * Two view types let the ListView recycle header and product rows separately, so convertView
     * always matches the layout for its position.
     */
    private static final int TYPE_MAX_COUNT         = BASKET_PDT_TYPE + 1;
    
    private PkOnOffToggleButton.OnOffButtonListener mToggleListener = new PkOnOffToggleButton.OnOffButtonListener() {
        
        @Override
        public void onToggled(View v, boolean isOn) {
            SmartLog.getInstance().d(TAG, ">> onToggled()");
            // 1. 선택된 상품의 객체를 얻어옵니다.
            PkBasketProductItem toggledProduct = (PkBasketProductItem)v.getTag();
            // 2. 선택된 상품의 부모객체를 얻어옵니다.
            PkBasketPOIItem toggledPoi = toggledProduct.getPoiItem();
            
            if (toggledPoi == null) {
                SmartLog.getInstance().e(TAG, "-- return");
                return;
            }
            
            if (isOn) {
                // 같은 POI내의 상품만 선택이 가능합니다.
                if (mSelectedPoiId != -1 && mSelectedPoiId != toggledPoi.getPoiId()) {
                    showDifferentPoiWarningPopup(v);
                    return;
                }
                // The product's total is added to the header before both are marked checked, e.g.
                // 3,000 on a header at 5,000 gives 8,000.
                toggledPoi.addPurchasePrice(toggledProduct.getProductTotalPrice());
                toggledPoi.setCheck(true);
                toggledProduct.setCheck(true);
                
                // Lock selection to this POI so products of other POIs cannot be checked.
                mSelectedPoiId = toggledPoi.getPoiId();
                notifyDataSetChanged();
                
            } else {
                // 토글이 해제되면 가격에서 해당 상품의 금액만큼 제하고
                // 해당 토글된 부모객체 해제
                toggledPoi.addPurchasePrice(toggledProduct.getProductTotalPrice() * -1);
                toggledProduct.setCheck(false);
                
                // The store stays checked, and the lock stays, while any other product of that
                // store is still checked.
                if (!isExistCheckedProduct(toggledPoi.getPoiId())) {
                    toggledPoi.setCheck(false);
                    mSelectedPoiId = -1;
                }
                
                notifyDataSetChanged();
            }
        }
    };
    
    public PkBasketProductAdapter(Context c, ArrayList<PkBasketItem> dataList, PkImageLoader imgLoader, View.OnClickListener l) {
        super();
        mContext = c;
        mData = dataList;
        mImgLoader = imgLoader;
        mClickListener = l;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PkBasketItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Header items use the POI layout and all other items use the product layout.
        return mData.get(position).isStoreSection() ? BASKET_POI_TYPE : BASKET_PDT_TYPE;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PkBasketItem item = mData.get(position);
        
        // A null entry returns convertView unchanged, which is null for a fresh row.
        if (item == null) {
            SmartLog.getInstance().e(TAG, "-- item is null");
            return convertView;
        }
        
        int type = getItemViewType(position);
        ViewHolder holder = null;
        
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch(type) {
            case BASKET_POI_TYPE:
                convertView = inflater.inflate(R.layout.pk_layout_list_item_basket_poi, parent, false);
                break;
            case BASKET_PDT_TYPE:
                convertView = inflater.inflate(R.layout.pk_layout_list_item_basket, parent, false);
                break;
            }
            
            // One holder class serves both layouts; fields whose ids the inflated layout lacks
            // stay null, so each branch below touches only its own layout's fields.
            holder.initView(convertView);
            holder.setOnClickListener(mClickListener);
            convertView.setTag(holder);
            
        } else {
            holder = (ViewHolder) convertView.getTag();
            
        }
        
        if (item.isStoreSection()) {
            // 구매하기 전 단계의 현재 선택한 POI에 해당하는 제품의 모든 합산 금액
            
            // 첫번째 스페이스는 안보이게 처리
            holder.mPOISpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            
            PkBasketPOIItem poiItem = (PkBasketPOIItem)item;
            holder.mPOIName.setText(poiItem.getPoiName());
            holder.mTotalPrice.setText(makeMoneyFormat( String.valueOf(poiItem.getPurchasePrice())));
            
            // 현재 선택이 되어있는 상품이 있다면 POI ID를 고정해놓음.
            if (poiItem.isCheck()) mSelectedPoiId = poiItem.getPoiId();    
        } else {
            // 롱클릭
            convertView.setLongClickable(true);
            
            PkBasketProductItem pdtItem = (PkBasketProductItem)item;
            holder.mPriceQuantity.setProductPrice(pdtItem.getPrice());
            holder.mPriceQuantity.setQuantityText(pdtItem.getQuantity());
            holder.mPdtName.setText(pdtItem.getProductName());
            
            // 금액
            holder.mPrePrice.setText(makeMoneyFormat( String.valueOf(pdtItem.getPrePrice()) ));    // 원금액, 할인전 금액
            holder.mPdtPrice.setText(makeMoneyFormat( String.valueOf(pdtItem.getPrice()) ));        // 현재 금액
            
            holder.mPdtCheckBox.setSelected(pdtItem.isCheck());
            // The product is passed along with the listener so that onToggled can read it from the
            // button's tag.
            holder.mPdtCheckBox.setToggleListener(pdtItem, mToggleListener);
            
            final PkBasketProductItem product = pdtItem;
            // A listener is registered on every bind so that it captures the product now bound to
            // this recycled row.
            holder.mPriceQuantity.registerListener(new PkPriceQuantityView.Listener() {
                
                @Override
                public void onChangeCalled(int price, int quantity) { // price : 현재 제품가격, quantity : 현재 개수
                    SmartLog.getInstance().d(TAG, "++ price = " + price + ", quantity = " + quantity);
                    // 변경하기전
                    int orgPrice = product.getProductTotalPrice();
                    
                    // 그리고 현재 아이템의 가격 입력, 가격 변경
                    product.setQuantity(quantity);
                    
                    // 만약 선택되어 있다면
                    if (product.isCheck()) {
                        // 부모 아이템의 선택된 가격을 변경
                        PkBasketPOIItem updateItem = product.getPoiItem();
                        if (updateItem != null) {
                            // Only the difference is applied, e.g. if the product total moves from
                            // 2,000 to 6,000, 4,000 is added to the store.
                            updateItem.addPurchasePrice(product.getProductTotalPrice() - orgPrice);
                        }
                    }
                    
                    notifyDataSetChanged();
                }
            });
        }
        
        
        return convertView;
    }
    
    private String makeMoneyFormat(String money) {
        // Inserts comma separators into the amount and fills it into the goods_current_price
        // format.
        return String.format(mContext.getString(R.string.goods_current_price), StringUtil.makeStringComma(money));
    }
    
    private boolean isExistCheckedProduct(int poiId) {
        boolean bRet = false;
        
        // Walks every item, skipping headers, looking for a checked product whose parent has the
        // given store id.
        for (PkBasketItem basketItem : mData) {
            if (!(basketItem instanceof PkBasketProductItem))
                continue;
            
            PkBasketProductItem item = (PkBasketProductItem)basketItem;
            if (item.isCheck() && item.getPoiItem() != null && item.getPoiItem().getPoiId() == poiId) {
                bRet = true;
                break;
            }
        }
        
        return bRet;
    }
    
    /**
     * 다른 POI의 항목을 터치했음을 알리는 다이얼로그를 띄운다
     * @param v 터치한 토글버튼 뷰
     */
    private void showDifferentPoiWarningPopup(final View v) {
        PkCustomDialog customDialog = new PkCustomDialog(mContext);
        // The dialog has one confirm button and no second one. Confirm and cancel both unselect
        // the toggle, so it does not look checked after the refusal.
        customDialog.setContentType(1);
        customDialog.setTitle(mContext.getString(R.string.common_alarm));
        customDialog.setContentText(mContext.getString(R.string.select_different_poi_item));
        customDialog.setOneBtnText(mContext.getString(R.string.common_confirm));
        customDialog.setTwoBtnText(null);
        customDialog.setDialogCancelable(true);
        customDialog.setOnDialogButtonListener(new PkCustomDialog.OnDialogButtonListener() {

            @Override
            public void onTwoButtonClick(Object obj) {
            }

            @Override
            public void onOneButtonClick() {
                v.setSelected(false);
            }
        });
        customDialog.setOnCancelDialogListener(new PkCustomDialog.OnCancelDialogListener() {

            @Override
            public void onCancel() {
                v.setSelected(false);
            }
        });
        customDialog.show();
    }
    
    public class ViewHolder {
        Space mPOISpace = null;
        PkTextView mPOIName = null;
        PkTextView mTotalPrice = null;
        PkButton mBuyBtn = null;
        
        PkOnOffToggleButton mPdtCheckBox = null;    // 제품 아이템의 체크박스
        PkTextView mPdtName = null;                 // 제품명
        PkStrokeTextView mPrePrice = null;                // 원금액, 할인전 금액
        PkTextView mPdtPrice = null;                // 할인후 금액(현재금액) 
        PkImageView mPdtImg = null;
        PkPriceQuantityView mPriceQuantity = null;  // 매수설정 버튼 & 최종 금액을 표시해주는 뷰
        
        public void initView(View v) {
            mPOISpace = (Space) v.findViewById(R.id.POISpace);
            mPOIName = (PkTextView) v.findViewById(R.id.POIName);
            mTotalPrice = (PkTextView) v.findViewById(R.id.TotalPrice);
            mBuyBtn = (PkButton) v.findViewById(R.id.BuyBtn);
            
            mPdtCheckBox = (PkOnOffToggleButton) v.findViewById(R.id.ProductCheckBox);
            mPdtName = (PkTextView) v.findViewById(R.id.ProductName);
            mPrePrice = (PkStrokeTextView) v.findViewById(R.id.PrePrice);
            mPdtPrice = (PkTextView) v.findViewById(R.id.Price);
            mPdtImg = (PkImageView) v.findViewById(R.id.ProductImage);
            mPriceQuantity = (PkPriceQuantityView) v.findViewById(R.id.PriceQuantity);
        }
        
        public void setOnClickListener(View.OnClickListener l) {
            // mBuyBtn is null when the layout has no BuyBtn, so only rows that have one get the
            // listener.
            if (mBuyBtn != null) mBuyBtn.setOnClickListener(l);
        }
    }
}
