/*
 * Drives the crop activity the way the photo preview does: a PNG is written to the cache
 * directory, its path is passed in the pathArray extra, and saveAndFinish must finish with
 * RESULT_OK and an ExtraFile extra naming a file that exists. One case saves the square as it
 * opens; the other first drags the square above the picture.
 */
package com.obrara.pickat.view.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The crop screen the photo preview opens: it returns the path of the saved square. */
@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

    @Test
    public void savesASquareOfThePictureAndReturnsItsPath() throws Exception {
        // A small 60 by 40 picture, saved without moving the square.
        CropImage crop = open("pick.png", 60, 40);

        crop.saveAndFinish();

        assertSaved(crop);
    }

    @Test
    public void aSquareDraggedIntoTheEmptyBandStillSaves() throws Exception {
        // a wide picture letterboxed in the view; the square is dragged up into the band above it
        CropImage crop = open("wide.png", 1000, 10);
        // The overlay taking the touches is the second child of the layout placed in the content
        // frame.
        View overlay = ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // Down at y 400 then a move to y -400 drags the square up by 800 pixels, well above the
        // 10-pixel-high picture.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 240, -400, 0));

        crop.saveAndFinish();

        assertSaved(crop);
    }

    /** Opens the crop screen on a blank PNG of the given size, as the photo preview does. */
    private static CropImage open(String name, int width, int height) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(picture);
        // The pixels stay blank; only the width and height differ between cases.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CropImage.class).putStringArrayListExtra("pathArray", paths);
        return Robolectric.buildActivity(CropImage.class, start).setup().get();
    }

    private static void assertSaved(CropImage crop) {
        ShadowActivity shadow = Shadows.shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // ExtraFile carries the saved path; checking that the file exists proves it was written,
        // not only named.
        assertTrue(new File(shadow.getResultIntent().getStringExtra("ExtraFile")).exists());
    }
}
