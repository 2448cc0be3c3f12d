/*
 * Static helpers shared across the SDK: a private string preference store, WebView cookie
 * handling, display and permission queries, dialog and dialer shortcuts, logging switches and a
 * duration parser. The user ID is kept in two places. saveCookieToFile copies the WebView cookie
 * string for the SDK domain into a file under baseDir on external storage. getUid and getCookie2
 * read that file first and fall back to the live CookieManager when it is missing or empty. Every
 * file access is gated on the external-storage write permission, checked through hasPermission.
 */
package com.bratanor.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.HttpCookie;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Every preference helper, and IconCache's stored cache path, share this one preference file.
     */
    private static String prefsName = "common_info";
    public CommonUtils() {
        super();
    }
    /**
     * Computed once when the class loads; it ends in a slash because file names are appended to it
     * directly.
     */
    public static final String baseDir = Environment.getExternalStorageDirectory().toString()+"/Android/data/sample_company/sample_sdk/";
    public static String getPreference(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as an empty string rather than null, which is what IconCache tests
        // with equals("").
        return prefs.getString(key, "");
    }

    public static void setPreference(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but the new value is visible to the next
        // getPreference call at once.
        editor.apply();
    }

    public static void syncCookies(Context context, List<String> cookies) {
        // createInstance must run before CookieSyncManager.getInstance is used on older platforms.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            for (String cookie : cookies) {
                try {
                    // Only the name=value part before the first semicolon is stored, so attributes
                    // such as path or expiry are dropped; if one cookie fails, only that cookie is
                    // skipped.
                    cookieManager.setCookie(".adsdk.example", cookie.split(";")[0]);
                } catch (Exception e) {
                }
            }
            // Before Lollipop, cookies are persisted through CookieSyncManager.sync; from Lollipop
            // on, CookieManager.flush does this.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        }
    }
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
    /**
     * Splits a cookie header on semicolons and returns the value of the first pair named
     * cookieName, or "" if no pair matches. For example, "a=1;uid=xyz" with "uid" gives "xyz". A
     * piece that fails to parse is logged and skipped.
     */
    public static String getCookieValue(String cookies, String cookieName){
        String[] strArray = cookies.split(";");
        String value = "";
        if (strArray.length > 0) {
            for (String cookie : strArray) {
                try {
                    List<HttpCookie> parsedCookie = HttpCookie.parse(cookie);
                    HttpCookie now = parsedCookie.get(0);
                    if (now != null) {
                        if (now.getName().equals(cookieName)) {
                            value = now.getValue();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
    public static void dialPhone(Context context, String phoneNumber) {
        // Null or empty input does nothing. ACTION_DIAL only opens the dialer with the number
        // filled in.
        if (context == null || phoneNumber == null || phoneNumber.equals("")) return;
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static AlertDialog createDialog(Context context, String title, String message,
                                           String positiveText, String negativeText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        // A button whose text is null or empty is left off entirely, and its listener is ignored.
        if (positiveText != null && !positiveText.equals("")) builder.setPositiveButton(positiveText, positiveListener);
        if (negativeText != null && !negativeText.equals("")) builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }

    /**
     * The file holds a raw cookie string written by saveCookieToFile, so it is parsed the same way
     * as the live cookie. Returns "" when neither source has a uid.
     */
    public static String getUid(Context context) {
        String uid = "";
        String rawOrCookie = "";

        // Uses the same permission that saveCookieToFile requires before it writes the file.
        if(hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            rawOrCookie = new FileHelper().readFile(baseDir + "sample_app_uid.txt");
        }
        SdkLog.logInfo("parseRaw file : " + rawOrCookie);
        if(rawOrCookie != null && !rawOrCookie.equals("")){
            uid = getCookieValue(rawOrCookie, "uid");
            SdkLog.logInfo("getUID domain : " + ".adsdk.example" + " / " + "UID(file) : " + uid);
        }else {
            CookieSyncManager.createInstance(context);
            if(CookieManager.getInstance().getCookie(".adsdk.example") != null && !CookieManager.getInstance().getCookie(".adsdk.example").equals("")){
                rawOrCookie = CookieManager.getInstance().getCookie(".adsdk.example");
                uid = getCookieValue(rawOrCookie, "uid");
            }
            SdkLog.logInfo("getUID domain : " + ".adsdk.example" + " / " + "UID(cookie) : " + uid);
        }
        return uid;
    }

    public static class ScreenSize {
        private int width;
        private int height;
        public ScreenSize(int width, int height) {
            super();
            this.width = width; this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * Returns the full physical display size in pixels, which can be larger than the
     * DisplayMetrics size when system bars are excluded from it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Integer displayWidth = null;
        Integer displayHeight = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point res = new Point();
            display.getRealSize(res);
            displayWidth = res.x;
            displayHeight = res.y;
        } else {
            try {
                // Below API 17 the raw size is read by reflection; if that throws, one or both
                // values stay null and the fallback below applies.
                displayWidth = (Integer) new Reflection.MethodInvoker(display, "getRawWidth").invoke();
                displayHeight = (Integer) new Reflection.MethodInvoker(display, "getRawHeight").invoke();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Falls back to DisplayMetrics whenever either dimension could not be read.
        if (displayWidth == null || displayHeight == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            displayWidth = dm.widthPixels;
            displayHeight = dm.heightPixels;
        }

        return new Point(displayWidth, displayHeight);
    }

    /**
     * Euclid's algorithm, returning -1 when a < 1. Example: gcd(1920, 1080) first sets a = 840;
     * the loop then gives a = 240, a = 120, a = 0 and returns 120. ImageDownloader uses this to
     * log aspect ratios.
     */
    public static int gcd(int a, int b) {
        if(a < 1) return -1;
        else {
            if (a > b) {
                a = a % b;
                if (a == 0) return b;
            }
            while (a != 0) {
                int c = b;
                b = a;
                a = c % b;
            }
            return b;
        }
    }

    public static boolean hasPermission(Context ctx, String permission) {
        NullChecks.checkNotNull(ctx);
        NullChecks.checkNotNull(permission);
        boolean hasPerm = false;
        try {
            // Any exception from the check counts as not granted.
            if (ctx.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                hasPerm = true;
            }
        } catch (Exception revoked) {
        }
        return hasPerm;
    }

    /**
     * Returns the uid file's contents if the file is non-empty, else the WebView cookie for the
     * SDK domain if that is non-empty, else the file result. That result is "" without the
     * permission, and null when the permission is held but the file is missing.
     */
    public static String getCookie2(Context context){

         String cookie = "";

         if(hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
             cookie = new FileHelper().readFile(baseDir + "sample_app_uid.txt");
         }

         if(cookie != null && !cookie.equals("")){
             SdkLog.logInfo("getCookie() - file");
             return cookie;
         }else{
             SdkLog.logInfo("getCookie() - Cookie");
             CookieSyncManager.createInstance(context);
             String webViewCookie = CookieManager.getInstance().getCookie(".adsdk.example");
             if(webViewCookie != null && !webViewCookie.equals("")){
                 return webViewCookie;
             }else {
                 return cookie;
             }
         }
    }

    /**
     * Does nothing without the write permission. writeFile returns false for a null or empty
     * cookie string, and that case is logged as a warning.
     */
    public static void saveCookieToFile(Context context){
        if(!hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        CookieSyncManager.createInstance(context);
        String cookieString = CookieManager.getInstance().getCookie(".adsdk.example");

        FileHelper helper = new FileHelper();
        boolean result = helper.writeFile(baseDir,
                "sample_app_uid.txt",
                cookieString);

        if(result){
            SdkLog.logInfo("Write Cookie to File Success");
        }else{
            SdkLog.logWarning("Write Cookie to File Fail");
        }
    }

    // Logging follows the "show background ANRs" developer setting.
    public static void updateLoggingEnabled(Context context) {
        try {
            // Any positive value enables logging; a missing setting reads as 0, and any exception
            // disables logging.
            if (Settings.Secure.getInt(context.getContentResolver(), "anr_show_background", 0) > 0) {
                SdkLog.loggingEnabled = true;
            } else {
                SdkLog.loggingEnabled = false;
            }
        } catch (Exception e) {
            SdkLog.loggingEnabled = false;
        }
    }

    // The same setting switches the view's and the player's loggers as well.
    public static void loadAnrSetting(Context context) {
        // Must run first, because the other two loggers copy SdkLog's flag right after it is set.
        updateLoggingEnabled(context);
        BratanorLog.loggingEnabled = SdkLog.loggingEnabled;
        LogUtils.loggingEnabled = SdkLog.loggingEnabled;
    }

    public static boolean hasNetworkPermissions(Context context) {
        return (context != null &&
                hasPermission(context, Manifest.permission.INTERNET) &&
                hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE));
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return (context != null && hasPermission(context, Manifest.permission.READ_PHONE_STATE));
    }


    /**
     * Returns one of the Configuration.ORIENTATION_* constants.
     */
    public  static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Converts "H:M:S" or "H:M:S.f" to total milliseconds as a string; input without a colon is
     * returned unchanged. The part after the dot is added as a plain integer, so "01:02:03.5"
     * gives 5 + 3600000 + 120000 + 3000 = "3723005".
     */
    public static String parseDurationMillis(String content) {
        String result = "";
        int sum = 0;

        if (content.contains(":")){
            String tmp = content;
            if(content.contains(".")){
                String[] mms = content.split(Pattern.quote("."));
                tmp = mms[1];

                if(!(tmp == null || tmp.equals(""))){
                    sum = sum+Integer.parseInt(tmp);
                }

                tmp = mms[0];
            }

            if(!(tmp==null || tmp.equals(""))){
                // Hours, minutes and seconds are expected as three colon-separated fields; an
                // empty field such as the middle one in "01::03" counts as zero.
                String[] times = tmp.split(Pattern.quote(":"));

                tmp = times[0];

                if(!(tmp==null || tmp.equals(""))) sum = sum+Integer.parseInt(tmp)*60*60*1000;

                tmp = times[1];
                if(!(tmp==null || tmp.equals(""))) sum = sum+Integer.parseInt(tmp)*60*1000;

                tmp = times[2];

                if(!(tmp==null || tmp.equals(""))) sum = sum+Integer.parseInt(tmp)*1000;
            }

            result = String.valueOf(sum);
        }else result = content;

        return result;
    }
}
