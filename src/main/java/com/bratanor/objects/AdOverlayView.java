/*
 * Builds and drives one ad overlay on a RelativeLayout. bind must run first: it stores the config,
 * the bitmap source and the ad duration, converts the start and end times, and creates the child
 * views, and createLayoutParams, refreshImages and the two update methods all read config
 * afterwards. A timer entry is drawn either as a TextView or as an ImageView made of digit
 * bitmaps; the ImageView is used when the TimerImageCache has a source string and the config asks
 * for text images. The update methods take playback positions in milliseconds and post every view
 * change to the UI thread, so the Context passed in must be an Activity.
 */
package com.bratanor.objects;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanor.util.CommonUtils;
import com.bratanor.util.IconCache;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One overlay element built from an ExtensionButtonInfo: type 200 is a close-button image, and
 * type 100 is a set of text or image labels. textIndex is the position, in textViews or imageViews,
 * of the single view that shows a running time (entries that fail are never added).
 */
public class AdOverlayView extends RelativeLayout{
	private Context context;
	private int contentWidth = 0;
	private int contentHeight = 0;
	/**
	 * Source of the title, skip and digit bitmaps. It is null until bind, and image mode is used
	 * only when it is non-null and hasText is true.
	 */
	public TimerImageCache bitmapProvider;
	public ExtensionButtonInfo config;
	/**
	 * Start and end of display in milliseconds, set only by bind.
	 */
	public int showAtMs = -1;
	public int hideAtMs = -1;
	private IconCache imageLoader;
	private ArrayList<TextView> textViews;
	private ArrayList<ImageView> imageViews;
	private ImageButton closeButton;
	public boolean expired = false;
	private int textIndex = -1;
	private String formatType = "";
	private String direction = "";
	/**
	 * Whole seconds parsed from the first action-40000 text entry that holds an integer. It stays
	 * -1 until then, and setSkipDescriptionTime does nothing while it is not positive.
	 */
	private int durationSec = -1;
	/**
	 * Last remaining-seconds value shown while counting down. bind sets it to durationSec, and
	 * each accepted down step lowers it.
	 */
	private int lastSec = 0;
	/**
	 * Count last drawn as a digit image, so the image path redraws only when it changes; the
	 * starting value of -1 lets the first count through.
	 */
	private int lastUpdateSec = -1;
	/**
	 * Ad length in milliseconds from bind. A value of 16000 or more selects the skip bitmap
	 * (ad_form 1000), and a smaller one selects the skip description bitmap (ad_form 1001).
	 */
	private int adDurationMs = -1;

	/**
	 * The callers have already split minute and second. "sss" joins them back as total seconds, so
	 * minute 2 and second 5 give "125", while "m:ss" gives "2:05" and "mm:ss" gives "02:05". An
	 * unknown format returns an empty string.
	 */
	private String formatTime(int minute, int second, String formatType) {
		String ret = "";

		if (formatType.equals("s")) {
			ret = String.format(Locale.getDefault(), "%01d", second);
		} else if (formatType.equals("ss")) {
			ret = String.format(Locale.getDefault(), "%02d", second);
        } else if (formatType.equals("sss")) {
            ret = String.format(Locale.getDefault(), "%03d", (60 * minute) + second);
        } else if (formatType.equals("m:ss")) {
            ret = String.format(Locale.getDefault(), "%01d", minute) + ":" + String.format(Locale.getDefault(), "%02d", second);
        } else if (formatType.equals("mm:ss")) {
			ret = String.format(Locale.getDefault(), "%02d", minute) + ":" + String.format(Locale.getDefault(), "%02d", second);
		}
		
		return ret;
	}

	public AdOverlayView(Context context) {
		super(context);
		
		this.context = context;
		this.imageLoader = new IconCache(context);
		this.textViews = new ArrayList<>();
        this.imageViews = new ArrayList<>();
	}

