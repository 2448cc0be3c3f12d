/*
 * Shows a remote image in an ImageView. It loads the image through PkImageLoader at the view's
 * size, shaped by a circle or square option, and falls back to default and error drawables. Each
 * setImageUrl variant stores the url and loader, may rewrite the url onto a thumbnail host whose
 * size path depends on the thumb option and screen width, then calls loadImageIfNecessary.
 * onLayout calls that method again, so a url set before measuring is fetched once the view has a
 * size. A pending container is reused for the same url and cancelled on url change or detach, and
 * a list's fling can hold back bitmaps.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.viewgroup.PkDownloadImageView;
import com.obrara.pickat.volley.VolleyError;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

public class PkNetworkImageView extends ImageView {
    private static final String TAG = PkNetworkImageView.class.getSimpleName();

    public static final String SHAPE_OPTION = "shape_option";
    public static final String DEFAULT_IMG = "default_image";
    public static final String ERROR_IMG = "error_image";
    public static final String SHAPE_SQUARE = "square";
    public static final String SHAPE_CIRCLE = "circle";

    /**
     * Duration of the TransitionDrawable fade used by setImageBitmap when fade-in is on; the 300
     * ms AlphaAnimation in the response handler is separate from it.
     */
    private static final int FADE_IN_TIME_MS = 1000;
    /**
     * Url actually requested; after getThumbUrl it carries the thumbnail host and size prefix.
     * Null or empty makes loadImageIfNecessary cancel any request and show the default image.
     */
    private String mUrl;
    /**
     * Resource id of the placeholder drawable, with 0 meaning none; the response handlers skip
     * setting an image when the id they need is 0.
     */
    private int mDefaultImageId;
    private int mErrorImageId;
    private PkImageLoader mImageLoader;
    /**
     * Holds the request in flight or its result; its request url is compared with mUrl so the same
     * load is not reissued on every layout pass.
     */
    private PkImageLoader.ImageContainer mImageContainer; // Local copy of the ImageContainer.

    /**
     * Set once in the constructors by checkScreenSize; getThumbUrl uses it to choose the larger
     * size path.
     */
    private boolean mIsFullHD = false;

    /**
     * Shape option passed through to the loader; initAttr and setImageCustomOption set it, and
     * OPTION_CIRCLE also turns on the gender-based defaults in the gender setters.
     */
    private int mImageCustomOption = 0;
    /**
     * Called with 0 once a response is handled or an error arrives; only the listener variant of
     * setImageUrl assigns it.
     */
    private PkDownloadImageView.DownloadImageListener mDownloadListener;

    /**
     * When true, setImageBitmap cross-fades from transparent to the new bitmap instead of swapping
     * it in.
     */
    private boolean mIsFadeIn = false;

    public PkNetworkImageView(Context context) {
        super(context);
        checkScreenSize(context);
        // Every constructor forces CENTER_CROP after super has read the XML, so a scale type given
        // in layout attributes is overridden.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public PkNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkScreenSize(context);
        initAttr(attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public PkNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        checkScreenSize(context);
        initAttr(attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Treats a default display wider than 900 pixels as full HD: a 1080-pixel-wide display sets
     * the flag, a 720-pixel one leaves it false. The flag is only ever set here, never cleared.
     */
    public void checkScreenSize(Context context) {
        Display dis = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (dis.getWidth() > 900) {
            mIsFullHD = true;
        }

    }

    private void initAttr(AttributeSet attrs) {
        // Attributes come from a custom XML namespace rather than declared styleables; a shape
        // value other than circle or square, compared case-insensitively, leaves the option
        // unchanged.
        String shapeOption = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", SHAPE_OPTION);
        if (!TextUtils.isEmpty(shapeOption)) {
            if (SHAPE_CIRCLE.equalsIgnoreCase(shapeOption)) {
                setImageCustomOption(PkImageLoader.OPTION_CIRCLE);
            } else if (SHAPE_SQUARE.equalsIgnoreCase(shapeOption)) {
                setImageCustomOption(PkImageLoader.OPTION_SQUARE);
            }
        }

        // A missing default or error attribute yields 0, meaning no drawable.
        int defaultImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", DEFAULT_IMG, 0);
        setDefaultImageResId(defaultImage);
        int errorImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", ERROR_IMG, 0);
        setErrorImageResId(errorImage);

        // Stored as given; it only affects urls that later pass through getThumbUrl.
        mThumbOption = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "thumb_option");
    }

    /**
     * Must be called before a setter that uses getThumbUrl, because the prefix is computed when
     * the url is set, not when it is loaded.
     */
    public void setThumbOption(String option) {
        mThumbOption = option;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    /**
     * With the circle option, gender exactly "1" selects profile_default_man_00 for default, error
     * and background; anything else, including null, selects profile_default_woman_00. A url that
     * fails checkHttp clears mUrl and shows the default; a valid one is rewritten by getThumbUrl
     * and loaded with the fade.
     */
    public void setImageUrl(String url, PkImageLoader imageLoader, String gender) {

        // Circle-shaped profile images fall back to a gender-specific default picture
        if (mImageCustomOption == PkImageLoader.OPTION_CIRCLE) {

            if (StringUtil.isNull(gender) || !gender.equals("1")) {
                setDefaultImageResId(R.drawable.profile_default_woman_00);
                setErrorImageResId(R.drawable.profile_default_woman_00);
                setBackgroundResource(R.drawable.profile_default_woman_00);
            } else {
                setDefaultImageResId(R.drawable.profile_default_man_00);
                setErrorImageResId(R.drawable.profile_default_man_00);
                setBackgroundResource(R.drawable.profile_default_man_00);
            }

        }
        if (checkHttp(url)) {
            mUrl = getThumbUrl(url);
            mImageLoader = imageLoader;

            // Issues the request now if the view already has a size; otherwise onLayout issues it
            // later.
            loadImageIfNecessary(false, mImageCustomOption, true);
            SmartLog.getInstance().e(TAG, "reqUrl url : " + mUrl);
        } else {
            mUrl = null;
            SmartLog.getInstance().e(TAG, "invalid url : " + url);
            setImageResource(mDefaultImageId);
        }
    }

    /**
     * Same as the gender variant of setImageUrl, except the url is requested unchanged, with no
     * thumbnail prefix.
     */
    public void setImageUrlNoPickImg(String url, PkImageLoader imageLoader, String gender) {

        if (mImageCustomOption == PkImageLoader.OPTION_CIRCLE) {

            if (StringUtil.isNull(gender) || !gender.equals("1")) {
                setDefaultImageResId(R.drawable.profile_default_woman_00);
                setErrorImageResId(R.drawable.profile_default_woman_00);
                setBackgroundResource(R.drawable.profile_default_woman_00);
            } else {
                setDefaultImageResId(R.drawable.profile_default_man_00);
                setErrorImageResId(R.drawable.profile_default_man_00);
                setBackgroundResource(R.drawable.profile_default_man_00);
            }

        }
        if (checkHttp(url)) {
            mUrl = url;
            mImageLoader = imageLoader;

            loadImageIfNecessary(false, mImageCustomOption, true);
        } else {
            mUrl = null;
            SmartLog.getInstance().e(TAG, "invalid url : " + url);
            SmartLog.getInstance().e(TAG, "mDefaultImageId : " + mDefaultImageId);
            setImageResource(mDefaultImageId);
        }
    }

    /**
     * Requests the url unchanged and without the alpha fade; no gender defaults are applied.
     */
    public void setImageUrlNoAlphaAniNoPrefix(String url, PkImageLoader imageLoader) {
        if (checkHttp(url)) {
            mUrl = url;
            mImageLoader = imageLoader;
            loadImageIfNecessary(false, mImageCustomOption, false);
        } else {
            mUrl = null;
            setImageResource(mDefaultImageId);
        }
    }

    /**
     * Applies the thumbnail prefix but skips the alpha fade.
     */
    public void setImageUrlNoAlphaAni(String url, PkImageLoader imageLoader) {
        if (checkHttp(url)) {
            mUrl = getThumbUrl(url);
            mImageLoader = imageLoader;
            loadImageIfNecessary(false, mImageCustomOption, false);
        } else {
            mUrl = null;
            setImageResource(mDefaultImageId);
        }
    }

    /**
     * Latest list scroll state from setScrollStateChanged; 0 is AbsListView's idle state.
     */
    int mScrollState = 0;

    /**
     * True when a bitmap arrived during a fling and has not been shown yet.
     */
    private boolean mFlingSkipped = false;

    /**
     * Meant to be fed from a list's scroll listener. On leaving the fling state it shows the
     * bitmap held in mImageContainer, then clears the flag so the bitmap is shown only once.
     */
    public void setScrollStateChanged(int state) {
        mScrollState = state;
        if (state != AbsListView.OnScrollListener.SCROLL_STATE_FLING && mFlingSkipped && mImageContainer != null && mImageContainer.getBitmap() != null) {
            mFlingSkipped = false;
            setImageBitmap(mImageContainer.getBitmap());
        }
    }

    private boolean checkHttp(String url) {
        boolean ret = false;
        if (StringUtil.isNull(url) || url.length() < 8)
            return ret;

        String prefix = url.substring(0, 8).toLowerCase();
        if (prefix.contains("https://") || prefix.contains("http://")) {
            ret = true;
        }
        return ret;
    }

    /**
     * Uses the url as given, without checkHttp or thumbnail rewriting, and keeps the listener for
     * later responses.
     */
    public void setImageUrl(String url, PkImageLoader imageLoader, PkDownloadImageView.DownloadImageListener downloadListener) {
        mUrl = url;
        mImageLoader = imageLoader;
        mDownloadListener = downloadListener;

        loadImageIfNecessary(false, mImageCustomOption, true);
    }

    public void setFadeIn(boolean b) {
        mIsFadeIn = b;
    }

    /**
     * Takes effect on the next load, since the option is handed to loadImageIfNecessary at request
     * time.
     */
    public void setImageCustomOption(int imageCustomOption) {
        mImageCustomOption = imageCustomOption;
    }

    public void setImageThumbOption(String imgPrefixSize) {
    }

    public void setDefaultImageResId(int defaultImage) {
        mDefaultImageId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        mErrorImageId = errorImage;
    }

    /**
     * Asks the loader for the image at the view's current width, height and shape option, then
     * stores the returned container so later calls can compare or cancel it.
     */
    private void loadImageIfNecessary(final boolean isInLayoutPass, int option, final boolean alphaAnimation) {
        int width = getWidth();
        int height = getHeight();

        boolean isFullyWrapContent = getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        // With no size yet, this returns and onLayout calls back once the view is measured; a view
        // that wraps content on both axes still loads at 0x0.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }

        // An empty url cancels any pending request and falls back to the default drawable.
        if (TextUtils.isEmpty(mUrl)) {
            if (mImageContainer != null) {
                mImageContainer.cancelRequest();
                mImageContainer = null;
            }

            setImageBitmap(null);

            setImageResource(mDefaultImageId);
            return;
        }

        // If the same url was already requested there is nothing to do, so repeated layout passes
        // do not refetch. A different url cancels the old request and clears the stale bitmap
        // first.
        if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
            if (mImageContainer.getRequestUrl().equals(mUrl)) {
                return;
            } else {
                mImageContainer.cancelRequest();
                setImageBitmap(null);
            }
        }
        SmartLog.getInstance().i(TAG, "imgUrl : " + mUrl);

        // The listener keeps alphaAnimation and isInLayoutPass from this call.
        PkImageLoader.ImageContainer newContainer = mImageLoader.get(mUrl, new PkImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error with no error drawable leaves whatever is currently shown.
                if (mErrorImageId != 0) {
                    setImageResource(mErrorImageId);
                }

                if (null != mDownloadListener) {
                    mDownloadListener.onResponse(0);
                }
            }

            @Override
            public void onResponse(final PkImageLoader.ImageContainer response, boolean isImmediate) {
                // Defer immediate responses during layout until the layout pass is over
                if (isImmediate && isInLayoutPass) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(response, false);
                        }
                    });
                } else {
                    // A response without a bitmap shows the default drawable, if one is set.
                    if (response.getBitmap() != null) {
                        SmartLog.getInstance().w(TAG, "NetwworkImageView mScrollState setImageBitmap " + mScrollState);
                        // During a fling the bitmap is held until the fling ends, yet the fade
                        // still starts and the listener is still called.
                        if (mScrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            mFlingSkipped = false;
                            setImageBitmap(response.getBitmap());
                        } else {
                            mFlingSkipped = true;
                        }
                        if (alphaAnimation) {
                            // Fades the whole view in over 300 ms on every bitmap response, also
                            // when the bitmap arrives immediately.
                            AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            mAlphaAnimation.setDuration(300);
                            mAlphaAnimation.setRepeatCount(0);
                            startAnimation(mAlphaAnimation);
                        }
                    } else if (mDefaultImageId != 0) {
                        setImageResource(mDefaultImageId);
                    }

                    if (null != mDownloadListener) {
                        mDownloadListener.onResponse(0);
                    }
                }
            }
        }, width, height, option);

        mImageContainer = newContainer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Second chance to load once the size is known; passing true makes immediate responses
        // post instead of applying mid-layout, and requests from here always fade.
        loadImageIfNecessary(true, mImageCustomOption, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the container lets onLayout issue a fresh request if the view is attached
        // again.
        if (mImageContainer != null) {
            mImageContainer.cancelRequest();
            setImageBitmap(null);
            mImageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Every bitmap this class sets goes through here, so with fade-in on each one is wrapped
        // in a TransitionDrawable lasting FADE_IN_TIME_MS.
        if (mIsFadeIn) {
            final TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(android.R.color.transparent), new BitmapDrawable(getContext().getResources(), bm) });
            super.setImageDrawable(td);
            td.startTransition(FADE_IN_TIME_MS);
        } else {
            super.setImageBitmap(bm);
        }
    }

    private String changeUrl(String thumbOption, String originUrl) {
        StringBuffer sb = new StringBuffer();
        sb.append(thumbOption).append(originUrl);

        return sb.toString();
    }

    private String getThumbHostUrl() {
        // Read from preferences on each call; type 2 selects the second host, and 1 or any other
        // value selects the first.
        int serverType = SharedPreferenceManager.getInstance().getServerType();

        return (1 == serverType) ? "http://thumb.photo-service.example/" : (2 == serverType) ? "http://thumb.photo-service-dev.example/" : "http://thumb.photo-service.example/";
    }

    /**
     * Set by initAttr or setThumbOption; empty or unrecognised values leave urls unprefixed.
     */
    private String mThumbOption;

    // Prefixes the url with the thumbnail host and a size path chosen by the thumb option and screen size
    private String getThumbUrl(String url) {

        StringBuffer sb = new StringBuffer();

        // Matching is case-insensitive, and an unknown option appends nothing, so the url comes
        // back as is. For example "ist_banner" on a full-HD screen gives the thumbnail host, then
        // "1035x203/", then the whole original url including its scheme; on a smaller screen the
        // middle part is "690x135/".
        if (!TextUtils.isEmpty(mThumbOption)) {
            if ("ist_profile_1".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append("s120/");
            } else if ("ist_profile_2".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "s180/" : "s120/");
            } else if ("ist_profile_3".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "s240/" : "s180/");

            } else if ("ist_profile_4".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "s306/" : "s180/");

            } else if ("ist_banner".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "1035x203/" : "690x135/");

            } else if ("ist_feed_big".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "1080x600/" : "720x400/");

            } else if ("ist_poi_list".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append("s120/");

            } else if ("ist_poi_list_idle".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "s240/" : "s180/");

            } else if ("ist_place_header".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "1080x630/" : "720x420/");

            } else if ("ist_cate_1x1".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "360x420/" : "240x280/");

            } else if ("ist_cate_1x2".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "360x840/" : "240x560/");

            } else if ("ist_cate_2x1".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "720x420/" : "480x280/");
            } else if ("ist_cate_2x2".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "720x840/" : "480x560/");
            } else if ("ist_theme_grid".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "492x272/" : "328x181/");
            } else if ("ist_poi_img_grid".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "s240/" : "s180/");
            } else if ("ist_main_popup".equalsIgnoreCase(mThumbOption)) {
                sb.append(getThumbHostUrl());
                sb.append(mIsFullHD ? "780x810/" : "520x540/");
            }
        }
        sb.append(url);
        return sb.toString();
    }
}
