/*
 * Lays out a flat list of CategoryData as rows of three cells, so each adapter position is one row
 * rather than one category. getView builds a ViewHolder with per-column arrays, paints checkered
 * backgrounds, and fills the cells from data index position * 3 onward. Each cell's icon,
 * background and text colors depend on whether its entry is the last one in the list, the total
 * entry or an ordinary category. Cells past the end of the data are hidden and made unclickable,
 * and each cell forwards clicks to the one shared listener.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrara.pickat.data.CategoryData;
import com.obrara.pickat.data.CategoryIconData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkTotalCategoryGridAdapter extends BaseAdapter {

    public static final String TAG = PkTotalCategoryGridAdapter.class.getSimpleName();
    public static final String TOTAL_CATE_ID = "TOTAL_CATE_ID";
    public static final String ADD_CATE_ID = "ADD_CATE_ID";
    public static final String RECOMMEND_CATE_ID = "RECOMMEND_CATE_ID";
    public static final String INTEREST_CATEGORY = "관심업종";

    public class ViewHolder {
        View[] mItem;
        View[] mColorBg;
        PkImageView[] mCateIconImg;
        PkTextView[] mMainCateText;
        PkTextView[] mSubCateText;
    }

    /**
     * The two cell background colors: opaque pure white and an opaque near-white with every
     * channel at 0xFA.
     */
    public static class ViewBg {
        static final int FF = 0xff;
        static final int FA = 0xfa;
        static final int COLOR_NUM_WHITE = Color.rgb(FF, FF, FF);
        static final int COLOR_NUM_GRAY = Color.rgb(FA, FA, FA);
    }

    Context mContext;
    ArrayList<CategoryData> mData;
    View.OnClickListener mItemClickListener;

    /**
     * Cells per row. The holder arrays, the row math in getCount and the stride of the data index
     * all depend on this value.
     */
    private static final int ITEM_COLUMN = 3;
    private ColorStateList mColorListLargeCateName;
    private ColorStateList mColorListSubCateName;
    private ColorStateList mColorListTotalCateName;

    public PkTotalCategoryGridAdapter(Context context, ArrayList<CategoryData> data,
            View.OnClickListener listener) {

        mContext = context;
        mData = data;

        mItemClickListener = listener;

        Resources res = context.getResources();
        mColorListLargeCateName = res
                .getColorStateList(R.color.pk_selector_text_color_main_lage_category_name);
        mColorListSubCateName = res
                .getColorStateList(R.color.pk_selector_text_color_main_medium_category_name);
        mColorListTotalCateName = res.getColorStateList(R.color.pk_selector_text_color_category_total);
    }

    /**
     * Rounds the category count up to whole rows and returns 0 for null or empty data. For
     * example, 7 entries give 7 % 3 = 1, so the result is 7 / 3 + 1 = 3 rows, with the last row
     * holding a single category.
     */
    @Override
    public int getCount() {
        int dataCount = 0;
        if (mData != null && mData.size() > 0) {
            int totalDataCount = mData.size();
            int colCount = totalDataCount % ITEM_COLUMN;
            if (colCount > 0) {
                dataCount = totalDataCount / ITEM_COLUMN + 1;
            } else {
                dataCount = totalDataCount / ITEM_COLUMN;
            }

        }
        return dataCount;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.pk_layout_list_item_main_tab_category_grid_type, null);

            holder = new ViewHolder();
            holder.mItem = new View[ITEM_COLUMN];
            holder.mColorBg = new View[ITEM_COLUMN];
            holder.mCateIconImg = new PkImageView[ITEM_COLUMN];
            holder.mMainCateText = new PkTextView[ITEM_COLUMN];
            holder.mSubCateText = new PkTextView[ITEM_COLUMN];

            // Column slots 0, 1 and 2 map to the left, center and right cells of the row layout.
            holder.mItem[0] = convertView.findViewById(R.id.ItemLeft);
            holder.mColorBg[0] = convertView.findViewById(R.id.ItemLeftColorBg);
            holder.mCateIconImg[0] = (PkImageView) convertView.findViewById(R.id.CateIconLeft);
            holder.mMainCateText[0] = (PkTextView) convertView.findViewById(R.id.MainCateLeft);
            holder.mSubCateText[0] = (PkTextView) convertView.findViewById(R.id.SubCateLeft);

            holder.mItem[1] = convertView.findViewById(R.id.ItemCenter);
            holder.mColorBg[1] = convertView.findViewById(R.id.ItemCenterColorBg);
            holder.mCateIconImg[1] = (PkImageView) convertView.findViewById(R.id.CateIconCenter);
            holder.mMainCateText[1] = (PkTextView) convertView.findViewById(R.id.MainCateCenter);
            holder.mSubCateText[1] = (PkTextView) convertView.findViewById(R.id.SubCateCenter);

            holder.mItem[2] = convertView.findViewById(R.id.ItemRight);
            holder.mColorBg[2] = convertView.findViewById(R.id.ItemRightColorBg);
            holder.mCateIconImg[2] = (PkImageView) convertView.findViewById(R.id.CateIconRight);
            holder.mMainCateText[2] = (PkTextView) convertView.findViewById(R.id.MainCateRight);
            holder.mSubCateText[2] = (PkTextView) convertView.findViewById(R.id.SubCateRight);

            for (int i = 0; i < ITEM_COLUMN; i++) {
                // ListView items click event으로 처리
                holder.mItem[i].setOnClickListener(mItemClickListener);
            }
            // ListViem item click event 처리를 위하여 false로 설정
            convertView.setClickable(false);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // gird item background color 설정
        if (position % 2 == 0) {
            // Columns alternate colors and each row flips the pattern, giving a checkerboard: even
            // rows are white-gray-white and odd rows are gray-white-gray.
            holder.mItem[0].setBackgroundColor(ViewBg.COLOR_NUM_WHITE);
            holder.mItem[1].setBackgroundColor(ViewBg.COLOR_NUM_GRAY);
            holder.mItem[2].setBackgroundColor(ViewBg.COLOR_NUM_WHITE);
        } else {
            holder.mItem[0].setBackgroundColor(ViewBg.COLOR_NUM_GRAY);
            holder.mItem[1].setBackgroundColor(ViewBg.COLOR_NUM_WHITE);
            holder.mItem[2].setBackgroundColor(ViewBg.COLOR_NUM_GRAY);
        }

        // grid item contents setting
        int dataIndex = position * ITEM_COLUMN;
        // dataIndex advances once per filled cell. For example, row 2 reads entries 6, 7 and 8,
        // but with only 7 entries just entry 6 fills it and the other two cells are left blank.
        int dataTotalSize = mData.size();
        for (int i = 0; i < ITEM_COLUMN; i++) {
            CategoryData item = null;

            if (dataIndex < dataTotalSize) {
                item = mData.get(dataIndex++);

                // Visibility is restored on each bind because a recycled row may have hidden these
                // views while they served as blank cells.
                holder.mMainCateText[i].setVisibility(View.VISIBLE);
                holder.mSubCateText[i].setVisibility(View.VISIBLE);
                holder.mCateIconImg[i].setVisibility(View.VISIBLE);

                // For type 2 entries, the parent name is shown above, followed by " >" unless it
                // equals the INTEREST_CATEGORY label, and the line is hidden when that name is
                // empty. Every other type hides this line.
                if (item.getCateType() == 2) {
                    SmartLog.getInstance().w(TAG, "sub category ");
                    String curLName = item.mLName;
                    if (StringUtil.isNull(curLName)) {
                        holder.mMainCateText[i].setVisibility(View.GONE);
                    } else {
                        holder.mMainCateText[i].setVisibility(View.VISIBLE);
                        // 관심업종은 " >" 없이 표시
                        if(INTEREST_CATEGORY.equals(curLName)) {
                            holder.mMainCateText[i].setText(item.mLName);
                        } else {
                            holder.mMainCateText[i].setText(item.mLName + " >");
                        }
                    }
                } else {
                    SmartLog.getInstance().w(TAG, "main category ");
                    holder.mMainCateText[i].setVisibility(View.GONE);
                }

                holder.mSubCateText[i].setText(item.mName);

                // dataIndex has already been incremented, so this branch matches the final entry
                // in the list. That entry is drawn with the add icon, the add background and the
                // normal text colors, whatever its id or type.
                if (dataIndex == dataTotalSize) {
                    holder.mCateIconImg[i]
                            .setImageResource(R.drawable.pk_selector_cate_sel_btn_add);
                    holder.mColorBg[i]
                            .setBackgroundResource(R.drawable.pk_selector_bg_color_category_add);

                    holder.mMainCateText[i].setTextColor(mColorListLargeCateName);
                    holder.mSubCateText[i].setTextColor(mColorListSubCateName);

                } else if (item.mId.equals(TOTAL_CATE_ID)) {
                    // The total entry shows no icon and uses the total selector for both of its
                    // texts.
                    holder.mCateIconImg[i].setImageBitmap(null);
                    holder.mColorBg[i]
                            .setBackgroundResource(R.drawable.pk_selector_bg_color_category_total);

                    holder.mMainCateText[i].setTextColor(mColorListTotalCateName);
                    holder.mSubCateText[i].setTextColor(mColorListTotalCateName);

                } else {
                    holder.mMainCateText[i].setTextColor(mColorListLargeCateName);
                    holder.mSubCateText[i].setTextColor(mColorListSubCateName);

                    int imageAndBg[] = null;
                    String itemId = item.mId;
                    // An id with a hyphen after its first character is looked up as a
                    // sub-category, and any other id as a top-level one. Index 0 of the result is
                    // the icon resource and index 1 the background resource. Only positive values
                    // are applied, so a zero leaves that view unchanged in this bind.
                    if(itemId.indexOf("-")>0) {
                        imageAndBg = CategoryIconData.getCateListSubImageAndBg(itemId);
                    }else {
                        imageAndBg = CategoryIconData.getCateListImageAndBg(itemId);
                    }
                    if (imageAndBg[0] > 0) {
                        holder.mCateIconImg[i].setImageResource(imageAndBg[0]);
                    }
                    if (imageAndBg[1] > 0) {
                        holder.mColorBg[i].setBackgroundResource(imageAndBg[1]);
                    }
                }

                // The shared click listener reads the item from this tag. Blank cells get null and
                // are not clickable.
                holder.mItem[i].setTag(item);
                holder.mItem[i].setClickable(true);
            } else {
                // INVISIBLE rather than GONE keeps blank cells taking their share of the row
                // width. Background resource 0 removes any selector set by an earlier bind.
                holder.mMainCateText[i].setVisibility(View.INVISIBLE); // 사용 안하는 View는 사라지게
                // 처리
                holder.mSubCateText[i].setVisibility(View.INVISIBLE);
                holder.mCateIconImg[i].setVisibility(View.INVISIBLE);
                holder.mColorBg[i].setBackgroundResource(0);
                holder.mItem[i].setTag(null);
                holder.mItem[i].setClickable(false);
            }
        }

        return convertView;
    }

}
