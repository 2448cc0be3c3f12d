/*
 * Previews a list of picked images in a swipeable pager and lets the user, for each page, apply
 * one of four filters, crop it, or hand it to an external editor, then writes the chosen bitmaps
 * to temp files and returns them to the caller. onCreate builds the layout, and a runnable posted
 * later reads the IMAGE_LIST extra and starts ImageLoadTask; only that task's success sets
 * mIsImgLoadingComplete, which the image buttons check first. Parallel lists indexed by page
 * position hold the path, the unfiltered bitmap (mOriBitmapArray), the bitmap currently chosen
 * (mSelectBitmapArray) and the selected filter icon. initPreViewFilter renders the four filtered
 * copies of one page into shared dst fields, which setImageFilter places into mSelectBitmapArray.
 * Saving runs a chain of reqSaveBitmapToFile tasks, one per image, before the result is set and
 * the screen popped.
 */
package com.obrara.pickat.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyworld.common.ImageProcessing;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.PkDialog;
import com.obrara.pickat.data.ImageData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.BitmapUtil;
import com.obrara.pickat.util.kiwiImageManager;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.view.crop.CropImage;
import com.skt.tmaphot.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class ImagePreviewActivity extends PkBaseActivity implements PkActivityInterface {

    private static final String TAG_STATIC = ImagePreviewActivity.class.getSimpleName();
    /**
     * Action strings for the external editor; only ACTION_EDIT_PICTURE is set on an intent in this
     * class.
     */
    public final static String ACTION_EDIT_PICTURE = "com.cyworld.camera.action.IMAGE_EDIT";
    public final static String ACTION_IMAGE_CAPTURE = "com.cyworld.camera.action.IMAGE_CAPTURE";
    public final static String PICTURE_PATH = "picture_path";
    public final static String EXTRA_FROM = "ExtraFrom";
    public final static String EXTRA_IMAGE_FILE = "ExtraFile";
    public final static String EXTRA_IMAGE_NUMBER = "ExtraImageNumber";
    /**
     * Request codes; callCymera passes its type straight to startActivityForResult, and callCrop
     * registers CROP_OK, so both come back as the requestCode checked in onActivityResult.
     */
    public final static int CYMERA_EDIT = 2;
    public final static int CYMERA_CAPTURE = 1;
    public final static int CROP = 3;
    public final static int CROP_OK = 4;
    PkViewPager mImageViewPager;
    PkCirclePageIndicator mNavi;
    ImagePagerAdapter mAdapter;
    String mSelectFilePath;
    private Bitmap mSelectBitmap = null;
    /**
     * The four filtered renders of the page last passed to initPreViewFilter; after a filter is
     * picked the same object also sits in mSelectBitmapArray, which is why recycleBitmap checks
     * that list before recycling.
     */
    private Bitmap dstCharcoal = null;
    private Bitmap dstRetro = null;
    private Bitmap dstSweet = null;
    private Bitmap dstVanilla = null;
    /**
     * Whether the filter strip is shown; starts true and is flipped by FilterBtnLay.
     */
    boolean mIsShow = true;
    private int mSrcBitmapWidth;
    private int mSrcBitmapHeight;
    /**
     * Created with the activity on the main thread, so every runnable posted to it runs on the UI
     * thread.
     */
    Handler mHandler = new Handler();
    /**
     * Copied from the "BOOLEAN" launch extra and written back into every result intent.
     */
    private boolean mIsPhotoTaken = false;
    /**
     * Set only by ImageLoadTask.onPostExecute on success; until then the filter, crop, editor and
     * save buttons do nothing.
     */
    private boolean mIsImgLoadingComplete = false;
    /**
     * mOriBitmapArray, mSelectBitmapArray, mSelectedFilterIndex and mPathArray are read with the
     * same page index; a page's entry in mSelectBitmapArray is either its original or one of the
     * dst renders.
     */
    ArrayList<Bitmap> mOriBitmapArray = new ArrayList<Bitmap>();
    ArrayList<Bitmap> mSelectBitmapArray = new ArrayList<Bitmap>();
    ArrayList<Integer> mSelectedFilterIndex = new ArrayList<Integer>();
    ArrayList<String> mPathArray = new ArrayList<String>();
    private HorizontalScrollView mImageFilterLay;
    private ImageView mFilterImg;
    private View mFilterBtnLay;
    private ImageView mFilterOneImg;
    private ImageView mFilterTwoImg;
    private ImageView mFilterThreeImg;
    private ImageView mFilterFourImg;

    /**
     * mGalleryPosition is the page on screen; mCurrentInitFilterPosition is the page the dst
     * renders were made from, compared in updatePreFilterImage to avoid rendering again.
     */
    int mGalleryPosition = 0;
    int mCurrentInitFilterPosition = 0;

    private ViewPager.OnPageChangeListener mPageChListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Switching page points the current path and bitmap at the new page's original, then
            // refreshes the filter strip for it.
            mGalleryPosition = position;
            SmartLog.getInstance().w(TAG, "onPageScrollStateChanged() " + mGalleryPosition);
            mSelectFilePath = mPathArray.get(mGalleryPosition);
            mSelectBitmap = mOriBitmapArray.get(mGalleryPosition);
            updatePreFilterImage();
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    };
    /**
     * Debounce flag for the save button, cleared by a runnable one second after it is set.
     */
    private boolean mIsFunctionLock = false;

    View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // Icon 0 means no filter: it puts this page's original back instead of a render, so
            // icon numbers run one ahead of the 0..3 numbers taken by setImageFilter.
            case R.id.FilterLay:
                if (mIsImgLoadingComplete) {
                    mSelectBitmapArray.set(mGalleryPosition, mOriBitmapArray.get(mGalleryPosition));
                    mAdapter.setData(mSelectBitmapArray);
                    setSelectedFilterIcon(0);
                }
                break;
            case R.id.FilterOneLay:
                if (mIsImgLoadingComplete) {
                    setImageFilter(0);
                    setSelectedFilterIcon(1);
                }
                break;
            case R.id.FilterTwoLay:
                if (mIsImgLoadingComplete) {
                    setImageFilter(1);
                    setSelectedFilterIcon(2);
                }
                break;
            case R.id.FilterThreeLay:
                if (mIsImgLoadingComplete) {
                    setImageFilter(2);
                    setSelectedFilterIcon(3);
                }
                break;
            case R.id.FilterFourLay:
                if (mIsImgLoadingComplete) {
                    setImageFilter(3);
                    setSelectedFilterIcon(4);
                }
                break;
            case R.id.CymeraBtnLay:
                if (mIsImgLoadingComplete) {
                    // Logs a different page code depending on whether the installed editor passes
                    // isInstalledCymera's version check.
                    if (isInstalledCymera()) {
                        BiLogManager.getInstance().setPageInfo("P152", "R22", "P152", null, null);
                        BiLogManager.getInstance().sendLog();
                        callCymera(CYMERA_EDIT);
                    } else {
                        BiLogManager.getInstance().setPageInfo("P152", "R22", "P153", null, null);
                        BiLogManager.getInstance().sendLog();
                        // The first button only logs; the other logs and opens a store page
                        // through PkIntentManager.
                        showPkTextDialog(null, getString(R.string.common_is_install_cymera), "바로설치", "나중에", true, new PkCustomDialog.OnDialogButtonListener() {
                            @Override
                            public void onTwoButtonClick(Object extra) {
                                BiLogManager.getInstance().setPageInfo("P153", "R16", "P153", null, null);
                                BiLogManager.getInstance().sendLog();
                            }

                            @Override
                            public void onOneButtonClick() {
                                BiLogManager.getInstance().setPageInfo("P153", "R23", "P153", null, null);
                                BiLogManager.getInstance().sendLog();
                                PkIntentManager.getInstance().doLinkWebUrl(ImagePreviewActivity.this, "http://m.tstore.co.kr/userpoc/mp.jsp?pid=0000280587");
                            }
                        }, null);
                    }
                }
                break;
            case R.id.FilterBtnLay:
                if (mIsImgLoadingComplete) {
                    // Toggles the strip; updatePreFilterImage renders thumbnails again only if the
                    // page has changed since the last render.
                    mIsShow = mIsShow ? false : true;
                    updatePreFilterImage();
                }
                break;
            case R.id.CropBtnLay:
                if (mIsImgLoadingComplete) {
                    callCrop(mGalleryPosition);
                }
                break;
            case R.id.LeftImage:
                // Back arrow leaves as a cancel and pops the screen.
                finishThisActivity(true, true);
                break;
            case R.id.RightBtnLay:
                // The lock is set at once and cleared 1000 ms later unless the activity is
                // finishing, so a second tap within that second starts no second save chain.
                if (!mIsFunctionLock) {
                    mIsFunctionLock = true;
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "R18", mCurPageCode, null, null);
                    BiLogManager.getInstance().sendLog();
        
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                mIsFunctionLock = false;
                            }
                        }
                    }, 1000l);
                    if (mIsImgLoadingComplete) {
                        // The counter starts at the image count and each task decrements it before
                        // saving, so with three images the tasks save index 2, then 1, then 0.
                        mReTurnSize = mSelectBitmapArray.size();
                        if (mReTurnSize > 0) {
                            showIndicator(null);
                            new reqSaveBitmapToFile().execute();
                        } else {
                            // With no images the screen closes without saving; isCancel is false,
                            // so EXTRA_IS_ADD_IMG is not added.
                            finishThisActivity(false, true);
                        }
                    }
                }
            }
        }
    };
    /**
     * Shared with reqSaveBitmapToFile: the remaining count and the saved results, in reverse page
     * order.
     */
    int mReTurnSize = 0;
    ArrayList<ImageData> mReturnImages = new ArrayList<ImageData>();
    /**
     * Loop bound for ImageLoadTask, lowered as missing files are dropped.
     */
    private int mPathArraySize = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the path and page position are kept; bitmaps are not saved and are decoded again
        // from the intent's list.
        outState.putString("mSelectFilePath", mSelectFilePath);
        outState.putInt("mGalleryPosition", mGalleryPosition);
        
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the values are present before the layout and the delayed
        // load run.
        if (savedInstanceState != null) {
            mSelectFilePath = savedInstanceState.getString("mSelectFilePath");
            mGalleryPosition = savedInstanceState.getInt("mGalleryPosition", 0);
        }
        
        super.onCreate(savedInstanceState);
        initActivityLayout();
        showIndicator(null);
        // setIntentData runs in a runnable posted 50 ms later, so the intent is read and loading
        // starts only after onCreate has returned with the indicator shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIntentData();
            }
        }, 50);
        mCurPageCode = "P087";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);
        BiLogManager.getInstance().sendLog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles unused filter renders first, then releases whatever bitmap each thumbnail view
        // still holds.
        recycleBitmap();
        kiwiImageManager.getInstance().releaseBitmapImage(mFilterImg);
        kiwiImageManager.getInstance().releaseBitmapImage(mFilterOneImg);
        kiwiImageManager.getInstance().releaseBitmapImage(mFilterTwoImg);
        kiwiImageManager.getInstance().releaseBitmapImage(mFilterThreeImg);
        kiwiImageManager.getInstance().releaseBitmapImage(mFilterFourImg);
    }

    /**
     * Renders exist only above API level 10, matching initPreViewFilter. Thumbnails are cleared
     * before recycling so no view draws a recycled bitmap, and any render that is a page's chosen
     * image in mSelectBitmapArray is kept because the pager shows it and saving still needs it.
     */
    private void recycleBitmap() {
        if (Build.VERSION.SDK_INT > 10) {
            mFilterOneImg.setImageBitmap(null);
            mFilterTwoImg.setImageBitmap(null);
            mFilterThreeImg.setImageBitmap(null);
            mFilterFourImg.setImageBitmap(null);
            if (dstCharcoal != null && !dstCharcoal.isRecycled() && !mSelectBitmapArray.contains(dstCharcoal)) {
                dstCharcoal.recycle();
            }
            if (dstRetro != null && !dstRetro.isRecycled() && !mSelectBitmapArray.contains(dstRetro)) {
                dstRetro.recycle();
            }
            if (dstSweet != null && !dstSweet.isRecycled() && !mSelectBitmapArray.contains(dstSweet)) {
                dstSweet.recycle();
            }
            if (dstVanilla != null && !dstVanilla.isRecycled() && !mSelectBitmapArray.contains(dstVanilla)) {
                dstVanilla.recycle();
            }
            System.gc();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SmartLog.getInstance().e(TAG, "acti_state_onActivityResult()");
        // Cancelled or failed results from either screen leave the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case CYMERA_EDIT:
                if (data != null) {
                    // The edited file replaces both the original and the chosen bitmap of the
                    // current page, so the edit becomes the new unfiltered base for its filter
                    // renders.
                    mSelectFilePath = data.getStringExtra(PICTURE_PATH);
                    mSelectBitmap = kiwiImageManager.getInstance().readFile(mSelectFilePath);
                    mSelectBitmapArray.set(mGalleryPosition, mSelectBitmap);
                    mOriBitmapArray.set(mGalleryPosition, mSelectBitmap);
                    if (mAdapter != null) {
                        mAdapter.setData(mSelectBitmapArray);
                    }
                    recycleBitmap();
                    initPreViewFilter(mGalleryPosition);
                }
                break;
            case CROP_OK:
                // The cropped file is decoded with the same 1600 argument as ImageLoadTask and
                // replaces this page's original; its filter index is reset to 0 so
                // initPreViewFilter marks the unfiltered icon.
                mSelectFilePath = data.getStringExtra(EXTRA_IMAGE_FILE);
                mSelectBitmap = kiwiImageManager.getInstance().readFileInSize(mSelectFilePath, 1600);
                mSelectBitmapArray.set(mGalleryPosition, mSelectBitmap);
                mOriBitmapArray.set(mGalleryPosition, mSelectBitmap);
                if (mAdapter != null) {
                    mAdapter.setData(mSelectBitmapArray);
                }
                recycleBitmap();
                mSelectedFilterIndex.set(mGalleryPosition, 0);
                initPreViewFilter(mGalleryPosition);
                // Rebuilding the adapter recreates every page, so the current page is set again.
                if (mImageViewPager != null) {
                    mImageViewPager.setCurrentItem(mGalleryPosition);
                }
                break;
            }
        }
    }

    private void updatePreFilterImage() {
        if (mIsShow) {
            // Example: renders made for page 0, user swipes to page 1; 1 differs from 0, so page
            // 0's unused renders are recycled and page 1's are made, then the pager is rebuilt
            // from mSelectBitmapArray.
            if (mCurrentInitFilterPosition != mGalleryPosition) {
                recycleBitmap();
                initPreViewFilter(mGalleryPosition);
                mAdapter.setData(mSelectBitmapArray);
            }
            mImageFilterLay.setVisibility(View.VISIBLE);
            BiLogManager.getInstance().setPageInfo(mCurPageCode, "R20", "P152", null, null);
            BiLogManager.getInstance().sendLog();
        } else {
            // Hiding the strip keeps the current renders; they are replaced only on the next
            // render.
            mImageFilterLay.setVisibility(View.GONE);
        }
    }

    private void initPreViewFilter(int position) {
        // Recorded before setSelectedFilterIcon runs, because that method stores the icon index
        // under this field.
        mCurrentInitFilterPosition = position;
        final Bitmap srcImage = mOriBitmapArray.get(position);
        if (null != srcImage) {
            if (android.os.Build.VERSION.SDK_INT <= 10) {
                // Filters are not offered on API level 10 and below
                mFilterBtnLay.setVisibility(View.GONE);
            } else {
                // Restores the icon this page had selected, 0 for a page never filtered.
                setSelectedFilterIcon(mSelectedFilterIndex.get(position));
                // Size read before posting, so the runnable uses this page's dimensions.
                mSrcBitmapWidth = srcImage.getWidth();
                mSrcBitmapHeight = srcImage.getHeight();
                // Rendering is posted, so it runs after the current call returns; the dst fields
                // keep the previous renders until then.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mFilterImg.setImageBitmap(srcImage);
                            // Each render is ARGB_8888 at source size: a 1600x1200 source takes 4
                            // x 1,920,000 = 7,680,000 bytes per copy, about 30.7 MB for the four.
                            dstCharcoal = Bitmap.createBitmap(mSrcBitmapWidth, mSrcBitmapHeight, Bitmap.Config.ARGB_8888);
                            dstRetro = Bitmap.createBitmap(mSrcBitmapWidth, mSrcBitmapHeight, Bitmap.Config.ARGB_8888);
                            dstSweet = Bitmap.createBitmap(mSrcBitmapWidth, mSrcBitmapHeight, Bitmap.Config.ARGB_8888);
                            dstVanilla = Bitmap.createBitmap(mSrcBitmapWidth, mSrcBitmapHeight, Bitmap.Config.ARGB_8888);

                            ImageProcessing.filterCharcoal(srcImage, dstCharcoal, 0, 0, mSrcBitmapWidth, mSrcBitmapHeight);
                            ImageProcessing.filterRetro(srcImage, dstRetro, 0, 0, mSrcBitmapWidth, mSrcBitmapHeight, null);
                            ImageProcessing.filterSweet(srcImage, dstSweet, 0, 0, mSrcBitmapWidth, mSrcBitmapHeight, null);
                            ImageProcessing.filterVanilla(srcImage, dstVanilla, 0, 0, mSrcBitmapWidth, mSrcBitmapHeight, null);

                            // The order here matches setImageFilter: icons one to four show
                            // filters 0 to 3.
                            mFilterOneImg.setImageBitmap(dstCharcoal);
                            mFilterTwoImg.setImageBitmap(dstRetro);
                            mFilterThreeImg.setImageBitmap(dstSweet);
                            mFilterFourImg.setImageBitmap(dstVanilla);
                        } catch (OutOfMemoryError e) {
                            SmartLog.getInstance().e(TAG, "OutOfMemoryError");
                            finishThisActivity(true, true);
                        } catch (Exception e) {
                            SmartLog.getInstance().exception(e);
                            finishThisActivity(true, true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps 0..3 to the four renders; any other value leaves mSelectBitmap unchanged and still
     * stores it for the current page.
     */
    private void setImageFilter(int filter) {
        if (filter == 0) {
            mSelectBitmap = dstCharcoal;
        } else if (filter == 1) {
            mSelectBitmap = dstRetro;
        } else if (filter == 2) {
            mSelectBitmap = dstSweet;
        } else if (filter == 3) {
            mSelectBitmap = dstVanilla;
        }
        mSelectBitmapArray.set(mGalleryPosition, mSelectBitmap);
        mAdapter.setData(mSelectBitmapArray);
    }

    /**
     * Crop works on the page's file path, not on the filtered bitmap; the result arrives as
     * CROP_OK with the new file path in EXTRA_IMAGE_FILE.
     */
    private void callCrop(int index) {
        SmartLog.getInstance().w(TAG, "callCrop.........");
        try {
            ArrayList<String> list = new ArrayList<String>();
            list.add(mPathArray.get(index));
            PkIntentManager.getInstance().putExtra("scale", true);
            PkIntentManager.getInstance().putExtra("return-data", true);
            PkIntentManager.getInstance().putExtra("pathArray", list);
            PkIntentManager.getInstance().pushForResult(this, CropImage.class, CROP_OK, true, true, 0);
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "크롭을 지원하지 않는 단말기");
            SmartLog.getInstance().exception(e);
        }
    }

    /**
     * Copies until read returns -1; a 10,000-byte stream is written as 4096, 4096 and 1808 bytes.
     * The output is closed in finally, any exception yields false, and the caller owns and closes
     * the input.
     */
    private static boolean copyToFile(InputStream inputStream, File destFile) {
        try {
            OutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            SmartLog.getInstance().exception(e);
            return false;
        }
    }

    /**
     * Opens the source, delegates to copyToFile and closes the source in finally; if opening or
     * closing throws, the result is false even after a finished copy.
     */
    public static boolean copyFile(File srcFile, File destFile) {
        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                return copyToFile(in, destFile);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            SmartLog.getInstance().exception(e);
            return false;
        }
    }

    private void callCymera(final int type) {
        // CheckCymera only tests that the package exists; the version rule is applied by
        // isInstalledCymera before this is called.
        if (CheckCymera()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            ComponentName compName = new ComponentName("com.cyworld.camera", "com.cyworld.cymera.CameraMain");

            intent.setComponent(compName);
            // CYMERA_CAPTURE starts the component with no action or extras; any other type than
            // the two known ones returns without starting anything.
            switch (type) {
            case CYMERA_CAPTURE:
                break;
            case CYMERA_EDIT:
                SmartLog.getInstance().w(TAG, "CYMERA_EDIT :" + mSelectFilePath);
                intent.setAction(ACTION_EDIT_PICTURE);
                // The editor receives the current page's file path, not the filtered bitmap, so a
                // filter picked before editing is not carried into the edit.
                intent.putExtra(PICTURE_PATH, mSelectFilePath);
                break;
            default:
                return;
            }
            // The type doubles as the request code, so an edit returns to onActivityResult as
            // CYMERA_EDIT.
            startActivityForResult(intent, type);
        } else {
            String notice = getResources().getString(R.string.common_notice);
            String message = getResources().getString(R.string.common_is_install_cymera);

            // Uses the fragment dialog with string resources instead of the two-button dialog
            // shown from the click listener.
            PkDialog pkDialog = new PkDialog(notice, message, R.string.common_just_install, R.string.common_next_time);
            pkDialog.show(getSupportFragmentManager(), "DLG");
        }
    }

    /**
     * getApplicationInfo throws when the package is absent; that exception becomes false.
     */
    private Boolean CheckCymera() {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getApplicationInfo("com.cyworld.camera", 0);
            return true;
        } catch (Exception e) {
            SmartLog.getInstance().exception(e);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result without popping; super.onBackPressed then closes the screen.
        finishThisActivity(true, false);
        super.onBackPressed();
    }

    private void finishThisActivity(boolean isCancel, boolean isPop) {
        // The launch intent itself is reused as the result, so its extras go back to the caller
        // with "BOOLEAN" and, on cancel, EXTRA_IS_ADD_IMG false added.
        if (mIsPhotoTaken) {
            Intent intent = getIntent();
            intent.putExtra("BOOLEAN", mIsPhotoTaken);
            if (isCancel) {
                intent.putExtra("EXTRA_IS_ADD_IMG", false);
            }
            setResult(RESULT_OK, intent);
            mDoNotSendBackBtnLog = true;
        } else {
            setResult(RESULT_CANCELED);
            mDoNotSendBackBtnLog = true;
        }
        if(isPop) {
            PkIntentManager.getInstance().pop(ImagePreviewActivity.this);
        }
    }

    /**
     * Clears all five check views and selects the one for idx; a value outside 0..4 leaves none
     * selected. It logs on every call, including the restore from initPreViewFilter.
     */
    private void setSelectedFilterIcon(int idx) {
        BiLogManager.getInstance().setPageInfo("P152", "R21", "P152", null, null);
        BiLogManager.getInstance().sendLog();
        findViewById(R.id.CheckSelectFilter).setSelected(false);
        findViewById(R.id.CheckSelectFilterOne).setSelected(false);
        findViewById(R.id.CheckSelectFilterTwo).setSelected(false);
        findViewById(R.id.CheckSelectFilterThree).setSelected(false);
        findViewById(R.id.CheckSelectFilterFour).setSelected(false);

        switch (idx) {
        case 0:
            findViewById(R.id.CheckSelectFilter).setSelected(true);
            break;
        case 1:
            findViewById(R.id.CheckSelectFilterOne).setSelected(true);
            break;
        case 2:
            findViewById(R.id.CheckSelectFilterTwo).setSelected(true);
            break;
        case 3:
            findViewById(R.id.CheckSelectFilterThree).setSelected(true);
            break;
        case 4:
            findViewById(R.id.CheckSelectFilterFour).setSelected(true);
            break;
        }

        // Stored under the page the renders belong to, which matches the page on screen once
        // updatePreFilterImage has run.
        mSelectedFilterIndex.set(mCurrentInitFilterPosition, idx);
    }

    private String SaveBitmapToFile(Bitmap bitmap) {
        return BitmapUtil.saveImageFileToTempFolder(ImagePreviewActivity.this, bitmap);
    }

    // Saves the images one per task from last to first; the result list is reversed back at the end
    private class reqSaveBitmapToFile extends AsyncTask<Void, String, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            // The counter is decremented before it is used as the index, so a start value of N
            // saves indexes N-1 down to 0 across N tasks.
            mReTurnSize--;
            SmartLog.getInstance().w(TAG, "mSelectBitmapArray.get(mReTurnSize)" + mSelectBitmapArray.get(mReTurnSize));

            try {
                // Waits one second before each save, so N images take at least N seconds.
                Thread.sleep(1000l);
            } catch (Exception e) {
                SmartLog.getInstance().exception(e);
            }
            String path = SaveBitmapToFile(mSelectBitmapArray.get(mReTurnSize));
            // Results are appended in save order, which is reverse page order.
            mReturnImages.add(new ImageData(path));
            SmartLog.getInstance().w(TAG, "mSelectBitmapArray.get(mReTurnSize)" + path);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer next) {
            // Reached after the task that saved index 0. Example: three images saved as p2, p1, p0
            // are reversed into p0, p1, p2 so IMAGE_LIST follows page order.
            if (mReTurnSize <= 0) {
                ArrayList<ImageData> newReturnImags = new ArrayList<ImageData>();
                int size = mReturnImages.size();
                for (int i = size - 1; i > -1; i--) {
                    newReturnImags.add(mReturnImages.get(i));
                }
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("IMAGE_LIST", newReturnImags);
                intent.putExtra("BOOLEAN", mIsPhotoTaken);

                setResult(RESULT_OK, intent);
                mDoNotSendBackBtnLog = true;
                PkIntentManager.getInstance().pop(ImagePreviewActivity.this);
            } else {
                // Not done yet, so the next task is started from the main thread for the next
                // lower index.
                new reqSaveBitmapToFile().execute();
            }
        }
    }

    /**
     * True only if the package exists, its versionName contains a dot and the part before the
     * first dot parses to 2 or more. "2.5.1" gives 2 and passes, "1.9" fails, "3" has no dot and
     * fails, and a non-numeric first part throws and is caught as false.
     */
    private boolean isInstalledCymera() {
        PackageManager pm = getPackageManager();
        boolean bInstallCymera = false;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo("com.cyworld.camera", PackageManager.GET_META_DATA);
            PackageInfo pgInfo = pm.getPackageInfo("com.cyworld.camera", 0);
            String verName = pgInfo.versionName;

            if (verName != null && verName.length() > 0) {
                if (verName.contains(".")) {
                    StringTokenizer st = new StringTokenizer(verName, ".");
                    String token = null;
                    if (st.hasMoreTokens()) {
                        token = st.nextToken();
                    }
                    // Requires major version 2 or higher
                    if (Integer.parseInt(token) >= 2) {
                        if ("com.cyworld.camera".equalsIgnoreCase(appInfo.packageName)) {
                            bInstallCymera = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SmartLog.getInstance().exception(e);
        }
        return bInstallCymera;
    }

    /**
     * Keeps its own copy of the bitmap list, so changes to mSelectBitmapArray appear only after
     * setData.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;
        private ArrayList<Bitmap> mViewPagerImageArray = new ArrayList<Bitmap>();

        public ImagePagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mViewPagerImageArray.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh; destroyItem removes the view and nothing is reused.
            View v = mInflater.inflate(R.layout.pk_layout_image_gallery_for_inflate, null);
            ImageView iv = (ImageView) v.findViewById(R.id.DownloadImage);
            iv.setImageBitmap(mViewPagerImageArray.get(position));
            ((ViewPager) container).addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so a bitmap swapped by setData shows at once.
            return POSITION_NONE;
        }

        public void setData(ArrayList<Bitmap> imageArray) {
            // Replaces the whole list and then notifies, so the page count and every bitmap are
            // taken from the argument.
            mViewPagerImageArray.clear();
            mViewPagerImageArray.addAll(imageArray);
            super.notifyDataSetChanged();
        }
    }

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_preview_picture);
        mAdapter = new ImagePagerAdapter(this);
        mImageViewPager = (PkViewPager) findViewById(R.id.ImagePager);
        mImageViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        mImageViewPager.setOffscreenPageLimit(1);
        mNavi = (PkCirclePageIndicator) findViewById(R.id.Navigation);

        mImageFilterLay = (HorizontalScrollView) findViewById(R.id.ImageFilterLay);
        findViewById(R.id.FilterLay).setOnClickListener(mButtonListener);
        findViewById(R.id.FilterOneLay).setOnClickListener(mButtonListener);
        findViewById(R.id.FilterTwoLay).setOnClickListener(mButtonListener);
        findViewById(R.id.FilterThreeLay).setOnClickListener(mButtonListener);
        findViewById(R.id.FilterFourLay).setOnClickListener(mButtonListener);
        findViewById(R.id.CymeraBtnLay).setOnClickListener(mButtonListener);
        mFilterBtnLay = findViewById(R.id.FilterBtnLay);
        mFilterBtnLay.setOnClickListener(mButtonListener);
        findViewById(R.id.CropBtnLay).setOnClickListener(mButtonListener);

        mFilterImg = (ImageView) findViewById(R.id.FilterImg);
        mFilterOneImg = (ImageView) findViewById(R.id.FilterOneImg);
        mFilterTwoImg = (ImageView) findViewById(R.id.FilterTwoImg);
        mFilterThreeImg = (ImageView) findViewById(R.id.FilterThreeImg);
        mFilterFourImg = (ImageView) findViewById(R.id.FilterFourImg);

        findViewById(R.id.Header).setOnClickListener(mButtonListener);
    }

    @Override
    public void setIntentData() {
        try {
            // Reads the flag first, so a failure later in this method still leaves it set for the
            // result.
            mIsPhotoTaken = getIntent().getBooleanExtra("BOOLEAN", false);
            ArrayList<ImageData> list = getIntent().getParcelableArrayListExtra("IMAGE_LIST");

            // An empty or absent list shows a message, returns RESULT_CANCELED and pops the screen
            // without loading.
            if (null != list && !list.isEmpty()) {
                for (ImageData imgData : list) {
                    // Paths come from each entry's mOrigenalPath; one filter index of 0 is added
                    // per entry.
                    mPathArray.add(imgData.mOrigenalPath);
                }
                int size = list.size();
                for(int i=0;i<size;i++){
                    mSelectedFilterIndex.add(0);
                }
                mPathArraySize = mPathArray.size();
                SmartLog.getInstance().d(TAG, "setIntent pathList : ");
                for (String path : mPathArray) {
                    SmartLog.getInstance().d(TAG, path);
                }
                // Runs on the main thread because setIntentData is called from the posted
                // runnable.
                new ImageLoadTask().execute();

            } else {
                String message = getResources().getString(R.string.common_image_does_not_exist);
                ToastManager.getInstance().show(message, Toast.LENGTH_LONG);
                setResult(RESULT_CANCELED);
                mDoNotSendBackBtnLog = true;
                PkIntentManager.getInstance().pop(ImagePreviewActivity.this);
            }
        } catch (Exception e) {
            SmartLog.getInstance().exception(e);
        }
    }

    /**
     * Decodes every path in the background, dropping files that do not exist, and on success fills
     * the originals, renders page 0's filters and fills the pager.
     */
    public class ImageLoadTask extends AsyncTask<String, String, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showIndicator(null);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Removing a missing path shifts later paths down, so i and the bound are both
            // lowered. Example: for a, b, c with b missing, i=1 removes b, i goes back to 0 and
            // the next pass reads c at 1; the bound drops from 3 to 2.
            for (int i = 0; i < mPathArraySize; i++) {
                StringBuffer sb = new StringBuffer();
                File file = new File(mPathArray.get(i));
                if (file.exists()) {
                    Bitmap bitmap = kiwiImageManager.getInstance().readFileInSize(mPathArray.get(i), 1600);
                    if (bitmap == null) {
                        // A file that exists but fails to decode ends the whole load with 0, which
                        // onPostExecute treats as failure.
                        return 0;
                    }
                    mSelectBitmapArray.add(bitmap);
                    sb.append("\n").append(mPathArray.get(i));
                } else {
                    SmartLog.getInstance().d(TAG, "file is not exists : " + mPathArray.get(i));
                    mPathArray.remove(i);
                    i--;
                    mPathArraySize--;
                }
            }
            // -1 means at least one image loaded; 0 means none, and the screen closes.
            return mSelectBitmapArray.isEmpty() ? 0 : -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            hideIndicator();
            if (-1 == result) {
                if (!isFinishing()) {
                    // Originals start as the same objects as the chosen bitmaps; they diverge only
                    // when a filter render replaces a chosen entry.
                    mOriBitmapArray.addAll(mSelectBitmapArray);
                    mSelectFilePath = mPathArray.get(0);
                    mSelectBitmap = mOriBitmapArray.get(0);
                    initPreViewFilter(0);
                    mAdapter.setData(mSelectBitmapArray);
                    // One image needs no page dots. Otherwise the indicator is sized in
                    // density-independent units, for example density 2.0 gives a 10 px radius and
                    // a 4 px stroke.
                    if (mPathArray.size() == 1) {
                        mNavi.setVisibility(View.INVISIBLE);
                    } else {
                        float density = getResources().getDisplayMetrics().density;
                        mNavi.setViewPager(mImageViewPager);
                        mNavi.setVisibility(View.VISIBLE);
                        mNavi.setRadius(5 * density);
                        mNavi.setPageColor(0xFFD4D4D4);
                        mNavi.setFillColor(0xFF6EB14D);
                        mNavi.setStrokeColor(0xFFD4D4D4);
                        mNavi.setStrokeWidth(2 * density);
                        // Page changes reach mPageChListener through the indicator, which is tied
                        // to the pager; with one image none is registered.
                        mNavi.setOnPageChangeListener(mPageChListener);
                    }
                }
                // Set outside the isFinishing check, so it is true after any successful load.
                mIsImgLoadingComplete = true;
            } else {
                // The failure path closes through onBackPressed, which sets the result and
                // finishes.
                ToastManager.getInstance().show("열수 없는 파일이 포함되어 있습니다.");
                onBackPressed();
            }
        }
    }

    @Override
    public void initNetworkListener() {
        // No request is made from this screen; the listener only hides the connection-failure view
        // or the indicator.
        mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkUploadProgress(BeanParser oParser, int iProgress) {
            }

            @Override
            public void onNetworkEvent(String sUrl, String sPostData, int iStatus, BeanParser oParser, int iRequestCode, int subCode, boolean extra) {
                hideConnectionFail();
            }

            @Override
            public void onNetworkConnectedFail(boolean needToToast, int type) {
                hideIndicator();
            }
        };
    }
}
