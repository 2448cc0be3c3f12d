/*
 * Shows a row made of an icon, a title and a value, filled from custom XML attributes or from the
 * public setters. Each constructor stores the context and inflates the row first, because the
 * attribute reader and every setter act on the child views found there. Only the constructors that
 * receive attributes then apply them. The text setters ignore null strings and zero resource ids,
 * so the row keeps whatever text it showed before. The icon setter instead hides the icon when
 * given a zero id.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkProductInfoView extends LinearLayout
{
	private Context mContext = null;
	private PkImageView mImage = null;
	private PkTextView mTitle = null;
	private PkTextView mValue = null;

	public PkProductInfoView(Context context)
	{
		super(context);

		mContext = context;
		InitView();
	}

	public PkProductInfoView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);

		mContext = context;
		InitView();
		initAttr(attrs);
	}

	public PkProductInfoView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);

		mContext = context;
		InitView();
		initAttr(attrs);
	}


	private void InitView()
	{
		LayoutInflater layoutInflater= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row is inflated with no parent and then added with wrap-content size, so any layout
		// params on the inflated root are not used.
		View vRoot = layoutInflater.inflate(R.layout.pk_view_product_date_quantity, null);

		mImage = (PkImageView)vRoot.findViewById(R.id.IconImage);
		mTitle = (PkTextView)vRoot.findViewById(R.id.TitleText);
		mValue = (PkTextView)vRoot.findViewById(R.id.ValueText);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(vRoot, params);
	}

	private void initAttr(AttributeSet attrs)
	{
		// A missing icon attribute reads as 0, and setImageIcon then hides the icon.
		int iconRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "imageIcon", 0);
		setImageIcon(iconRid);

		// Each text attribute may be a resource reference or a literal string. A resource id of 0
		// means there is no reference, so the literal value is tried next, and a null literal
		// leaves the text unchanged.
		int titleTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
		if(titleTextRid == 0){
		    String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText");
		    if(title != null)
	        setTitleText(title);
		}else{
		    setTitleText(titleTextRid);
		}

		int valueTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "valueText", 0);
		if(valueTextRid == 0){
            String value = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "valueText");
            if(value != null)
            setValueText(value);
		}else{
		    setValueText(valueTextRid);
		}	
	}

	/**
	 * Resolves the id through the stored context and passes the string to the String overload. An
	 * id of 0 is ignored.
	 */
	public void setTitleText(int rid)
	{
		if(rid != 0)
			setTitleText(mContext.getString(rid));
	}
	/**
	 * Makes the title visible before setting it, so a title hidden in the layout appears once it
	 * has text. A null title leaves both visibility and text as they were.
	 */
	public void setTitleText(String title)
	{
		if(title != null){
			mTitle.setVisibility(View.VISIBLE);
			mTitle.setText(title);
		}
	}

	public void setValueText(int rid)
	{
		if(rid != 0)
			setValueText(mContext.getString(rid));
	}

	public void setValueText(String value)
	{
		if(value != null){
			mValue.setVisibility(View.VISIBLE);
			mValue.setText(value);
		}
	}

	/**
	 * Takes a color resource id, not a color value, and resolves it through the resources. An id
	 * of 0 keeps the current color.
	 */
	public void setValueColor(int color)
	{
		if(color != 0)
			mValue.setTextColor(getResources().getColor(color));
	}

	public void setImageIcon(int rid)
	{
		if(rid == 0)
			mImage.setVisibility(View.GONE);
		else
		{
			mImage.setVisibility(View.VISIBLE);
			mImage.setImageResource(rid);
		}
	}
}
