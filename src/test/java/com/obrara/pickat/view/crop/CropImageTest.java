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
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CropImage.class).putStringArrayListExtra("pathArray", paths);
        CropImage crop = Robolectric.buildActivity(CropImage.class, start).setup().get();

        crop.saveAndFinish();

        ShadowActivity shadow = Shadows.shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(new File(shadow.getResultIntent().getStringExtra("ExtraFile")).exists());
    }

    @Test
    public void aSquareDraggedIntoTheEmptyBandStillSaves() throws Exception {
        // a wide picture letterboxed in the view; the square is dragged up into the band above it
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(1000, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        CropImage crop = Robolectric.buildActivity(CropImage.class,
                new Intent(RuntimeEnvironment.getApplication(), CropImage.class).putStringArrayListExtra("pathArray", paths)).setup().get();
        View overlay = ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 240, -400, 0));

        crop.saveAndFinish();

        ShadowActivity shadow = Shadows.shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(new File(shadow.getResultIntent().getStringExtra("ExtraFile")).exists());
    }
}
