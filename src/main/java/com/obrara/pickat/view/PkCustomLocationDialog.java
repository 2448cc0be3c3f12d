/*
 * Builds a title-less dialog on a transparent window that shows a title, a content line, up to two
 * buttons and a single-choice list of location names. Each name is wrapped in a LocationData whose
 * selected flag drives the row's check icon and text color; tapping a row updates those flags and
 * mSelectLocName, then redraws the list. Both buttons dismiss the dialog before notifying the
 * listener, and the right button hands over the currently selected name, which is null when
 * nothing is chosen. All views are looked up once in the constructor, and callers set texts and
 * the list before show().
 */
package com.obrara.pickat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;

import com.obrara.pickat.util.StringUtil;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkCustomLocationDialog {
    
    public static final int TYPE_CONTENT_DIALOG_LIST = 0;
    public static final int TYPE_CONTENT_DIALOG_TEXT = 1;

    public static interface OnListDialogButtonListener {
        public void onListClick(int position);
    }
    
    public static interface OnDialogButtonListener {
        public void onOneButtonClick(Object obj);
        public void onTwoButtonClick(Object obj);
    }
    
    Context mContext;
    /**
     * One row of the list: the shown name and whether it is the selected row.
     */
    private class LocationData {
        String mTitle;
        boolean mIsSelect;
    }
    
    /**
     * Backing data for the adapter; setListView refills it and row clicks rewrite its flags, so at
     * most one entry has mIsSelect set after any tap.
     */
    ArrayList<LocationData> mLocationTextArray = new ArrayList<LocationData>();
    
    Dialog mDialog;
    ViewGroup mTextType;
    PkTextView mTitleTextView;
    PkTextView mContentTextView;
    PkButton mLeftBtn, mRightBtn;
    ViewGroup mListType;
    PkListView mListView;
    ViewGroup mBtnLay;
    
    OnDialogButtonListener mOnDialogButtonListener;
    ListAdapter mListAdapter;
    /**
     * Name of the selected row, or null after the selected row is tapped again; this is what
     * onTwoButtonClick receives.
     */
    String mSelectLocName;
    
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            
            // The left button reports the clicked View itself, the right one the selected name;
            // with no listener set, a click only closes the dialog.
            switch (v.getId()) {
            case R.id.LeftBtn:
                mDialog.dismiss();
                if(mOnDialogButtonListener != null)
                    mOnDialogButtonListener.onOneButtonClick(v);
                break;
            case R.id.RightBtn:
                mDialog.dismiss();
                if(mOnDialogButtonListener != null)
                    mOnDialogButtonListener.onTwoButtonClick(mSelectLocName);
                break;
            }
            
        }
    };
    
    public PkCustomLocationDialog(Context context) {
        
        mContext = context;
        
        mDialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, and the transparent
        // background replaces the default dialog frame so only the layout's own drawing shows.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.pk_layout_dialog_location);
        
        mTextType = (ViewGroup) mDialog.findViewById(R.id.TextType);
        mTitleTextView = (PkTextView)mDialog.findViewById(R.id.TitleTextView);
        mContentTextView = (PkTextView)mDialog.findViewById(R.id.ContentTextView);
        mLeftBtn = (PkButton)mDialog.findViewById(R.id.LeftBtn);
        mRightBtn = (PkButton)mDialog.findViewById(R.id.RightBtn);
        
        mLeftBtn.setOnClickListener(mOnClickListener);
        mRightBtn.setOnClickListener(mOnClickListener);
        
        mListType = (ViewGroup) mDialog.findViewById(R.id.ListType);
        mListView = (PkListView) mDialog.findViewById(R.id.ListView);
        
        mBtnLay = (ViewGroup) mDialog.findViewById(R.id.BtnLay);
        
    }
    
    public void setTitle(String title) {
        if(!StringUtil.isNull(title))
            mTitleTextView.setText(title);
    }
    
    public void setContentText(String content) {
        if(!StringUtil.isNull(content))
            mContentTextView.setText(content);
    }
    
    /**
     * A missing text hides the whole button bar mBtnLay, not just the left button; the text is
     * still applied either way.
     */
    public void setOneBtnText(String title) {
        if(StringUtil.isNull(title))
            mBtnLay.setVisibility(View.GONE);
        
        mLeftBtn.setText(title);
    }
    
    /**
     * Unlike setOneBtnText, a missing text hides only the right button.
     */
    public void setTwoBtnText(String title) {
        if(StringUtil.isNull(title))
            mRightBtn.setVisibility(View.GONE);
        
        mRightBtn.setText(title);
    }
    
    public void setDialogCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void show() {
        mDialog.show();
    }
    
    public void dismiss() {
        mDialog.dismiss();
        mDialog = null;
    }
    
    public void setOnDialogButtonListener(OnDialogButtonListener listener) {
        mOnDialogButtonListener = listener;
    }
    
    /**
     * Replaces the list with textData, every row starting unselected, and sets a new adapter each
     * time; mSelectLocName is not reset here and keeps any earlier choice.
     */
    public void setListView(ArrayList<String> textData) {
        mLocationTextArray.clear();
        
        // Zero divider height removes the gaps between rows.
        mListView.setDividerHeight(0);
        
        int size = textData.size();
        for(int i = 0; i < size; i++) {
            LocationData item = new LocationData();
            item.mIsSelect = false;
            item.mTitle = textData.get(i);
            mLocationTextArray.add(item);
        }
        
        mListAdapter = new ListAdapter(mContext, R.layout.pk_layout_list_item_dialog_location);
        mListView.setAdapter(mListAdapter);
    }
    
    /**
     * Reads the outer dialog's mLocationTextArray directly; the click logic works from row
     * positions rather than getItem or getItemId.
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        int mListItemLayout;

        public ListAdapter(Context context, int listLayout) {
            mInflater = LayoutInflater.from(context);
            mListItemLayout = listLayout;
        }

        @Override
        public int getCount() {
            return mLocationTextArray.size();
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
            // A new row is inflated only when convertView is null; its ViewHolder is kept in the
            // view tag so recycled rows skip the lookups.
            ViewHolder holder;
            View rowView = convertView;

            if (rowView == null) {
                rowView = mInflater.inflate(mListItemLayout, parent, false);
                holder = new ViewHolder();
                holder.mCheckIcon = (PkOnOffToggleButton)rowView.findViewById(R.id.CheckIcon);
                holder.mTitle = (PkTextView)rowView.findViewById(R.id.Title);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            LocationData data = mLocationTextArray.get(position);

            // The index must be rewritten on every bind because a recycled row may now show a
            // different position.
            holder.index = position;
            holder.mTitle.setText(data.mTitle);
            holder.mCheckIcon.setOn(data.mIsSelect);
            // Selected rows use the emphasize color, the rest a fixed color.
            if(holder.mCheckIcon.isOn())
                holder.mTitle.setTextColor(mContext.getResources().getColor(R.color.emphasize_color));
            else
                holder.mTitle.setTextColor(0xff898989);
                
            // The listener is replaced on each bind and reads the holder back from the tag, so it
            // acts on the row's current index.
            rowView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    
                    // Tapping the selected row clears it; tapping another row selects it and
                    // clears all others. Example: rows A, B, C with A selected, tap B gives A
                    // false, B true and name B; tapping B again gives all false and name null.
                    for(int i = 0; i < mLocationTextArray.size(); i++) {
                        if(holder.index == i) {
                            if(holder.mCheckIcon.isOn()) {
                                mLocationTextArray.get(i).mIsSelect = false;
                                mSelectLocName = null;
                            } else {
                                mLocationTextArray.get(i).mIsSelect = true;
                                mSelectLocName = mLocationTextArray.get(i).mTitle; 
                            }
                        } else
                            mLocationTextArray.get(i).mIsSelect = false;
                    }
                    
                    // Redraw so getView reapplies check icons and colors from the updated flags.
                    mListAdapter.notifyDataSetChanged();
                }
            });

            return rowView;
        }
        
        private class ViewHolder {
            PkTextView mTitle;
            PkOnOffToggleButton mCheckIcon;
            int index;
        }
    }
}
