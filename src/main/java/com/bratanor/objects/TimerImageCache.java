/*
 * Cuts a single downloaded sprite image into digit, title, skip and skip description bitmaps and
 * serves them scaled for the screen. setText stores the first non-empty source string. loadBitmaps
 * then passes that string to IconCache.downloadIcons and slices the first returned bitmap in the
 * callback, after which getBitmap hands out the pieces. Until the callback has filled the fields,
 * getBitmap returns null. The digits for a count are joined side by side into one bitmap.
 */
package com.bratanor.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bratanor.util.BratanorLog;
import com.bratanor.util.IconCache;

import java.util.ArrayList;

public class TimerImageCache {
    /**
     * Sprite layout in source pixels: row 0 holds ten digits 14 wide at x = 14 * i, and rows 1 to
     * 3, each 28 high, start at y = 28, 56 and 84 and hold the title, skip and skip description
     * pieces.
     */
    private int digitWidth = 14;
    private int digitHeight = 28;
    private int titleWidth = 52;
    private int skipWidth = 106;
    private int skipDescWidth = 96;
    /**
     * Divisor applied after the density scaling in getBitmap.
     */
    private int digitDivOne = 2;
    /**
     * Download source string; hasText reports whether it is set.
     */
    private String text = "";
    private Bitmap sourceBitmap = null;
    private ArrayList<Bitmap> digitBitmaps = new ArrayList<>();
    private Bitmap titleBitmap = null;
    private Bitmap skipBitmap = null;
    private Bitmap skipDescBitmap = null;

    /**
     * The width is the sum of the pieces, but each piece is drawn at digitWidth * i, which lines
     * up only because every piece is digitWidth wide.
     */
    private Bitmap combineBitmaps(ArrayList<Bitmap> _splits) {  // 숫자 코드 이미지를 하나의 Bitmap 원본으로 생성한다.
        int totalWidth=0;
        for (int i = 0; i < _splits.size(); i++) {
            totalWidth+=_splits.get(i).getWidth();
        }

        Bitmap bitmap = Bitmap.createBitmap(totalWidth, digitHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < _splits.size(); i++) {
            canvas.drawBitmap(_splits.get(i), digitWidth * i, 0, paint);
        }

        return bitmap;
    }

    /**
     * ad_form selects the piece: 10 builds a count from counttext, 100 the title, 1000 skip and
     * 1001 skip description, and any other value returns null. A non-null result is scaled by
     * density / 2, so the three digits of "125" form a 42 x 28 bitmap that becomes 63 x 42 at a
     * density of 3.0.
     */
    public Bitmap getBitmap(Context context, int ad_form, String counttext) {
        Bitmap ret = null;
        
        try {
        	if (ad_form == 10) {
                if (digitBitmaps.size() > 0) {
                    ArrayList<Bitmap> combines = new ArrayList<>();

                    for (int i = 0, until = counttext.length(); i < until; ++i) {
                        // Each character is parsed as one digit and used as an index into
                        // digitBitmaps. A non-digit character throws out to the outer catch, so
                        // the whole call returns null.
                        int digit = Integer.valueOf(counttext.substring(i, i + 1));

                        try {
                            combines.add(Bitmap.createBitmap(digitBitmaps.get(digit), 0, 0, digitWidth, digitHeight));
                        } catch (Exception e) {
                        	e.printStackTrace();
                        }
                    }

                    if (combines.size() > 0) {
                        ret = combineBitmaps(combines);
                    }
                }
        	}
        	else if (ad_form == 100) {
                ret = titleBitmap;
            }
        	else if (ad_form == 1000) {
                ret = skipBitmap;
            }
        	else if (ad_form == 1001) {
                ret = skipDescBitmap;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }

        // set the size
        if (ret != null) {
            final float scale = context.getResources().getDisplayMetrics().density;

            int destWidth = ret.getWidth();
            int destHeight = ret.getHeight();
            destWidth = (int) (destWidth * scale / digitDivOne);
            destHeight = (int) (destHeight * scale / digitDivOne);

            ret = Bitmap.createScaledBitmap(ret, destWidth, destHeight, true);
        }

        return ret;
    }

    public void loadBitmaps(Context context) {
        IconCache iconCache = new IconCache(context);

        iconCache.setBitmapListener(new IconCache.IconsCallback() {

            @Override
            public void onIconsLoaded(ArrayList<Bitmap> bitmaps) {
            	BratanorLog.logInfo("setBitmap Text Image onBitmapDownloadFinished : " + (bitmaps == null ? "null" : String.valueOf(bitmaps.size())));
                // Slicing happens only when the callback gets at least one bitmap. Each slice has
                // its own try, so a source too small for a piece leaves that field null or that
                // digit missing.
                if (bitmaps != null && bitmaps.size() > 0) {
                    sourceBitmap = bitmaps.get(0);

                    // 단일숫자 이미지를 만든다.
                    for (int i = 0; i < 10; ++i) {
                        try {
                            digitBitmaps.add(Bitmap.createBitmap(sourceBitmap, digitWidth * i, 0, digitWidth, digitHeight));
                        } catch (Exception e) {
                        	e.printStackTrace();
                        }
                    }

                    // 인디케이터 이미지를 만든다.
                    try {
                        titleBitmap = Bitmap.createBitmap(sourceBitmap, 0, digitHeight * 1, titleWidth, digitHeight);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }

                    try {
                        skipBitmap = Bitmap.createBitmap(sourceBitmap, 0, digitHeight * 2, skipWidth, digitHeight);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }

                    try {
                        skipDescBitmap = Bitmap.createBitmap(sourceBitmap, 0, digitHeight * 3, skipDescWidth, digitHeight);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                }
            }
        });

        ArrayList<String> urls = new ArrayList<>();
        urls.add(text);
        iconCache.downloadIcons(urls);
    }
    
    public void setText(String text) {
        // Only the first non-empty value is kept and later calls are ignored, so the download
        // source cannot change once it is set.
        if (text != null && !text.equals("") && this.text.equals("")) {
        	this.text = text;
        }
	}
    
    public boolean hasText() {
        if (this.text != null && !this.text.equals("")) {
            return true;
        }

        return false;
	}
}
