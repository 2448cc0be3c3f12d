/*
 * An AsyncTask that works in one of two modes, chosen by the constructor. Single mode downloads
 * one URL to directory+fileName and, when started with a button, sets the saved image as that
 * button's background on the main thread. List mode decodes every URL into a Bitmap, in order, and
 * delivers the list to BitmapsCallback. Both fetch paths follow HTTP 301 and 302 redirects by
 * hand. An instance can run only once, since AsyncTask.execute rejects a second start.
 */
package com.bratanor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is ImageDownloader
 *
 * Download image file from Given URL
 * Use directory and filename which is given by user
 *
 */
public class ImageDownloader extends AsyncTask
{
    public interface DownloadCallback {
        void onDownloadResult(boolean success, String urlString);
    }

    public interface BitmapsCallback {
        void onBitmaps(boolean success, ArrayList<Bitmap> bitmaps);
    }

    /**
     * Used only in list mode; url, fileName and directory are used only in single mode.
     */
    private ArrayList<String> urls;
    /**
     * A weak reference, so a pending download does not keep the view alive; it stays null when the
     * task is started through start.
     */
    private WeakReference<ImageButton> buttonRef;
    public String url;
    public String fileName;
    private boolean singleMode = true;
    private boolean showButton;
    private String directory;
    private DownloadCallback statusListener;
    private BitmapsCallback bitmapsListener;
    /**
     * Filled on the background thread and read in onPostExecute: one slot per URL in input order,
     * with null for each failed fetch.
     */
    private ArrayList<Bitmap> bitmaps;

    public ImageDownloader(String url, String fileName, String directory) {
        super();
        this.url = url;
        this.fileName = fileName;
        this.directory = directory;
        this.singleMode = true;
    }

    public ImageDownloader(Context context, ArrayList<String> urls) {
        super();
        this.urls = urls;
        this.singleMode = false;
    }

