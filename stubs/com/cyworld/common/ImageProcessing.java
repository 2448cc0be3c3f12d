// Stand-in for com.cyworld.common.ImageProcessing, the photo-filter library of the image editor
// (a native library that no registry serves). Each filter draws src through a colour matrix.
package com.cyworld.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws the region (x, y, width, height) of src, filtered, into dst at (0, 0). */
public class ImageProcessing {

    public static void filterCharcoal(Bitmap src, Bitmap dst, int x, int y, int width, int height) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0);
        ColorMatrix contrast = new ColorMatrix(new float[] {
                1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0 });
        m.postConcat(contrast);
        draw(src, dst, x, y, width, height, m);
    }

    public static void filterRetro(Bitmap src, Bitmap dst, int x, int y, int width, int height, Bitmap texture) {
        draw(src, dst, x, y, width, height, new ColorMatrix(new float[] {
                0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0 }));
    }

    public static void filterSweet(Bitmap src, Bitmap dst, int x, int y, int width, int height, Bitmap texture) {
        draw(src, dst, x, y, width, height, new ColorMatrix(new float[] {
                1.1f, 0, 0, 0, 20, 0, 1.0f, 0, 0, 5, 0, 0, 1.05f, 0, 15, 0, 0, 0, 1, 0 }));
    }

    public static void filterVanilla(Bitmap src, Bitmap dst, int x, int y, int width, int height, Bitmap texture) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0.6f);
        m.postConcat(new ColorMatrix(new float[] {
                1, 0, 0, 0, 25, 0, 1, 0, 0, 20, 0, 0, 1, 0, 5, 0, 0, 0, 1, 0 }));
        draw(src, dst, x, y, width, height, m);
    }

    private static void draw(Bitmap src, Bitmap dst, int x, int y, int width, int height, ColorMatrix m) {
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(dst).drawBitmap(src, new Rect(x, y, x + width, y + height), new Rect(0, 0, width, height), paint);
    }
}
