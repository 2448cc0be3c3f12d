/*
 * Checks, under Robolectric, the small helpers the screens use: number and text formatting, date
 * and distance wording, the roaming flag, the pixels of a Code39 barcode and the cleanup of the
 * main cache. Each test stands alone and reads its strings, resources and files through the shared
 * application context.
 */
package com.obrara.pickat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.obrara.pickat.Global;
import com.obrara.pickat.file.FileManager;
import com.skt.tmaphot.R;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text, date, barcode and cache rules the pickat screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PickatUtilRulesTest {

    /**
     * The Robolectric application; its resources give the expected expired text, and its first
     * external files directory holds the cache folder checked at the end.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pricesAndCountsAreFormattedAndReadBack() {
        assertTrue(StringUtil.isNull(null));
        assertTrue(StringUtil.isNull(""));
        // A lone space counts as present, so the two cases isNull reports true for here are null
        // and the empty string.
        assertFalse(StringUtil.isNull(" "));
        String shown = StringUtil.makePriceFormat(context, 1234567L);
        assertEquals("1,234,567", shown);
        // Stripping the commas from the formatted price gives back the plain digits, so the two
        // calls round-trip.
        assertEquals("1234567", StringUtil.removeStringComma(shown));
        assertEquals("12,000", StringUtil.makeStringComma("12000"));
        // Text that is not a number comes back unchanged rather than failing.
        assertEquals("abc", StringUtil.makeStringComma("abc"));
        // Single digits get a leading zero, so 5 becomes 05.
        assertEquals("05", StringUtil.formatInteger(5));
    }

    @Test
    public void couponDdayTurnsToTheExpiredTextOncePassed() {
        long day = 24L * 60 * 60 * 1000;
        String expired = context.getString(R.string.d_day_out);
        // One second in the past already counts as passed, so the expired text shows instead of a
        // day count.
        assertEquals(expired, DateUtil.getDateStringToNow(context.getResources(), new Date(System.currentTimeMillis() - 1000)));
        // The extra minute keeps the target just past three whole days, so the count reads 3
        // rather than 2.
        assertEquals("D-3", DateUtil.getDateStringToNow(context.getResources(), new Date(System.currentTimeMillis() + 3 * day + 60000)));
        assertEquals("3일 전", DateUtil.getDateStringFromNow(context.getResources(), new Date(System.currentTimeMillis() - 3 * day - 60000)));
        // Input is in kilometres: 0.35 prints in metres as 350m, while 2.44 prints with one
        // decimal as 2.4km.
        assertEquals("350m", GeoUtils.distanceToString(0.35));
        assertEquals("2.4km", GeoUtils.distanceToString(2.44));
    }

    @Test
    public void roamingIsTheDevicesRoamingState() {
        // The roaming check reads the telephony service through Global's context, so that context
        // must be set before asking.
        Global.getInstance().setApplicationContext(context);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(true);
        assertTrue(DeviceSystemInfo.GetRoamingState());
    }

    @Test
    public void barcodeStartsWithAQuietZoneAndABar() {
        Bitmap bmp = new Code39("123456789012", 12).getBitmap();
        // At row 10, pixel 5 falls in the white margin and pixel 20 on the first black bar.
        assertEquals(Color.WHITE, bmp.getPixel(5, 10));
        assertEquals(Color.BLACK, bmp.getPixel(20, 10));
        assertTrue(bmp.getWidth() > 14 * 16);
    }

    @Test
    public void removingTheMainCacheRemovesEveryMainCacheFile() throws Exception {
        FileManager fm = new FileManager(context);
        File dir = new File(context.getExternalFilesDirs(null)[0], "Pickat/.pickatCache");
        String[] names = { FileManager.OBJ_NEWS_FILE_NAME, FileManager.OBJ_PLACE_FILE_NAME,
                FileManager.OBJ_CATE_FILE_NAME, FileManager.OBJ_AOI_FILE_NAME };
        for (String n : names) {
            // createNewFile must return true, so each file is new and the later exists checks mean
            // something.
            assertTrue(new File(dir, n).createNewFile());
        }
        fm.removeMainCacheData();
        for (String n : names) {
            // The file name is the failure message, naming whichever file survived the cleanup.
            assertFalse(n, new File(dir, n).exists());
        }
    }
}
