/*
 * Manages icon images kept in a cache directory under the app's cache folder. The constructor
 * fixes that directory once, stores it in the shared preference "cache_path_new" so later
 * instances reuse the saved path, and creates the directory if needed. loadIcon shows a cached
 * file on an ImageButton at once. On a cache miss, it starts a single-file ImageDownloader that
 * saves the file and sets the button itself. downloadIcons fetches a list of URLs as bitmaps and
 * passes them to the IconsCallback.
 */
package com.bratanor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;

import java.io.File;
import java.util.ArrayList;

public class IconCache implements ImageDownloader.BitmapsCallback, ImageDownloader.DownloadCallback {
    public interface StatusCallback {
        void onDownloadResult(boolean success,
                              String url);
    }

    public interface IconsCallback {
        void onIconsLoaded(ArrayList<Bitmap> bitmaps);
    }


    private StatusCallback statusListener;
    private IconsCallback bitmapListener;
    private Context context;

    private String cacheDir = null;

    public IconCache(Context context) {
        this.context = context;

        // The first instance saves the path; every later instance reads the stored value back
        // instead of recomputing it.
        if(CommonUtils.getPreference(context, "cache_path_new").equals("")){
            cacheDir = context.getCacheDir().getAbsolutePath()+"/icon/";
            CommonUtils.setPreference(context, "cache_path_new", cacheDir);
        }else{
            cacheDir = CommonUtils.getPreference(context, "cache_path_new");
        }

        ensureCacheDir();
    }

    private void ensureCacheDir() {
        //Check and making direcroty for caching images.
        File cacheFolder = new File(cacheDir);

        if(!cacheFolder.exists()) {
            SdkLog.logDebug("folder do not exist, folder path=" + cacheDir);
            // mkdir creates only the last path component, so the parent cache folder must already
            // exist.
            cacheFolder.mkdir();
        }
        else
        {
            SdkLog.logDebug("folder exist, folder path=" + cacheDir);
        }
    }


    /**
     * List mode reports through this anonymous listener, which forwards the bitmaps whatever the
     * success flag is, null entries included. The return value is always 0.
     */
    public int downloadIcons(ArrayList<String> iconUrl) {
        ImageDownloader imgDownloader = new ImageDownloader(context, iconUrl);
        imgDownloader.setBitmapsListener(new ImageDownloader.BitmapsCallback() {
            @Override
            public void onBitmaps(boolean success, ArrayList<Bitmap> bitmaps) {
                if(bitmapListener != null) bitmapListener.onIconsLoaded(bitmaps);
            }
        });
        imgDownloader.start();

        return 0;
    }

    public void setBitmapListener(IconsCallback bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    @Override
    public void onDownloadResult(boolean success, String iconURL) {
        if(statusListener != null) statusListener.onDownloadResult(success, iconURL);
    }

    @Override
    public void onBitmaps(boolean success, ArrayList<Bitmap> bitmaps) {
        // Unlike the anonymous listener in downloadIcons, this forwards bitmaps only on success.
        if(success) {
            if(bitmapListener != null) bitmapListener.onIconsLoaded(bitmaps);
        }
    }

    /************************
     * Icon Cache Util
     ************************/

    public boolean loadIcon(String url, ImageButton buttonToSetImage, boolean enableImageButton) {

        ImageDownloader downloader;
        boolean result = false;
        if(url == null || url.equals("")) return result;

        String targetImage = url.substring(url.lastIndexOf("/")+1);
        File savedIcon = new File(cacheDir+targetImage);


        // On a hit, the button is set synchronously and true is returned. On a miss, false is
        // returned and the downloader updates the button later, on the main thread.
        if(savedIcon.exists()) {
            Bitmap tmpBitmap = ImageDownloader.decodeFile(cacheDir+targetImage);
            if(buttonToSetImage != null) {

                buttonToSetImage.setBackgroundDrawable(new BitmapDrawable(tmpBitmap));
                if(enableImageButton) buttonToSetImage.setVisibility(View.VISIBLE);
            }
            result = true;
        } else {
            downloader = new ImageDownloader(url, targetImage, cacheDir);
            downloader.startWithButton(buttonToSetImage, enableImageButton);
        }

        return result;
    }
}
