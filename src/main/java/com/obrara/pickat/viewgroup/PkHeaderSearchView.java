/*
 * A RelativeLayout header that inflates a layout holding a left image, a title text, and a search
 * field with a delete icon, showing either the title or the search area. Each constructor inflates
 * before reading XML attributes, because initAttr writes into the child views that InitView finds.
 * Child view ids are exposed in public fields, so one shared click listener can tell which child
 * was clicked.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkHeaderSearchView extends RelativeLayout {

    public int mLeftBtnId = 0;
    public int mDeleteIconId = 0;
    public int mTitleTextId = 0;
    public int mSearchEditTextId = 0;

    private Context mContext;
    private View mRoot;

    private PkImageView mLeftImage;
    public PkImageView mDeleteIcon;
    public PkEditText mSearchEditText;
    private PkTextView mTitleText;

    private ViewGroup mEditTextLay;

    public PkHeaderSearchView(Context c) {
        super(c);
        mContext = c;
        InitView();
    }

    public PkHeaderSearchView(Context c, AttributeSet attr) {
        super(c, attr);
        mContext = c;
        InitView();
        initAttr(attr);
    }

    public PkHeaderSearchView(Context c, AttributeSet attr, int defstyle) {
        super(c, attr, defstyle);
        mContext = c;
        InitView();
        initAttr(attr);
    }

    private void InitView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added to this layout with WRAP_CONTENT params at the end
        // of InitView.
        mRoot = inflater.inflate(R.layout.pk_view_header_search, null);

        mLeftImage = (PkImageView) mRoot.findViewById(R.id.LeftImage);
        mTitleText = (PkTextView) mRoot.findViewById(R.id.TitleText);
        mEditTextLay = (ViewGroup) mRoot.findViewById(R.id.EditTextLay); 

        mDeleteIcon = (PkImageView) mRoot.findViewById(R.id.DeleteIcon);
        mDeleteIcon.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Clears the search text. A later call to setOnClickListener replaces this
                // listener on the delete icon.
                mSearchEditText.setText("");
                
            }
        });;
        mSearchEditText = (PkEditText) mRoot.findViewById(R.id.SearchEditText);
        mSearchEditText.setFocusable(true);
        mSearchEditText.setCursorVisible(true);
        // Ids are stored after lookup so listeners can compare them with View.getId().
        mLeftBtnId = mLeftImage.getId();
        mTitleTextId = mTitleText.getId();
        mDeleteIconId = mDeleteIcon.getId();
        mSearchEditTextId = mSearchEditText.getId();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.addView(mRoot, params);
    }

    private void initAttr(AttributeSet attrs) {

        // A missing left image attribute gives 0, and setLeftBtnImage ignores it, keeping the
        // inflated image.
        int leftRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "leftBtnImage", 0);
        setLeftBtnImage(leftRid);

        // Tries a string resource first. If that gives 0, the attribute is read as a literal
        // string, and a missing attribute leaves the title unchanged.
        int titleText = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
        if( 0 == titleText) {
            String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText");
            if(null != title ) {
                setTitleText(title);
            }
        } else {
            setTitleText(titleText);
        }
    }

    
    /**
     * The search area and the title are always shown one at a time.
     */
    protected void showEditTextLay(boolean show) {
        if(show) {
            mEditTextLay.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.GONE);
        } else {
            mEditTextLay.setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Setting a title also hides the search area.
     */
    protected void setTitleText(String title) {
        if (title != null) {
            mEditTextLay.setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(title);
        }
    }

    protected void setTitleText(int rid) {
        if (rid != 0) {
            mEditTextLay.setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(rid);
        }
    }

    protected void setLeftBtnImage(int rid) {
        if (rid != 0) {
            mLeftImage.setImageResource(rid);
        }
    }

    // Override
    public void setOnClickListener(View.OnClickListener l) {
        // The one listener goes to four children, not to this layout, replacing the delete icon's
        // text-clearing listener; the m...Id fields identify the source.
        mLeftImage.setOnClickListener(l);
        mDeleteIcon.setOnClickListener(l);
        mTitleText.setOnClickListener(l);
        mSearchEditText.setOnClickListener(l);
    }
    
    public void setLeftImage(int id) {
        // Unlike setLeftBtnImage, passes the id to setImageResource even when it is 0.
        mLeftImage.setImageResource(id);
    }
}
