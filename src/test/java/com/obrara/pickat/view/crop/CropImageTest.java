package com.obrara.pickat.view.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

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
}