    private boolean downloadFile(String uri2Download,
                                 String fileName2Save) {
        boolean result = false;

        try{
            URL url = new URL(uri2Download);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(500); // milliseconds
            connection.setDoInput(true); // Allow Inputs
            connection.connect();

            // Follows 301/302 redirects until a 200 response arrives, or stops when a URL repeats.
            try {
            Set<String> visited = new HashSet<String>();
            while (true) {
                int response = connection.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    InputStream is = new BufferedInputStream(connection.getInputStream());
                    try {

                    // The whole body is buffered in memory before the output file is opened, so a
                    // read that throws leaves no partial file behind.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;

                    String outStr = this.directory + fileName2Save;
                    while ((len = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }

                    baos.close();
                    byte[] byteArray = baos.toByteArray();
                    FileOutputStream fos = new FileOutputStream(outStr);
                    try {
                        fos.write(byteArray);
                    } finally {
                        fos.close();
                    }
                    } finally {
                        is.close();
                    }

                    result = true;
                    break;
                } else if (response == HttpURLConnection.HTTP_MOVED_TEMP || response == HttpURLConnection.HTTP_MOVED_PERM) {
                    String newURL = connection.getHeaderField("Location");
                    // A Location already seen ends the loop with result false, which stops
                    // redirect cycles.
                    if (!visited.add(newURL)) {
                        break;
                    }
                    connection.disconnect();
                    // getResponseCode on the next pass connects implicitly, so the new connection
                    // needs no connect call; the finally block below disconnects whichever
                    // connection is current.
                    connection = (HttpURLConnection) new URL(newURL).openConnection();
                } else {
                    break;
                }
            }
            } finally {
                connection.disconnect();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works like downloadFile but decodes the body instead of saving it. Returns null on a non-200
     * final response, a repeated redirect, any exception, or data that cannot be decoded.
     */
    private Bitmap fetchBitmap(String uri2Download) {
        Bitmap bitmap = null;
        try{
            URL url = new URL(uri2Download);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(500); // milliseconds
            connection.setDoInput(true); // Allow Inputs
            connection.connect();

            try {
            Set<String> visited = new HashSet<String>();
            while (true) {
                int response = connection.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    InputStream is = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                    break;
                } else if (response == HttpURLConnection.HTTP_MOVED_TEMP || response == HttpURLConnection.HTTP_MOVED_PERM) {
                    String newURL = connection.getHeaderField("Location");
                    if (!visited.add(newURL)) {
                        break;
                    }
                    connection.disconnect();
                    connection = (HttpURLConnection) new URL(newURL).openConnection();
                } else {
                    break;
                }
            }
            } finally {
                connection.disconnect();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The single-mode status callback runs here, on the background thread. In list mode, result is
     * true whenever the list is non-empty, even if every bitmap is null.
     */
    protected Boolean runInBackground(String ... uris) {
        boolean result = false;
        if(singleMode) {
            SdkLog.logInfo("startDownloadTask for " + fileName);
            SdkLog.logInfo("url : " + url + ", filename : " + fileName);
            result = downloadFile(url, fileName);
            if (statusListener != null) statusListener.onDownloadResult(result, url);
        } else {
            int index = 0;
            SdkLog.logInfo("bitmap download task start");
            bitmaps = new ArrayList<Bitmap>();
            if (urls.size() > 0) {
                SdkLog.logInfo("Bitmap array count : " + urls.size());
                while (index < urls.size()) {
                    SdkLog.logInfo(index + " bitmap " + "download " + "----------------------------------------" + urls.get(index));
                    Bitmap bitTmp = fetchBitmap(urls.get(index));
                    SdkLog.logInfo("--");
                    bitmaps.add(bitTmp);
                    if(bitTmp != null) {
                        SdkLog.logInfo("width : " + bitTmp.getWidth() + ", height : " + bitTmp.getHeight());
                        // Logs the reduced aspect ratio; for example, 1920x1080 has gcd 120 and
                        // logs "16:9 image.".
                        SdkLog.logInfo((bitTmp.getWidth() / CommonUtils.gcd(bitTmp.getWidth(), bitTmp.getHeight())) + ":"
                                + (bitTmp.getHeight() / CommonUtils.gcd(bitTmp.getWidth(), bitTmp.getHeight())) + " image.");
                        SdkLog.logInfo(String.valueOf(index) + " bitmap put in array complete");
                    }
                    index += 1;
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Runs on the main thread through onPostExecute. In single mode the button is updated only if
     * the download succeeded and the button has not been collected; list mode always reports true.
     */
    protected void onTaskFinished(Boolean result) {
        SdkLog.logInfo("finish Download Task for " + fileName);
        isCancelled();

        if (singleMode) {
            if (buttonRef != null) {
                SdkLog.logInfo("Button reference not null!!");
                ImageButton button = buttonRef.get();
                if (result && button != null) {
                    // The image is decoded again from the saved file, because single mode keeps no
                    // bitmap in memory.
                    Bitmap tmpBitmap = decodeFile(this.directory + this.fileName);
                    button.setBackgroundDrawable(new BitmapDrawable(tmpBitmap));
                    if (showButton) {
                        button.setVisibility(View.VISIBLE);
                        SdkLog.logDebug("Button visible");
                    }
                }
            } else {
                SdkLog.logInfo("Button reference null!!");
            }
        } else {
            SdkLog.logInfo("------------------------------Bitmap download finished");
            // bitmap download fin
            if (bitmapsListener != null) bitmapsListener.onBitmaps(true, this.bitmaps);
        }
    }

    /**
     * Returns null when the file is missing, cannot be read, or is not a decodable image.
     */
    public static Bitmap decodeFile(String filePath) {
        Bitmap bitmap = null;
        try {
            InputStream is = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return bitmap;
    }

    public void start() {
        this.executeDownloader();
    }

    public void startWithButton(ImageButton button, boolean showButton) {
        this.buttonRef = new WeakReference<ImageButton>(button);
        this.showButton = showButton;
        this.executeDownloader();
    }

    public void setBitmapsListener(BitmapsCallback listener) {
        this.bitmapsListener = listener;
    }

    private void executeDownloader() {
        this.execute(new String[0]);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because executeDownloader always passes a String[].
        return runInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onTaskFinished((Boolean) o);
    }
}
