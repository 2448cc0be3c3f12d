/*
 * A RelativeLayout navigation header with a left image button, a title shown as text or image, an
 * optional drop-down button, and a right button shown as an image or text inside a clickable
 * container. Each constructor inflates the layout before applying the custom XML attributes. The
 * setters keep the title text and image, and the right image and text, mutually exclusive by
 * hiding one when the other is set. Child ids are exposed so a single click listener can tell the
 * children apart.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkHeaderView extends RelativeLayout {

    public final static float layout_height = 49f;// dp단위

    public int mLeftBtnId = 0;
    public int mRightBtnId = 0;
    public int mDropDownBtnId = 0;
    public int mTitleTextId = 0;
    public int mTitleImageId = 0;

    private Context mContext;
    private View mRoot;

    private ViewGroup mParentLay;
    public PkImageView mLeftImage;
    private PkImageView mTitleImage;
    private PkImageView mRightImage;
    private PkImageView mDropDownBtn;
    private PkTextView mTitleText;
    public ViewGroup mRightBtnLay;
    
    public PkTextView mRightText;

    public PkHeaderView(Context c) {
        super(c);
        mContext = c;
        InitView();
    }

    public PkHeaderView(Context c, AttributeSet attr) {
        super(c, attr);
        mContext = c;
        InitView();
        initAttr(attr);
    }

    public PkHeaderView(Context c, AttributeSet attr, int defstyle) {
        super(c, attr, defstyle);
        mContext = c;
        InitView();
        initAttr(attr);
    }

    private void InitView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRoot = inflater.inflate(R.layout.pk_view_header, null);

        mParentLay = (ViewGroup) mRoot.findViewById(R.id.ParentLay);
        mLeftImage = (PkImageView) mRoot.findViewById(R.id.LeftImage);
        mTitleImage = (PkImageView) mRoot.findViewById(R.id.TitleImage);
        mTitleText = (PkTextView) mRoot.findViewById(R.id.TitleText);
        mDropDownBtn = (PkImageView) mRoot.findViewById(R.id.DropDownBtn);
        mRightImage = (PkImageView) mRoot.findViewById(R.id.RightImage);
        mRightText = (PkTextView) mRoot.findViewById(R.id.RightBtnText);
        mRightBtnLay = (ViewGroup) mRoot.findViewById(R.id.RightBtnLay);
        
        mTitleImageId = mTitleImage.getId();
        mLeftBtnId = mLeftImage.getId();
        mDropDownBtnId = mDropDownBtn.getId();
        mTitleTextId = mTitleText.getId();
        // The right button id is the container's, because clicks for the right side are registered
        // on the container.
        mRightBtnId = mRightBtnLay.getId();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.addView(mRoot, params);
    }

    private void initAttr(AttributeSet attrs) {

        // Order matters: the right image is applied before the right text, and a non-empty text
        // hides the image, so text wins when both attributes are set.
        int rightRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "rightBtnImage", 0);
        setRightBtnImage(rightRid);

        int leftRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "leftBtnImage", 0);
        setLeftBtnImage(leftRid);

        // The title image is set before the title text, and setTitleText hides the image, so a
        // title text attribute takes precedence.
        int titleRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleImage", 0);
        setTitleBtnImage(titleRid);

        int rightBtnTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "rightBtnText", 0);
        // A string resource is tried first; if it gives 0, the attribute is read as a literal
        // string, and a missing one changes nothing.
        if (0 == rightBtnTextRid) {
            String rightBtnText = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "rightBtnText");

            if (null != rightBtnText) {
                setRightBtnText(rightBtnText);
            }
        } else {
            setRightBtnText(rightBtnTextRid);
        }

        int titleTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
        if (0 == titleTextRid) {
            String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText");
            if (null != title) {
                setTitleText(title);
            }
        } else {
            setTitleText(titleTextRid);
        }
        
        // Defaults to false, so the drop-down button stays hidden unless the attribute says true.
        boolean showDropDownImage = attrs.getAttributeBooleanValue("http://schemas.obrara.com/kiwi", "showDropDownImage", false);
        showDropDownBtn(showDropDownImage);
    }

    
    // public method
    public void showDropDownBtn(boolean isShow) {
        if(isShow) {
            mDropDownBtn.setVisibility(View.VISIBLE);
        } else {
            mDropDownBtn.setVisibility(View.GONE);
        }
    }
    
    public void setStateDropDownBtn(boolean isOpen) {
        if(isOpen) {
            mDropDownBtn.setImageResource(R.drawable.navi_dropdown_close_icon);
        } else {
            mDropDownBtn.setImageResource(R.drawable.navi_dropdown_close_icon);
        }
    }
    
    public void setTitleBarColor(int color) {
        // Colors mRoot, while setBackgroundTransparent clears mParentLay; the two act on different
        // views.
        mRoot.setBackgroundColor(color);
    }
    
    public void setTitleText(int rid) {
        if (rid != 0) {
            // A resource id of 0 is ignored; other ids are resolved to a string and shown through
            // the String overload.
            setTitleText(mContext.getString(rid));
        }
    }
    
    public void setTitleText(String title) {
        if (title != null) {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(title);
            mTitleImage.setVisibility(View.GONE);
        }
    }
    
    public void setRightBtnImage(int rId) {
        // Id 0 hides the right image and drops its click listener. Any other id shows the image
        // and hides the right text.
        if (0 == rId) {
            mRightImage.setVisibility(View.GONE);
            mRightImage.setOnClickListener(null);
        } else {
            mRightImage.setVisibility(View.VISIBLE);
            mRightImage.setImageResource(rId);
            mRightText.setVisibility(View.GONE);
        }
    }
    
    public void setRightBtnText(int rId) {
        // Id 0 also removes the container's click listener, including one set through
        // setOnClickListener, so the right button stops responding.
        if (0 == rId) {
            mRightText.setVisibility(View.GONE);
            mRightText.setOnClickListener(null);
            mRightBtnLay.setOnClickListener(null);
        } else {
            mRightText.setVisibility(View.VISIBLE);
            setRightBtnText(mContext.getString(rId)); 
        }
    }
    
    public void setRightBtnText(String str) {
        // A null or empty string hides the text but does not show the right image again.
        if (null != str && str.length() > 0) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText(str);
            mRightImage.setVisibility(View.GONE);
        } else {
            mRightText.setVisibility(View.GONE);
        }
    }
    
    public void setLeftBtnImage(int rid) {
        if (0 == rid) {
            mLeftImage.setVisibility(View.GONE);
        } else {
            mLeftImage.setVisibility(View.VISIBLE);
            mLeftImage.setImageResource(rid);
        }
    }
    
    public void setTitleBtnImage(int rid) {
        if (0 == rid) {
            mTitleImage.setVisibility(View.GONE);
        } else {
            mTitleImage.setVisibility(View.VISIBLE);
            mTitleImage.setImageResource(rid);
        }
    }
    
    public void setRightTextColor(int color, boolean isColorStateList) {
        // When the flag is true, color is a color state list resource id; otherwise it is used
        // directly as a color value.
        if(isColorStateList) {
            mRightText.setTextColor(mContext.getResources().getColorStateList(color));
        } else{
            mRightText.setTextColor(color);
        }
    }
    // Override
    public void setOnClickListener(View.OnClickListener l) {
        // The same listener goes to five children, not to this layout itself; the right side is
        // covered by its container.
        mLeftImage.setOnClickListener(l);
        mTitleImage.setOnClickListener(l);
        mTitleText.setOnClickListener(l);
        mDropDownBtn.setOnClickListener(l);
        mRightBtnLay.setOnClickListener(l);
    }
    
    public void setBackgroundTransparent() {
        mParentLay.setBackgroundColor(Color.TRANSPARENT);
    }
}
