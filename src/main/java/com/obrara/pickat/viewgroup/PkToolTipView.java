/*
 * Builds a tooltip panel from an inflated layout and exposes its popup background, text, subtext,
 * text container and close button. Built from XML, it reads backImage, text and subText resource
 * references from a custom namespace and clears any of them that are missing. Built in code with a
 * type string, it swaps the inner rounded background for one of two known types. The setters
 * change title, subtitle and popup background afterwards.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

/**
 * 모든 뷰를 컨트롤 하기쉽게 접근 할 수 있는<br>
 * ToolTip<br>
 * <h2> XML Layout Default 사용법 </h2> <br>
 * <pre>
 * <code>
 *   &lt;PkToolTipView
        android:id="@+id/SettingAppShareToolTip"
        android:layout_width="match_parent"
        android:layout_height="match_parent"
        android:layout_centerInParent="true"
        android:visibility="visible"
        android:background="@drawable/tran_bg"
        customAttrs:backImage="@drawable/app_share_toolTip_bg"
        customAttrs:text="@string/setting_toolTip"
        
        &lt;include layout="@layout/pk_view_tool_tip_close" /&gt;
    &lt;/PkToolTipView&gt;   
	&lt;include layout="@layout/pk_view_tool_tip_close" /&gt;
 * </code>
 * </pre>
 * @see #setTitle(String)
 * @see #setBackgroundImage(int)
 * @see #setSubTitle(CharSequence)
 * @see #setType(String)
 */
public class PkToolTipView extends RelativeLayout {
	public RelativeLayout mPopupBgLay;
	private View mRoot;
	public PkImageView mCloseBtn;
	public PkTextView mText;
	public PkTextView mSubText;
	Context mContext;
	
	public LinearLayout mToolTipLay;
	private RelativeLayout mBackgroundLay;
	
	public static final float layout_width = 196;
	public static final float layout_height = 83;
	private View mDummy;
	
	public PkToolTipView(Context c) {
		super(c);
		mContext = c;
		InitView();
		
	}

	/**
	 * This constructor reads no attributes, so the texts keep whatever the inflated layout sets.
	 */
	public PkToolTipView(Context c, String type) {
		super(c);
		mContext = c;
		InitView();
		
		// ToolTip 의 type
		checkType(type);
	}
	
	/**
	 * 추가된 attr <br>
	 * <h2>xml Attr Doc</h2><br>
	 * backImage : 배경이미지<br>
	 * text :      텍스트<br>
	 * subText :   서브텍스트
	 */
	public PkToolTipView(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		InitView();
		initAttr(attr);		
	}

	public PkToolTipView(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		InitView();
		initAttr(attr);
	}

	private void InitView(){
		mRoot  = ((LayoutInflater)mContext.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_tool_tip, null);
		
		mBackgroundLay = (RelativeLayout) mRoot.findViewById(R.id.CenterRoundRect);
		mPopupBgLay = (RelativeLayout) mRoot.findViewById(R.id.PopupBgLay);
		mToolTipLay = (LinearLayout) mRoot.findViewById(R.id.TextLay);
		mText = (PkTextView) mRoot.findViewById(R.id.Text);
		mSubText = (PkTextView) mRoot.findViewById(R.id.SubText);
		mCloseBtn = (PkImageView) mRoot.findViewById(R.id.CloseImageViewBtn);
		
		// Added without params, so the inflated root gets RelativeLayout's default wrap-content
		// size.
		addView(mRoot);
		
		mDummy = mRoot.findViewById(R.id.Dummy);
	}
	
	private void initAttr(AttributeSet attrs){		
		// A missing attribute, or one that is not a resource reference, returns the default 0,
		// which the positive-id check treats as absent.
		int bgImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "backImage", 0);
		
		if(bgImage > 0){
			mPopupBgLay.setBackgroundResource(bgImage);
		}else{
			// With no backImage, the popup layer's background is removed, replacing any background
			// the inflated layout gave it.
			mPopupBgLay.setBackgroundDrawable(null);
		}
		
		int textid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "text", 0);
		if(textid > 0){
			mText.setText(textid);
		}else{
			// A missing text or subText resource blanks the view instead of keeping the layout's
			// text.
			mText.setText("");
		}
		
		int subText = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "subText", 0);
		if(subText > 0){
			mSubText.setText(subText);
		}else{
			mSubText.setText("");
		}
	}
	
	public void setTitle(String title){
		mText.setText(title);
	}
	
	public void setSubTitle(CharSequence subTitle){
		// Unlike setTitle, this also forces the subtext to be visible.
		mSubText.setVisibility(VISIBLE);
		mSubText.setText(subTitle);
	}
	
	public void setBackgroundImage(int res){
		// Changes the outer popup layer; the type backgrounds in checkType go on the inner rounded
		// layer instead.
		mPopupBgLay.setBackgroundResource(res);
	}
	
	/**
	 * type 에 맞는 디자인으로 변경
	 */
	public void setType(String type){
		checkType(type);
	}
	
	/**
	 * 아무 동작도 하지 않음
	 */
	@Deprecated
	public void setSettingArrowInLeftMenu(){
	}
	
	private void checkType(String type){
		// The type is compared with equals on the literal, so a null or unknown type changes
		// nothing. The level-up type also sets the bottom padding of the text container to 20
		// density units and keeps the other three sides.
		if("TOOLTIP_ID_LEVEL_UP".equals(type)){
			mBackgroundLay.setBackgroundResource(R.drawable.tooltip_5);
			mToolTipLay.setPadding(mToolTipLay.getPaddingLeft(), mToolTipLay.getPaddingTop(), mToolTipLay.getPaddingRight(), DensityUtil.densityToPixel(getResources(), 20));
		}else if("TOOLTIP_ID_MAP_LIST".equals(type)){
			mBackgroundLay.setBackgroundResource(R.drawable.tooltip_4);
		}
	}
}
