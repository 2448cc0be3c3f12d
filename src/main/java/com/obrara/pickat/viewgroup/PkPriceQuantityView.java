/*
 * Shows a total price with a quantity and plus and minus buttons, and tells a registered Listener
 * when the buttons change the quantity. Most state lives in the text views: getCurQuantity parses
 * the quantity text and updateTotalPrice parses the shown total with commas removed, while
 * mProductPrice holds the unit price. The buttons move the quantity by one and refuse to land on 0
 * or 10, so from a start of 1 it stays between 1 and 9.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkPriceQuantityView extends RelativeLayout {
	
	/**
	 * Called only after a plus or minus press changes the quantity, not after setProductPrice or
	 * setQuantityText.
	 */
	public interface Listener {
		public void onChangeCalled(int updatePrice, int quantity);
	}
	
	private Context mContext;
	private PkTextView mTitleText;
	private PkTextView mPriceText;
	private PkButton mPlusBtn;
	private PkTextView mQuantityText;
	private PkTextView mQuantityTitle;
	private PkButton mMinusBtn;
	
	private int mProductPrice = 0;
	private Listener mListener = null;
	
	public PkPriceQuantityView(Context context) {
		super(context);
		mContext = context;
		InitView();
	}

	public PkPriceQuantityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		InitView();
		initAttr(attrs);
	}

	public PkPriceQuantityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		InitView();
		initAttr(attrs);
	}
	
	private void InitView(){
		View vRoot = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_price_quantity, null);
		
		mTitleText = (PkTextView) vRoot.findViewById(R.id.TotalTitle);
		mPriceText = (PkTextView) vRoot.findViewById(R.id.TotalPrice);
		mPlusBtn = (PkButton) vRoot.findViewById(R.id.PlusBtn);
		mQuantityText = (PkTextView) vRoot.findViewById(R.id.QuantityText);
		mQuantityTitle = (PkTextView) vRoot.findViewById(R.id.QuantityTitle);
		mMinusBtn = (PkButton) vRoot.findViewById(R.id.MinusBtn);
		
		mPlusBtn.setOnClickListener(mClickListener);
		mMinusBtn.setOnClickListener(mClickListener);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(vRoot, rlp);
	}
	
	private void initAttr(AttributeSet attrs) {
		// A resource id is used first; otherwise the attribute's literal string is used, and if
		// neither exists the title is left alone.
		int titleText = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
		if (titleText == 0) {
			String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText");
			if (title != null) {
				setTitleText(title);
			}
		} else {
			setTitleText(titleText);
		}
	} 
	
	public void quantityLayNonVisible() {
		mPlusBtn.setVisibility(View.GONE);
		mQuantityText.setVisibility(View.GONE);
		mQuantityTitle.setVisibility(View.GONE);
		mMinusBtn.setVisibility(View.GONE);
	}
	
	public void setTitleText(String title) {
		if (title != null) {
			mTitleText.setVisibility(View.VISIBLE);
			mTitleText.setText(title);
		}
	}
	
	public void setTitleText(int rid) {
		if (rid != 0) {
			mTitleText.setVisibility(View.VISIBLE);
			mTitleText.setText(rid);
		}
	}
	
	public void setQuantityText(int quantity) {
		// Only 0 and 10 are refused; other values, including ones above 10, are shown as given.
		if (isBoundaryValue(quantity) == false) {
			mQuantityText.setVisibility(View.VISIBLE);
			mQuantityText.setText(String.valueOf(quantity));
		}
	}
	
	public void registerListener(Listener listener) {
		mListener = listener;
	}
	
	/**
	 * The shown total is the unit price times the current quantity, for example 1500 × 3 = 4500.
	 */
	public void setProductPrice(int price) {
		mProductPrice = price;
		
		int updatePrice = price * getCurQuantity();
		setTotalPrice(updatePrice);
	}
	
	public int getCurQuantity() {
		// Falls back to 1 when the quantity text holds any character other than a digit.
		int quantity = 1;
		
		String currentQuantity = mQuantityText.getText().toString();
		if(TextUtils.isDigitsOnly(currentQuantity)){
			quantity = Integer.parseInt(currentQuantity);
		}
		return quantity;
	}
	
	/**
	 * Returns the shown total rather than mProductPrice, parsed after removing commas, or 0 when
	 * other non-digit characters remain.
	 */
	public int getProductPrice() {
		int totalPrice = 0;
		
		String curPrice = StringUtil.removeStringComma(mPriceText.getText().toString());
		if(TextUtils.isDigitsOnly(curPrice)){
			totalPrice = Integer.parseInt(curPrice);
		}
		return totalPrice;
	}
	
	private void changeQuantity(int nCnt) {
		// From 9, a plus press gives 10, which is refused, so neither the text nor the total
		// changes.
		int quantity = getCurQuantity() + nCnt;
		
		if (isBoundaryValue(quantity) == false) {
			mQuantityText.setText(String.valueOf(quantity));
			
			updateTotalPrice(nCnt);
		}
	}
	
	private boolean isBoundaryValue(int quantity) {
		return quantity == 0 || quantity == 10;
	}
	
	private void updateTotalPrice(int cnt) {
		String curPrice = StringUtil.removeStringComma(mPriceText.getText().toString());
		if(TextUtils.isDigitsOnly(curPrice)){
			// The total changes by the unit price times the step rather than being computed again;
			// for example, "4,500" with a unit of 1500 and a step of +1 gives 6000.
			int totalPrice = Integer.parseInt(curPrice) + (mProductPrice * cnt);
			setTotalPrice(totalPrice);
			// The listener gets the new total and quantity only when the shown total parsed as
			// digits; otherwise it is not called.
			if(mListener != null) {
				mListener.onChangeCalled(totalPrice, getCurQuantity());
			}
		}
	}
	
	private void setTotalPrice(int totalPrice) {
		mPriceText.setText(StringUtil.makePriceFormat(mContext, totalPrice));
	}
	
	private OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.PlusBtn:
				changeQuantity(1);
				break;
			case R.id.MinusBtn:
				changeQuantity(-1);
				break;
			}
		}
	};
}
