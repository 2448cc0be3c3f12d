/*
 * Shows two products side by side in one row, filling each column from a map keyed 0 and 1.
 * InitView looks up the same child ids inside each column layout and stores them in parallel
 * arrays indexed by column, and every later step uses that index. setProductData either fills a
 * column with setColumnData and then adjusts its title margin with updateView, or shows the
 * no-product overlay when the key is missing. Each product is stored as its column's tag, so a
 * listener set through setOnClickListener can read the product from the clicked column. Several
 * steps are posted to run later on the UI thread, so that line counts reflect newly set text.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.data.ProductsPoiLandingData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkStrokeTextView;
import com.obrara.pickat.view.PkTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.Date;
import java.util.HashMap;

public class PkProductListItemView extends RelativeLayout {
    public static final String TAG = PkProductListItemView.class.getSimpleName();
    /**
     * Number of columns per row. It sizes every per-column array and bounds the key loop in
     * setProductData.
     */
    private static final int KEY_SIZE = 2;

    private Context mContext = null;
    private ImageLoader mImgLoader = ImageLoader.getInstance();
    private OnClickListener mOnClickListener = null;
    private View[] mLay = new View[KEY_SIZE];
    private PkImageView[] mThumbnail = new PkImageView[KEY_SIZE];
    private RelativeLayout[] mLabelLay = new RelativeLayout[KEY_SIZE];
    private PkTextView[] mLabelText = new PkTextView[KEY_SIZE];
    private PkTextView[] mAdminText = new PkTextView[KEY_SIZE];
    private PkTextView[] mPdtTitle = new PkTextView[KEY_SIZE];
    private PkStrokeTextView[] mPriceOrg = new PkStrokeTextView[KEY_SIZE];
    private PkTextView[] mPriceDsc = new PkTextView[KEY_SIZE];
    private PkImageView[] mBasketBtn = new PkImageView[KEY_SIZE];
    private RelativeLayout[] mNoProductLay = new RelativeLayout[KEY_SIZE];
    private RelativeLayout[] mSoldOutLay = new RelativeLayout[KEY_SIZE];

    /**
     * Thumbnail load options: a placeholder drawable while loading, memory and disk caching, EXIF
     * orientation honored, and a 300 ms delay before each load starts.
     */
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.fffff)
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .considerExifParams(true)
    .delayBeforeLoading(300)
    .build();

    public PkProductListItemView(Context context){
        super(context);
        mContext = context;
        InitView();
    }

    public PkProductListItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        InitView();
    }

    public PkProductListItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mContext = context;
        InitView();
    }

    private void InitView(){
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vRoot = layoutInflater.inflate(R.layout.pk_layout_list_item_goods_list, null);

        mLay[0] = vRoot.findViewById(R.id.LayOne);
        mLay[1] = vRoot.findViewById(R.id.LayTwo);

        mThumbnail[0] = (PkImageView)mLay[0].findViewById(R.id.GoodImageView);
        mThumbnail[1] = (PkImageView)mLay[1].findViewById(R.id.GoodImageView);

        mLabelLay[0] = (RelativeLayout)mLay[0].findViewById(R.id.LabelLay);
        mLabelLay[1] = (RelativeLayout)mLay[1].findViewById(R.id.LabelLay);

        mLabelText[0] = (PkTextView)mLay[0].findViewById(R.id.LabelText);
        mLabelText[1] = (PkTextView)mLay[1].findViewById(R.id.LabelText);

        mAdminText[0] = (PkTextView)mLay[0].findViewById(R.id.AdminLabel);
        mAdminText[1] = (PkTextView)mLay[1].findViewById(R.id.AdminLabel);

        mPdtTitle[0] = (PkTextView)mLay[0].findViewById(R.id.ProductTitle);
        mPdtTitle[1] = (PkTextView)mLay[1].findViewById(R.id.ProductTitle);

        mPriceOrg[0] = (PkStrokeTextView)mLay[0].findViewById(R.id.PriceOrg);
        mPriceOrg[1] = (PkStrokeTextView)mLay[1].findViewById(R.id.PriceOrg);

        mPriceDsc[0] = (PkTextView)mLay[0].findViewById(R.id.PriceDsc);
        mPriceDsc[1] = (PkTextView)mLay[1].findViewById(R.id.PriceDsc);

        mBasketBtn[0] = (PkImageView)mLay[0].findViewById(R.id.BasketBtn);
        mBasketBtn[1] = (PkImageView)mLay[1].findViewById(R.id.BasketBtn);

        mNoProductLay[0] = (RelativeLayout)mLay[0].findViewById(R.id.NoProductLay);
        mNoProductLay[1] = (RelativeLayout)mLay[1].findViewById(R.id.NoProductLay);

        mSoldOutLay[0] = (RelativeLayout)mLay[0].findViewById(R.id.ProductStatusLay);
        mSoldOutLay[1] = (RelativeLayout)mLay[1].findViewById(R.id.ProductStatusLay);

        // Both no-product overlays start hidden. showReadyProduct shows an overlay and
        // setColumnData hides it again.
        mNoProductLay[0].setVisibility(View.GONE);
        mNoProductLay[1].setVisibility(View.GONE);

        addView(vRoot);
    }

    /**
     * Hands the listener to the two column views instead of this row. The clicked view is
     * therefore a column, whose tag holds its product, or null when the column is empty.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener){
        mOnClickListener = clickListener;

        if(mLay[0] != null){
            mLay[0].setOnClickListener(mOnClickListener);
        }
        if(mLay[1] != null){
            mLay[1].setOnClickListener(mOnClickListener);
        }
    }

    public void setProductData(HashMap<Integer, ProductsPoiLandingData> mapData){
        if(mapData == null){
            SmartLog.getInstance().e(TAG, "-- data is null");
            return;
        }

        // Only keys 0 and 1 are read; other keys are ignored. For example, a map holding only key
        // 1 fills column 1 and puts the no-product overlay over column 0.
        for(int i = 0; i<KEY_SIZE ; i++){
            if(mapData.containsKey(i)){
                ProductsPoiLandingData pdtData = mapData.get(i);
                setColumnData(pdtData, i);
                updateView(pdtData, i);
            }
            else{
                showReadyProduct(i);
            }
        }
    }

    private void setColumnData(ProductsPoiLandingData pdtData, final int key){
        mNoProductLay[key].setVisibility(View.GONE);

        if(mLay[key] != null)
            mLay[key].setTag(pdtData);

        // A null or empty URL cancels any image load still pending for this thumbnail and clears
        // the image, so the column does not keep showing a picture from earlier data. Both
        // branches are posted to the thumbnail's queue.
        if(pdtData.image_url != null && !pdtData.image_url.isEmpty()){
            final ProductsPoiLandingData pdt = pdtData;
            mThumbnail[key].post(
                new Runnable() {
                    @Override
                    public void run() {
                        mThumbnail[key].setImagedUrl(pdt.image_url, mOptions, mImgLoader, true);
                    }
                });
        }
        else{
            mThumbnail[key].post(
                new Runnable() {
                    @Override
                    public void run() {
                        if(mImgLoader.isInited())
                            mImgLoader.cancelDisplayTask(mThumbnail[key]);
                        mThumbnail[key].setImageDrawable(null);
                    }
                });
        }

        mPdtTitle[key].setText(pdtData.title);
        mPriceOrg[key].setText(StringUtil.makePriceFormat(mContext, pdtData.orig_price));
        // The won unit 원 is stripped from the formatted sale price, the number is wrapped in bold,
        // and the unit is appended after the closing tag, so only the digits render bold.
        String priceDsc = "<B>" + StringUtil.makePriceFormat(mContext, pdtData.sale_price).replace("원", "") + "</B>원";
        mPriceDsc[key].setText(Html.fromHtml(priceDsc));

        // The benefit text fills the admin label when present; otherwise the label is removed from
        // the layout.
        String adminLabel = pdtData.benefit;
        if(adminLabel != null && !adminLabel.isEmpty()){
            mAdminText[key].setVisibility(View.VISIBLE);
            mAdminText[key].setText(adminLabel);
        }
        else{
            mAdminText[key].setVisibility(View.GONE);
        }

        mLabelLay[key].setVisibility(View.VISIBLE);

        // Choosing the label: 1 to 99 items left shows the remain-count label. Otherwise a
        // non-null sell end date decides, and with neither the label is hidden. For example,
        // max_count 100 with sold_count 95 leaves 5 and shows the remain label. With 0 sold, 100
        // are left, so the date check runs instead.
        long remainCnt = pdtData.max_count - pdtData.sold_count;
        if(remainCnt>0 && remainCnt<=99){
            mLabelLay[key].setBackgroundResource(R.drawable.ico_label_remain);
            setLabelText(key, String.format(mContext.getString(R.string.remain_count), remainCnt));
        }
        else{
            if(pdtData.sell_end_at != null){
                setRemainDate(key, pdtData.sell_end_at);
            }
            else{
                mLabelLay[key].setVisibility(View.GONE);
            }
        }
        // The sold-out overlay appears only when exactly zero remain. A negative difference leaves
        // it hidden.
        mSoldOutLay[key].setVisibility((remainCnt == 0)?View.VISIBLE:View.GONE);
    }

    /**
     * Reads the day-of-month field of the Date returned by DateUtil.getRemainDateFromNow as the
     * day count. A value of 0 shows the end-today label, 1 to 7 shows "D-n" (3 gives "D-3"), and
     * any other value hides the label.
     */
    private void setRemainDate(final int key, Date endDate){
        Date remainDate = DateUtil.getRemainDateFromNow(endDate);
        SmartLog.getInstance().w(TAG, "++ remainDate.getDate() = "+remainDate.getDate());

        if(remainDate.getDate() == 0){
            mLabelLay[key].setBackgroundResource(R.drawable.ico_label_deadline);
            setLabelText(key,mContext.getString(R.string.end_today));
        }
        else{
            if(remainDate.getDate() > 0 && remainDate.getDate() <= 7){
                mLabelLay[key].setBackgroundResource(R.drawable.ico_label_dday);
                setLabelText(key, "D-"+remainDate.getDate());
            }
            else{
                mLabelLay[key].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the overlay and clears the tag, so a click on this column carries no product. The
     * column's other child views are not reset here.
     */
    private void showReadyProduct(int key){
        SmartLog.getInstance().d(TAG, ">> showReadyProduct() "+key);

        mNoProductLay[key].setVisibility(View.VISIBLE);
        mLay[key].setTag(null);
    }

    /**
     * A label that wraps to two or more lines drops to 12 dip, otherwise it uses 15 dip. The check
     * is posted because the line count only reflects the new text after it has been laid out.
     */
    private void setLabelText(final int key, String text){
        mLabelText[key].setText(text);
        mLabelText[key].post(
            new Runnable() {
                @Override
                public void run() {
                    if(mLabelText[key].getLineCount() >= 2){
                        mLabelText[key].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    }
                    else{
                        mLabelText[key].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }
                }
            });
    }

    /**
     * Sets the title's bottom margin from its line count and the benefit text. Two or more lines
     * give 4 dp, one line without a benefit gives 23 dp, and one line with a benefit gives 14 dp.
     * The dp value is scaled by screen density and rounded, so 14 dp at density 3.0 becomes 42 px.
     */
    private void updateView(final ProductsPoiLandingData data, final int key){
        mPdtTitle[key].post(
            new Runnable() {
                @Override
                public void run() {
                    int line = mPdtTitle[key].getLineCount();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPdtTitle[key].getLayoutParams();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int bottomMargin = 23;
                    if(line >= 2){
                        bottomMargin = 4;
                    }
                    else if(data.benefit == null || data.benefit.isEmpty()){
                        bottomMargin = 23;
                    }
                    else{
                        bottomMargin = 14;
                    }
                    params.bottomMargin = Math.round(bottomMargin*dm.density);
                    mPdtTitle[key].setLayoutParams(params);
                }
            });
    }
}
