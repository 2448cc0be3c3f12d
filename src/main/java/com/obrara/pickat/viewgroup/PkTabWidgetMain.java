/*
 * Runs a three-tab bar that inflates its buttons straight into this LinearLayout and maps them to
 * indices 0, 1 and 2. Selection is shown with setSelected on the chosen button group, and only one
 * button is selected at a time. A click maps the view id to an index, moves the highlight, then
 * reports the index to the listener. Calling selectBtn or updateUi directly moves the highlight
 * without notifying the listener.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.skt.tmaphot.R;

/**
 * 메인 탭<br>
 * 사용법은 Layout Xml 에 이 객체를 지정해주고<br>
 * 프로그램 시작시 <br>
 * mTabMain = (PkTabWidgetMain) findViewById(R.id.TabMain);<br>
 * mTabMain.setOnSelectedListener(mTabSelectListener);<br>
 * 를 해줘야한다.<br>
 */
public class PkTabWidgetMain extends LinearLayout {
	public static final String TAG = PkTabWidgetMain.class.getSimpleName();
	
	/**
	 * 카테고리 선택시 탭 인덱스
	 */
	public static final int INDEX_CATE  = 0;
	/**
	 * 장소 선택시 탭 인덱스
	 */
	public static final int INDEX_PLACE = 1;
	/**
	 * 실시간 선택시 탭 인덱스
	 */
    public static final int INDEX_NEWS  = 2;
    /**
     * 선택 리스너
     */
    private OnSelsetedListener mSelectedListener;
    /** 
     * 생성된 버튼들 ViewGroup
     */
    private ViewGroup[] mBtns;
    
    /**
     * 현재 선택된 탭 Index
     */
    private int mSelectedIndex = 0;
    /**
     * 사이즈 전용
     */
    private int mHeight = 0;
    /**
     * 버튼 개수
     */
    private final int TAB_COUNT = 3;
	
    public PkTabWidgetMain(Context context) {
    	
        super(context);
        this.initView(context);
    }

    public PkTabWidgetMain(Context context, AttributeSet attrs) {
    	
        super(context, attrs);
        this.initView(context);
    }

    public PkTabWidgetMain(Context context, AttributeSet attrs, int defStyle) {  	
        super(context, attrs, defStyle);
        this.initView(context);
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b ) {
        super.onLayout( changed, l, t, r, b );
        // Records the height once, at the first layout that yields a positive size, for example
        // t=0, b=150 gives 150; later layouts leave it unchanged.
        if ( 0 >= mHeight ) {
            mHeight = b - t;
        }
    }

    private void initView(Context context) {

    	// Passing this as the parent attaches the inflated children directly to this bar.
    	View.inflate(context, R.layout.pk_layout_tab_main, this);
    	
    	mBtns = new ViewGroup[TAB_COUNT];	
    	// Array slots follow the INDEX_ constants, because updateUi indexes mBtns by tab number.
    	mBtns[INDEX_CATE] = (ViewGroup) findViewById(R.id.TabBtnCate);
    	mBtns[INDEX_PLACE] = (ViewGroup) findViewById(R.id.TabBtnPlace);
    	mBtns[INDEX_NEWS] = (ViewGroup) findViewById(R.id.TabBtnNews);
    	 
    	// All three buttons share one click listener, and tab 0 (category) starts out selected.
    	for(int i = 0; i<TAB_COUNT; i++)
    		mBtns[i].setOnClickListener(mClickListener);
        
    	 // Default
    	mBtns[mSelectedIndex].setSelected(true);
    }
    
    View.OnClickListener mClickListener = new OnClickListener(){

        @Override
        public void onClick(View v) {
        	
            final int id = v.getId();      
            if(R.id.TabBtnCate == id){               
                selectBtn(INDEX_CATE);
            } 
            else if(R.id.TabBtnPlace == id){               
                selectBtn(INDEX_PLACE);
            } 
            else if(R.id.TabBtnNews == id){              
                selectBtn(INDEX_NEWS);
            } 
             
            // The listener fires on every click, including a second click on the tab that is
            // already selected.
            if ( null != mSelectedListener ) {
                mSelectedListener.onSelected( mSelectedIndex );
            }
        }
    };
    
    /**
     * 탭 선택 후 화면 변경
     * 
     * @param selecatedIndex
     * 		탭 번호
     */
    public void selectBtn(int selecatedIndex) {
    	
    	// Delegates to updateUi only, so the listener is not called.
    	updateUi(selecatedIndex);
    }


	public void updateUi(int selecatedIndex) {
		// The old tab is cleared before the new one is set, so passing the current index leaves
		// that tab selected. The index must be 0 to 2; any other value throws at the array access.
		mBtns[mSelectedIndex].setSelected(false);
		mBtns[selecatedIndex].setSelected(true);
		mSelectedIndex = selecatedIndex;
	}
	
	public interface OnSelsetedListener {
	      void onSelected(int index);
	}
	/**
	 * 선택 리스너 지정
	 * 
	 * @param listener
	 */
	 public void setOnSelectedListener(OnSelsetedListener listener) {
	     mSelectedListener = listener;
	 }
}