	/**
	 * Scales by the display density and rounds, so 12 dp at a density of 2.0 gives 24 px.
	 */
	public int dpToPx(float dp) {
		Resources r = context.getResources();
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

	/**
	 * Every result goes through dpToPx, including values with a "px" suffix, which is only
	 * stripped: "12px" and "12" both give 24 at a density of 2.0. Null, empty or unparsable
	 * unsuffixed values fall back to 0.
	 */
	public int parseDimension(String attrVal) {
		int dimension = 0;
		
		if (attrVal != null && attrVal.contains("px")) {
			dimension = Integer.parseInt(attrVal.replace("px", ""));
		} else {
			try {
				dimension = (attrVal != null && !attrVal.equals("")) ? Integer.parseInt(attrVal) : 0;
	        } catch(Exception e) {
	        	e.printStackTrace();
	        }
		}
		
		return dpToPx(dimension);
	}

	/**
	 * Needs bind to have set config. Percent values scale against the screen with integer
	 * division: width, left and right use screenWidth, and height, top and bottom use
	 * screenHeight, so "33%" of 1000 gives 330. If either computed size is not positive, both
	 * dimensions fall back to WRAP_CONTENT. The computed size is also kept in contentWidth and
	 * contentHeight.
	 */
	public RelativeLayout.LayoutParams createLayoutParams(int screenWidth, int screenHeight) {
		if (config.width.contains("%")) {
			contentWidth = Integer.parseInt(config.width.replace("%", "")) * screenWidth / 100;
		} else {
			contentWidth = parseDimension(config.width);
		}

		if (config.height.contains("%")) {
			contentHeight = Integer.parseInt(config.height.replace("%", "")) * screenHeight / 100;
		} else {
			contentHeight = parseDimension(config.height);
		}

		RelativeLayout.LayoutParams layoutParams = null;
		if (contentWidth > 0 && contentHeight > 0) {
			layoutParams = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		if (config.left.contains("%")) {
			layoutParams.leftMargin = Integer.parseInt(config.left.replace("%", "")) * screenWidth / 100;
		} else {
			layoutParams.leftMargin = parseDimension(config.left);
		}

		if (config.top.contains("%")) {
			layoutParams.topMargin = Integer.parseInt(config.top.replace("%", "")) * screenHeight / 100;
		} else {
			layoutParams.topMargin = parseDimension(config.top);
		}

        if (config.right.contains("%")) {
            layoutParams.rightMargin = Integer.parseInt(config.right.replace("%", "")) * screenWidth / 100;
        } else {
        	layoutParams.rightMargin = parseDimension(config.right);
        }

        if (config.bottom.contains("%")) {
            layoutParams.bottomMargin = Integer.parseInt(config.bottom.replace("%", "")) * screenHeight / 100;
        } else {
        	layoutParams.bottomMargin = parseDimension(config.bottom);
        }

        // Alignment rules depend on which edges are given, not on their values, so a left of "0"
        // still pins the view to the parent's left edge.
        if (config.left != null && !config.left.equals("")) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        if (config.top != null && !config.top.equals("")) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }

        if (config.right != null && !config.right.equals("")) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        if (config.bottom != null && !config.bottom.equals("")) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

		return layoutParams;
	}

	/**
	 * Replaces the bitmap of every image label with the title bitmap (ad_form 100). It does
	 * nothing unless this is a viewType 100 overlay whose provider has a source string, and bind
	 * must have set config and bitmapProvider first.
	 */
	public void refreshImages() {
		if (config.viewType == 100) {
            if (bitmapProvider.hasText()) {
                ((Activity)context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        for (int i = 0; i < imageViews.size(); ++i) {
                            ImageView imageView = imageViews.get(i);
                            imageView.setImageBitmap(bitmapProvider.getBitmap(context, 100, ""));
                        }
                    }
                });
            }
		}
	}

	/**
	 * Start and end times pass through parseDurationMillis and then Integer.parseInt. If either
	 * step fails, showAtMs or hideAtMs stays -1.
	 */
	public void bind(ExtensionButtonInfo conf, TimerImageCache bitmaps, int durationMili) {// 실지 광고에 대한 view, model간 bind
        // These fields are set before any view is built because the view-building code below reads
        // config, bitmapProvider and adDurationMs.
        config = conf;
        bitmapProvider = bitmaps;
        adDurationMs = durationMili;

        try {
        	if (conf.startTime != null && !conf.startTime.equals("")) {
        		showAtMs = Integer.parseInt(CommonUtils.parseDurationMillis(config.startTime));
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        try {
        	if (conf.endTime != null && !conf.endTime.equals("")) {
        		hideAtMs = Integer.parseInt(CommonUtils.parseDurationMillis(config.endTime));
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }

        if (config.viewType == 200) { // Close Button인 경우
        	closeButton = new ImageButton(context);
        	imageLoader.loadIcon(config.imageUrl, closeButton, true);
            // The button itself neither takes focus nor reacts to clicks.
            closeButton.setFocusable(false);
            closeButton.setClickable(false);

        	// MATCH_PARENT fills the overlay, so the close image takes the size set by
        	// createLayoutParams.
        	LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(closeButton, layoutParams);
        } else if (config.viewType == 100) {
			// With no text entries nothing is added, and the background block below is skipped as
			// well, since it sits inside this check.
			if (config.texts.size() > 0) {
                // Each entry is built inside its own try, so a bad entry, such as one with an
                // unparsable color, is dropped while the rest are still added.
                for (int i = 0; i < config.texts.size(); ++i) {
                    try {
                        // Image mode needs all three conditions; otherwise the entry becomes a
                        // styled TextView.
                        if (this.bitmapProvider != null && this.bitmapProvider.hasText() && config.useTextImage) {
                            ImageView imageView = new ImageView(context);
                            imageView.setFocusable(false);
                            imageView.setClickable(false);

                            if (config.action == 40000) {
                                // Only the first entry that parses as an integer sets durationSec
                                // and lastSec; once it is set, later entries skip this block.
                                if (durationSec == -1) {
                                    try {
                                        durationSec = Integer.parseInt(config.texts.get(i).text);
                                        lastSec = durationSec;
                                    } catch (Exception e) {
                                    	e.printStackTrace();
                                    }
                                }
                            }

                            // An entry with both a time format and a count direction becomes the
                            // timer label. Its index is the current list size, which is the
                            // position it takes when added below, and a later timer entry replaces
                            // it.
                            if (!config.texts.get(i).timeFormat.equals("") && !config.texts.get(i).countDirection.equals("")) {
                                textIndex = imageViews.size();
                                formatType = config.texts.get(i).timeFormat;
                                direction = config.texts.get(i).countDirection;

                                // The first image shows durationSec as digit images, so for
                                // example 15 is drawn as two digits.
                                Bitmap textBitmap = bitmapProvider.getBitmap(context, 10, String.valueOf(durationSec));
                                imageView.setImageBitmap(textBitmap);
                            } else {
                                // Non-timer entries get a fixed bitmap for actions 30000 and
                                // 40000; for any other action the ImageView is added with no
                                // bitmap.
                                if (config.action == 30000) {
                                    Bitmap titleBitmap = bitmapProvider.getBitmap(context, 100, "");
                                    imageView.setImageBitmap(titleBitmap);
                                } else if (config.action == 40000) {
                                    Bitmap skipTimeBitmap = null;

                                    // Exactly 16000 ms takes the first branch.
                                    if (adDurationMs >= (16 * 1000)) { // 16 seconds
                                        skipTimeBitmap = bitmapProvider.getBitmap(context, 1000, "");
                                    } else {
                                        skipTimeBitmap = bitmapProvider.getBitmap(context, 1001, "");
                                    }

                                    imageView.setImageBitmap(skipTimeBitmap);
                                }
                            }

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                            // Per-entry margins go through parseDimension, so percentages are not
                            // supported here as they are in createLayoutParams; a "%" value parses
                            // as 0.
                            layoutParams.leftMargin = parseDimension(config.texts.get(i).left);
                            layoutParams.topMargin = parseDimension(config.texts.get(i).top);
                            layoutParams.rightMargin = parseDimension(config.texts.get(i).right);
                            layoutParams.bottomMargin = parseDimension(config.texts.get(i).bottom);

                            if (config.texts.get(i).left != null && !config.texts.get(i).left.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            }

                            if (config.texts.get(i).top != null && !config.texts.get(i).top.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            }

                            if (config.texts.get(i).right != null && !config.texts.get(i).right.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            }

                            if (config.texts.get(i).bottom != null && !config.texts.get(i).bottom.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            }

                            imageViews.add(imageView);
                            addView(imageView, layoutParams);
                        } else {
                            TextView textView = new TextView(context);
                            textView.setFocusable(false);
                            textView.setClickable(false);

                            // Removes the font's extra top and bottom padding, so margins measure
                            // from the text itself.
                            textView.setIncludeFontPadding(false);

                            if (config.action== 40000) {
                                if (durationSec == -1) {
                                    try {
                                        durationSec = Integer.parseInt(config.texts.get(i).text);
                                        lastSec = durationSec;
                                    } catch (Exception e) {
                                    	e.printStackTrace();
                                    }
                                }
                            }

                            textView.setText(config.texts.get(i).text);
                            // Color.parseColor throws on an unknown color string, and the
                            // per-entry catch turns that into a skipped entry.
                            textView.setTextColor(Color.parseColor(config.texts.get(i).textColor));

                            int fontStyle = Typeface.NORMAL;
                            // Bold and italic are substring checks, so a value like "bold italic"
                            // gives BOLD_ITALIC.
                            if(config.texts.get(i).fontStyle.contains("bold") && config.texts.get(i).fontStyle.contains("italic")) {
                                fontStyle = Typeface.BOLD_ITALIC;
                            } else if(config.texts.get(i).fontStyle.contains("bold")) {
                                fontStyle = Typeface.BOLD;
                            } else if(config.texts.get(i).fontStyle.contains("italic")) {
                                fontStyle = Typeface.ITALIC;
                            }

                            Typeface typeFace = Typeface.SANS_SERIF;
                            // "sans-serif" must be tested before "serif" because it contains
                            // "serif". A family that matches none of the three keeps SANS_SERIF.
                            if(config.texts.get(i).fontFamily.contains("sans-serif")) {
                                typeFace = Typeface.SANS_SERIF;
                            } else if (config.texts.get(i).fontFamily.contains("serif")) {
                                typeFace = Typeface.SERIF;
                            } else if(config.texts.get(i).fontFamily.contains("monospace")) {
                                typeFace = Typeface.MONOSPACE;
                            }

                            textView.setTypeface(typeFace, fontStyle);

                            // The size is given in px because parseDimension has already converted
                            // it from dp.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parseDimension(config.texts.get(i).fontSize));

                            if (config.texts.get(i).shadowRadius != null && !config.texts.get(i).shadowRadius.equals("")) {
                                // The shadow has no offset, so it draws as a glow in shadowColor
                                // around the text.
                                textView.setShadowLayer(parseDimension(config.texts.get(i).shadowRadius), 0, 0, Color.parseColor(config.texts.get(i).shadowColor));
                            }

                            if (!config.texts.get(i).timeFormat.equals("") && !config.texts.get(i).countDirection.equals("")) {
                                textIndex = textViews.size();
                                formatType = config.texts.get(i).timeFormat;
                                direction = config.texts.get(i).countDirection;
                            }

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                            layoutParams.leftMargin = parseDimension(config.texts.get(i).left);
                            layoutParams.topMargin = parseDimension(config.texts.get(i).top);
                            layoutParams.rightMargin = parseDimension(config.texts.get(i).right);
                            layoutParams.bottomMargin = parseDimension(config.texts.get(i).bottom);

                            if (config.texts.get(i).left != null && !config.texts.get(i).left.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            }

                            if (config.texts.get(i).top != null && !config.texts.get(i).top.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            }

                            if (config.texts.get(i).right != null && !config.texts.get(i).right.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            }

                            if (config.texts.get(i).bottom != null && !config.texts.get(i).bottom.equals("")) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            }

                            textViews.add(textView);
                            addView(textView, layoutParams);
                        }
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                }

                try {
                	int  radius = parseDimension(config.cornerRadius);

                    int border = parseDimension(config.borderWidth);

                    // The rounded background is built only when a background color is given. The
                    // border also needs both a positive width and a border color.
                    if (config.backgroundColor != null && !config.backgroundColor.equals("")) {
                        GradientDrawable gradDrawable = new GradientDrawable();

                        if (border > 0 && config.borderColor != null && !config.borderColor.equals("")) {
                            gradDrawable.setStroke(border, Color.parseColor(config.borderColor));
                        }

                        gradDrawable.setCornerRadius(radius);
                        gradDrawable.setColor(Color.parseColor(config.backgroundColor));

                        AdOverlayView.this.setBackgroundDrawable(gradDrawable);
                    }
                } catch (Exception e) {
                	e.printStackTrace();
                }
			}
		}
	}

	/**
	 * Only for action 50000. "up" shows elapsed seconds and "down" shows remaining seconds.
	 * The count wraps each hour, so 3725 s shows as 2 min 5 s ("02:05" for mm:ss).
	 */
	public void updateCountdown(int currentPosition, int totalDuration) {
        // Works only in text mode, because textIndex must point into textViews; a timer drawn as
        // an image is never updated here.
        if (this.config.action == 50000 && textIndex != -1 && textViews.size() > 0 && textViews.size() > textIndex) {
        	int second = 0;

            if (direction.equals("up")) {
            	second = currentPosition / 1000;
            } else if (direction.equals("down")) {
            	// Both values are truncated to whole seconds before subtracting: a total of 30500
            	// and a position of 10900 give 30 - 10 = 20.
            	second = totalDuration / 1000 - currentPosition / 1000;
            }

        	second = second % 3600;

        	int minute = second / 60;
        	
        	second = second % 60;

        	final String text = formatTime(minute, second, formatType);

        	((Activity)this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textViews.get(textIndex).setText(text);
                }
            });
        }
	}

	/**
	 * Runs only for viewType 100 with action 40000, and needs a position and a durationSec above 0
	 * plus a timer entry. The first branch updates a timer TextView. The else branch handles image
	 * mode, where textIndex points into imageViews instead.
	 */
	public void setSkipDescriptionTime(int currentPosition) {
		if (this.config.viewType == 100 && this.config.action == 40000) {
        	int second = 0;

        	if (currentPosition > 0 && durationSec > 0 && textIndex != -1 && textViews.size() > 0 && textViews.size() > textIndex) {
                int elapsedSec = currentPosition / 1000;
                if (direction.equals("up")) {
                    second = elapsedSec;
                } else if (direction.equals("down")) {
                    // Counting down accepts a new value only while it does not exceed lastSec and
                    // stays above 0. With durationSec 5 and lastSec 5, elapsed 1 shows 4 and sets
                    // lastSec to 4; at elapsed 5 the test fails and second stays 0.
                    if (durationSec <= (lastSec + elapsedSec) && durationSec > elapsedSec) {
                        second = durationSec - elapsedSec;
                        lastSec = second;
                    }
                }

                second = second % 3600;

                int minute = second / 60;

                second = second % 60;

                final String text = formatTime(minute, second, formatType);

                ((Activity)this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViews.get(textIndex).setText(text);
                    }
                });
            } else {
                    // Each call first repaints every non-timer image with the skip or skip
                    // description bitmap, chosen by adDurationMs in the same way as in bind.
                    if (currentPosition > 0 && durationSec > 0 && textIndex != -1 && imageViews.size() > 0 && imageViews.size() > textIndex) {
                        ((Activity)this.context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            for (int i = 0; i < imageViews.size(); ++i) {
                                if (i != textIndex) {
                                ImageView imageView = imageViews.get(i);

                                Bitmap skipTimeBitmap = null;

                                if (adDurationMs >= (16 * 1000)) { // 16 seconds
                                    skipTimeBitmap = bitmapProvider.getBitmap(context, 1000, "");
                                } else {
                                    skipTimeBitmap = bitmapProvider.getBitmap(context, 1001, "");
                                }

                                imageView.setImageBitmap(skipTimeBitmap);
                            }
                        }
                    }
                });

                int elapsedSec = currentPosition / 1000;
                if (direction.equals("up")) {
                    second = elapsedSec;
                } else if (direction.equals("down")) {
                    if (durationSec <= (lastSec + elapsedSec) && durationSec > elapsedSec) {
                        second = durationSec - elapsedSec;
                        lastSec = second;
                    }
                }

                // the image is redrawn only when the whole count changes
                int countSec = second;

                second = second % 3600;

                int minute = second / 60;

                second = second % 60;

                // The formatted text becomes digit images through getBitmap with ad_form 10, one
                // digit image per character.
                final String text = formatTime(minute, second, formatType);

        		// This check comes after lastSec has been updated, so a skipped redraw still
        		// advances the down count.
        		if (lastUpdateSec == countSec) return;
        		
        		lastUpdateSec = countSec;

        		((Activity)this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            imageViews.get(textIndex).setImageBitmap(bitmapProvider.getBitmap(context, 10, String.valueOf(text)));
                        } catch (Exception e) {
                        	e.printStackTrace();
                        }
                    }
                });
            }
        }
	}
	}
}
