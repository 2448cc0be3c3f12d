/*
 * A bottom button bar that is inflated from its own layout into this LinearLayout and slides in
 * and out vertically by its own height. onLayout captures the height once, and show and hide use
 * it as the travel distance of a 200 ms translate animation. Visibility doubles as the shown or
 * hidden state that isShow reports. The hide(int) overload moves and hides the bar at once,
 * without animating.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.obrara.pickat.log.SmartLog;
import com.skt.tmaphot.R;

public class PkBotBtnLayoutMain extends LinearLayout implements View.OnClickListener {
    public static final String TAG = PkBotBtnLayoutMain.class.getSimpleName();
    
    public static final int VIEW_SATE_STATIC = 0;
    public static final int VIEW_SATE_MOVING = 1;
    
    private boolean mIsShow = true;
    
    private int mViewMovingState = VIEW_SATE_STATIC;
    private int mHeight = 0;
    
    public PkBotBtnLayoutMain(Context context) {
        super(context);
        initView(context);
    }
    
    public PkBotBtnLayoutMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public PkBotBtnLayoutMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        
        // Height is captured only on the first layout that gives a positive value, and it is kept
        // after that. Until then it is 0, so calling show or hide before layout animates over no
        // distance.
        if (mHeight <= 0) {
            mHeight = b - t;
        }
    }
    
    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to the bar.
        View.inflate(context, R.layout.pk_layout_bot_btn_main, this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        }
    }
    
    public void show() {
        SmartLog.getInstance().i(TAG, "show() - height : " + mHeight);
        // Acts only when the bar is fully hidden; calls made while it is already visible do
        // nothing.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            
            // The animation starts mHeight pixels below the resting position and moves to 0, so
            // the bar rises into place; for example, a 150 px bar travels 150 px in 200 ms.
            TranslateAnimation taUp = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                    mHeight, TranslateAnimation.ABSOLUTE, 0);
            taUp.setDuration(200);
            taUp.setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(VISIBLE);
                }
            });
            setAnimation(taUp);
            startAnimation(taUp);
        }
        
    }
    
    public void hide() {
        SmartLog.getInstance().i(TAG, "hide() - height : " + mHeight);
        // Visibility stays VISIBLE during the slide and switches to GONE only when the animation
        // ends, so the bar is still drawn while it moves out.
        if (getVisibility() == VISIBLE) {
            setVisibility(VISIBLE);
            
            TranslateAnimation taDown = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, mHeight);
            
            taDown.setDuration(200);
            taDown.setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                }
            });
            setAnimation(taDown);
            startAnimation(taDown);
        }
        
    }
    
    public void hide(int y) {
        // Moves the bar so its top sits at y with its measured size, then hides it at once, with
        // no animation or listener.
        layout(0, y, getMeasuredWidth(), y + getMeasuredHeight());
        setVisibility(GONE);
    }
    
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }
    
}
