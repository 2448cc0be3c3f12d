/*
 * Runs as a see-through coordinator activity that sends the user to the camera, the album grid or
 * the image preview, based on a type taken from the launching intent. It then passes the final
 * result back through onBackPressed(). onCreate either restores saved state or reads the intent,
 * and doAction() switches on mActionType to launch a sub-screen for result: request code 22 for
 * the camera, 10 for the album grid and 23 for the preview. onActivityResult() routes each answer:
 * a camera photo goes through the media scanner before it re-enters doAction() as a preview, and
 * an album answer may carry a new type and image path that re-enter doAction(). mIsFirstStrat and
 * mImageCaptureUri are saved so that a recreated instance waits for its pending result instead of
 * launching again.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ImageData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.skt.tmaphot.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 카메라 및 앨범 프로세스를 관장하는 액티비티
 * <ul>
 * <li>작업이 끝나면 finish()를 직접 호출하지 않고 onBackPressed()를 따르도록 한다.</li>
 * <li>setBlockCancelForTransparentActivity() 를 호출해야한다.</li>
 * </ul>
 */
public class ImageLoadManagerActivity extends PkBaseActivity implements PkActivityInterface
{
    // ##########################################
    // Variable
    // ##########################################
    //

    // Action Request영역
    public static final int DO_IMAGE_PREVIEW = 0;   // 이미지 미리보기 단계로 들어간다.
    public static final int DO_TAKE_PIC = 1;           // 카메라 모드를 한다.
    public static final int DO_TAKE_ALBUM = 2;      // 앨범 모드를 한다.
    /**
     * Also works as the floor in onActivityResult: an album result re-dispatches only when its
     * TYPE is greater than -1.
     */
    public static final int DO_NONE = -1;           // 아무 동작도 하지 않는다.

    /**
     * Read only by doAction(). A value outside the three action constants, such as DO_NONE,
     * launches nothing.
     */
    private int mActionType = DO_IMAGE_PREVIEW;   // 미리보기 모드를 디폴트로 한다.

    // save variable
    private boolean mIsFirstStrat = true;

    // 데이터 영역
    private ArrayList<ImageData> mImageList;
    /**
     * The file the camera app is told to write. onActivityResult reads its path, so it is saved
     * and restored across recreation.
     */
    protected Uri mImageCaptureUri;
    /**
     * Set only while a scan is pending. scanMediaFileForCamera() starts no new scan while this is
     * non-null.
     */
    private MediaScannerConnection mScanner;
    /**
     * Appended to the public DCIM directory to form the capture folder.
     */
    private final String CAMERA_PATH_NAME = "/Camera";

    // ##########################################
    // 액티비티{}영역
    // ##########################################
    //
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Always stored as false, so any instance rebuilt from this bundle treats itself as
        // returning from a sub-screen.
        outState.putBoolean("mIsFirstStrat", false);
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // [ Flow 1-1 ]
        // 복구 작업을 먼저하고, 기본 작업 및 비지니스 로직을 처리한다.
        if (savedInstanceState != null)
        {
            // Restoring happens before super.onCreate and before the branch below, which chooses
            // between DO_NONE and the intent's type.
            mIsFirstStrat = savedInstanceState.getBoolean("mIsFirstStrat", true);
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
        }

        super.onCreate(savedInstanceState);

        if (!mIsFirstStrat)
        {
            // [ Flow 1-2 ] 카메라 혹은 앨범을 찍고 돌아왔으면 NONE 모드로 전환해서 onActivityResult()로 보낸다.
            mActionType = DO_NONE;
        } else
        {
            // [ Flow 1-3 ] 인텐트에서 데이터를 꺼낸다.
            setIntentData();
        }

        // [ Flow 2 ] Layout을 Transparent하게 한다.
        makeTransparentActivity();

        // [ flow - 3 ] UI 설정을 한다.
        initActivityLayout();

        // 투명 액티비티의 취소를 막는다.
        PkIntentManager.getInstance().setBlockCancelForTransparentActivity();

