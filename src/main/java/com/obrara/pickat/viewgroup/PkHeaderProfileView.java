/*
 * Profile-style header with a left button image, a network profile image, a title and a subtitle,
 * plus an image-index label, all on a background layout. After inflation the views are set up from
 * custom XML attributes in the "kiwi" namespace, and the public id fields let a shared click
 * listener tell which part was tapped. The tag and listener overrides pass to the four main child
 * views rather than this layout. slideOutToTop and slideInFromTop move the whole header by its
 * layout height.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkHeaderProfileView extends RelativeLayout {

    private Context mContext;
    private View mRoot;

    public PkImageView mLeftImage;
    public PkNetworkImageView mProfileImage;
    public PkTextView mTitleText;
    public PkTextView mSubText;

    ViewGroup mRightLay;
    PkTextView mImageIndexText;
    ViewGroup mBgLay;
    private View mUnderLine;

    /**
     * Child view ids copied in InitView so click handlers can compare view.getId() against them;
     * each is 0 before InitView runs.
     */
    public int mLeftBtnId = 0;
    public int mProfileImageId = 0;
    public int mTitleTextId = 0;
    public int mSubTextId = 0;

    public PkHeaderProfileView(Context context) {
        super(context);
        mContext = context;
        InitView();
    }

    public PkHeaderProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // InitView must run before initAttr, because the attribute setters write into the child
        // views it looks up.
        InitView();
        initAttr(attrs);
    }

    public PkHeaderProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        InitView();
        initAttr(attrs);
    }

    public void hideUnderLine() {
        if (mUnderLine != null) {
            mUnderLine.setVisibility(View.GONE);
        }
    }

    private void InitView() {
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_header_profile, null);

        mBgLay = (ViewGroup) mRoot.findViewById(R.id.BgLay);
        mLeftImage = (PkImageView) mRoot.findViewById(R.id.LeftImage);
        mProfileImage = (PkNetworkImageView) mRoot.findViewById(R.id.ProfileImage);
        mTitleText = (PkTextView) mRoot.findViewById(R.id.TitleText);
        mTitleText.mIsNot9999Limit = true;
        mSubText = (PkTextView) mRoot.findViewById(R.id.SubText);
        mRightLay = (ViewGroup) mRoot.findViewById(R.id.RightLay);
        mImageIndexText = (PkTextView) mRoot.findViewById(R.id.ImageIndexText);

        mLeftBtnId = mLeftImage.getId();
        mProfileImageId = mProfileImage.getId();
        mTitleTextId = mTitleText.getId();
        mSubTextId = mSubText.getId();
        mUnderLine = mRoot.findViewById(R.id.UnderLine);
        
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(mRoot, params);
    }

    /**
     * Each text attribute is read first as a resource reference; a result of 0 means it is not a
     * reference, and it is then read as a literal string, with null (absent) leaving the view
     * unchanged. A missing leftBtnImage gives 0, which hides the left button. A missing
     * profileDefaultImage passes 0 to setBackgroundResource, which removes the background. bgColor
     * is applied only when it is a color resource; a literal color value is ignored.
     */
    private void initAttr(AttributeSet attrs) {
        int leftRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "leftBtnImage", 0);
        setLeftBtnImage(leftRid);

        int profileDefaultImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "profileDefaultImage", 0);
        setProfileDefaultImage(profileDefaultImage);

        int titleText = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
        if (titleText == 0) {
            String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText");
            if (title != null) {
                setTitleText(title);
            }
        } else {
            setTitleText(titleText);
        }

        int subText = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "subText", 0);
        if (subText == 0) {
            String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "subText");
            if (title != null) {
                setSubText(title);
            }
        } else {
            setSubText(subText);
        }

        int bg = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "bgColor", 0);
        if (bg != 0) {
            setBgColor(mContext.getResources().getColor(bg));
        }
    }

    /**
     * Despite the parameter name, this takes a resolved color value and passes it straight to
     * setBackgroundColor.
     */
    public void setBgColor(int rid) {
        mBgLay.setBackgroundColor(rid);
    }

    /**
     * A null title is ignored, leaving the previous text and visibility in place; a non-null title
     * also makes the view visible.
     */
    public void setTitleText(String title) {
        if (title != null) {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(title);
        }
    }

    /**
     * A resource id of 0 is ignored; any other id sets the text and makes the view visible.
     */
    public void setTitleText(int rid) {
        if (rid != 0) {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(rid);
        }
    }

    public void setSubText(String subText) {
        if (subText != null) {
            mSubText.setVisibility(View.VISIBLE);
            mSubText.setText(subText);
        }
    }

    public void setSubText(int rid) {
        if (rid != 0) {
            mSubText.setVisibility(View.VISIBLE);
            mSubText.setText(rid);
        }
    }

    /**
     * 0 hides the left button; any other id shows it with that image.
     */
    public void setLeftBtnImage(int rid) {
        if (rid == 0) {
            mLeftImage.setVisibility(View.GONE);
        } else {
            mLeftImage.setVisibility(View.VISIBLE);
            mLeftImage.setImageResource(rid);
        }
    }

    public void setProfileDefaultImage(int rid) {
        mProfileImage.setBackgroundResource(rid);
    }

    public void setImageIndex(String index) {
        mImageIndexText.setText(index);
    }

    /**
     * The tag is copied to the four child views that receive clicks, so a handler can read it from
     * whichever view was tapped. This layout's own tag is not set.
     */
    @Override
    public void setTag(Object tag) {
        mLeftImage.setTag(tag);
        mProfileImage.setTag(tag);
        mTitleText.setTag(tag);
        mSubText.setTag(tag);
    }

    /**
     * Only the four child views get the listener, so taps on the background or the right-hand
     * group reach no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mLeftImage.setOnClickListener(l);
        mProfileImage.setOnClickListener(l);
        mTitleText.setOnClickListener(l);
        mSubText.setOnClickListener(l);
    }

    public void setLeftImage(int id) {
        mLeftImage.setImageResource(id);
    }

    /**
     * Moves the header up by its layout height over 200 ms, then makes it INVISIBLE so it still
     * keeps its space. For example, a height of 150 px ends at y -150. It needs attached layout
     * params with a fixed height; a WRAP_CONTENT height of -2 would move it 2 px down.
     */
    public void slideOutToTop() {
        TranslateAnimation ani = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -getLayoutParams().height);
        ani.setDuration(200);
        ani.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.INVISIBLE);
            }
        });
        setVisibility(View.VISIBLE);
        startAnimation(ani);
    }

    /**
     * Starts one layout height above its place and moves down to y 0 over 200 ms. The view is made
     * visible before the animation starts, so it shows while it slides in.
     */
    public void slideInFromTop() {
        TranslateAnimation ani = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -getLayoutParams().height, TranslateAnimation.ABSOLUTE, 0);
        ani.setDuration(200);
        ani.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        setVisibility(View.VISIBLE);
        startAnimation(ani);
    }
}