        // [ Flow 3 ] ActionType에 맞게 작업을 한다.
        doAction(false);
    }

    // ##########################################
    // UI{}영역
    // ##########################################
    //
    // background를 transparent 시킨다.
    private void makeTransparentActivity()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    @Override
    public void initActivityLayout()
    {
        // 레이아웃을 설정한다.
        setContentView(R.layout.pk_activity_image_manager);
    }

    // ##########################################
    //
    // 데이터 셋팅 영역
    // BaseActivity Overriding 영역
    @Override
    public void setIntentData()
    {
        // A missing TYPE defaults to preview. Only the preview type reads IMAGE_LIST; the camera
        // and album types leave mImageList null on a first start.
        mActionType = getIntent().getIntExtra("TYPE", DO_IMAGE_PREVIEW);
        if (mActionType == DO_IMAGE_PREVIEW)
        {
            mImageList = getIntent().<ImageData>getParcelableArrayListExtra("IMAGE_LIST");
        }
    }

    // ##########################################
    //
    // 데이터 핸들링 영역
    // BaseActivity Overriding 영역
    @Override
    public void initNetworkListener()
    {
        // Every network event only hides the connection-failure display; upload progress and
        // connection failures are ignored.
        mNetworkManagerListener = new NetworkManagerListener()
        {

            @Override
            public void onNetworkEvent(String funcCode, String errorCd, int apiID, BeanParser parser, int reason, int isBasket,
                    boolean checkRetry)
            {
                hideConnectionFail();
            }

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int apiID)
            {
            }

            @Override
            public void onNetworkConnectedFail(boolean ismess, int apiID)
            {
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        SmartLog.getInstance().e(TAG, "acti_state_onActivityResult()");

        // 22 matches the camera launch in doTakePic(). Any non-OK result exits as cancelled, with
        // the back-button log suppressed.
        if (22 == requestCode)
        {
            if (Activity.RESULT_OK == resultCode)
            {
                // MediaScanner 연결은 비동기방식이기 때문에 갤러리에 등록하면서,
                // 스캔 완료 콜백 안에서 미리보기 화면을 호출하도록 한다.
                scanMediaFileForCamera(mImageCaptureUri.getPath());
            } else
            {
                setResult(Activity.RESULT_CANCELED);
                mDoNotSendBackBtnLog = true;
                // finish() 시키지 않고 BaseActivity의 onBackPressed()를 따르도록한다.
                onBackPressed();
            }
        } else if (23 == requestCode)
        {
            // 23 is the preview screen. Only RESULT_OK with non-null data forwards that data;
            // every other outcome returns RESULT_CANCELED.
            if (Activity.RESULT_OK == resultCode)
            {
                // 이미지 미리보기에서 사진들이 추가,삭제,변경이 일어났을경우 액션이 발생한다.
                if (data != null)
                {
                    setResult(Activity.RESULT_OK, data);
                    mDoNotSendBackBtnLog = true;
                    onBackPressed();
                } else
                {
                    mDoNotSendBackBtnLog = true;
                    setResult(Activity.RESULT_CANCELED);
                    mDoNotSendBackBtnLog = true;
                    onBackPressed();
                }
            } else
            {
                mDoNotSendBackBtnLog = true;
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
            }
        } else if (10 == requestCode)
        {
            // 10 is the album grid launched by doTakeAlbum(). A non-OK result exits without
            // setting a result here.
            if (Activity.RESULT_OK == resultCode)
            {
                Bundle b = data.getExtras();

                // TYPE이 없으면 -1(DO_NONE)을 기본값으로 한다.
                int actType = DO_NONE;
                if (b != null)
                {
                    actType = b.getInt("TYPE", DO_NONE);
                }

                // Any type of 0 or more re-dispatches. For example, TYPE 1 launches the camera,
                // while TYPE 0 with an IMAGE path replaces mImageList with that one image and
                // opens the preview.
                if (actType > DO_NONE)
                {
                    String imgPath = b.getString("IMAGE", "");
                    if (!StringUtil.isNull(imgPath))
                    {
                        mImageList = new ArrayList<ImageData>();
                        mImageList.add(new ImageData(imgPath));
                    }

                    mActionType = actType;
                    doAction(false);
                } else
                {
                    // Without a usable type there is nothing to act on, so the activity leaves
                    // through the base back handling.
                    mDoNotSendBackBtnLog = true;
                    onBackPressed();
                }
            } else
            {
                mDoNotSendBackBtnLog = true;
                onBackPressed();
            }
        }
    }

    /**
     * Registers the captured photo with the media store. Only once the scan reports this same path
     * does it build a one-image list and open the preview with isPhotoTaken true. The connection
     * is asynchronous and scanFile() is called only from onMediaScannerConnected(), so connect()
     * is the last step. A null path does nothing.
     */
    private void scanMediaFileForCamera(String filePath)
    {
        if (filePath != null)
        {
            if (mScanner == null)
            {
                mScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient()
                {
                    @Override
                    public void onMediaScannerConnected()
                    {
                        mScanner.scanFile(filePath, null);
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri)
                    {
                        // Paths other than this one are ignored. Disconnecting and clearing the
                        // field lets a later capture start a fresh scan.
                        if (path.equals(filePath))
                        {
                            mScanner.disconnect();
                            mScanner = null;

                            mImageList = new ArrayList<ImageData>();
                            mImageList.add(new ImageData(filePath));
                            mActionType = DO_IMAGE_PREVIEW;
                            doAction(true);
                        }
                    }
                });

                // scanning 시작
                mScanner.connect();
            }
        }
    }

    // 모든 모드는 결과를 받기 위해 ForResult 형으로 넘어간다.
    private void doAction(boolean isPhotoTaken)
    {
        // There is no case for DO_NONE, so a recreated instance launches nothing and waits for
        // onActivityResult.
        switch (mActionType)
        {
        case DO_IMAGE_PREVIEW:
            // [ flow - 6 ] 미리보기 화면으로 보내기
            doImagePreview(isPhotoTaken);
            break;
        case DO_TAKE_PIC:
            // [ flow - 3 ] 카메라 액션으로 보내기
            doTakePic();
            break;
        case DO_TAKE_ALBUM:
            // [ flow - 4 ] 앨범 액션으로 보내기
            doTakeAlbum();
            break;
        }
    }

    // [ flow - 3 ] DO_TAKE_PIC 카메라 모드에서 로직을 처리한다.
    private void doTakePic()
    {
        // The millisecond timestamp gives each capture a distinct name, e.g. tmp_1000.jpg at time
        // 1000.
        String url = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String photoPath = root.getPath() + CAMERA_PATH_NAME;
        mImageCaptureUri = Uri.fromFile(new File(photoPath, url));

        // Extras are queued on the PkIntentManager singleton ahead of the push call that launches
        // the screen, the same pattern the other launch methods follow.
        PkIntentManager.getInstance().putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        PkIntentManager.getInstance().pushWithActionForResult(this, MediaStore.ACTION_IMAGE_CAPTURE, 22);
    }

    // [ flow - 6 ] 미리보기 화면으로 보내기
    private void doImagePreview(boolean isPhtoTaken)
    {
        // [ flow 6 ]
        // 유저의 action에 따른 미리보기 화면으로 보내기
        // 현재 업로드 사진의 수가 5장 이상 넘어서지 않았는지 이 곳에서 체크
        if (mImageList != null && mImageList.size() <= 4)
        {
            PkIntentManager.getInstance().putExtraParcelable("IMAGE_LIST", mImageList);
            // True only on the camera-scan path; it is false when reached from onCreate or from an
            // album result.
            PkIntentManager.getInstance().putExtra("BOOLEAN", isPhtoTaken);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mFromPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", mFromActionCode);
            PkIntentManager.getInstance().pushForResult(this, ImagePreviewActivity.class, 23, true, true,
                    0);
        } else
        {
            // Reached for a null list or one of five or more images. For example, an intent
            // carrying 5 images never opens the preview and pops this activity instead.
            PkIntentManager.getInstance().pop(this);
        }
    }

    // [ flow - 4 ] DO_TAKE_ALBUM 액션에서 로직을 처리한다.
    private void doTakeAlbum()
    {
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mFromPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", mFromActionCode);
        // Request code 10 routes the grid's answer to the album branch of onActivityResult.
        PkIntentManager.getInstance().pushForResult(this, ImageGridActivity.class, 10, true, true, 0);
    }

}
