package com.bratanor.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * One overlay of the ad, filled by ExtensionInfoParser from one VAST Extension element and shown
 * by AdOverlayView. Strings default to "" because the view reads them without null checks.
 */
public class ExtensionButtonInfo {

	public String id = "";
	public String name = "";

	/** 1000 button, 2000 banner (attribute type). */
	public int type;
	/** Action code of attribute action: 10001 click, 10002 call, 10003 down, 20000 landing, 30000 skip, 40000 skipwait, 50000 time, 99999 none. */
	public int action;
	/** 100 text, 200 image. */
	public int viewType;

	public String startTime = "";
	public String endTime = "";
	/** The Extension has a src sprite sheet, so texts may be drawn from it. */
	public boolean useTextImage;

	public String imageUrl = "";
	public String width = "";
	public String height = "";
	public String left = "";
	public String top = "";
	public String right = "";
	public String bottom = "";

	public String backgroundColor = "";
	public String borderColor = "";
	public String borderWidth = "";
	public String cornerRadius = "";

	public String impression = "";
	public String clickThrough = "";
	public String clickTracking = "";
	public String eventUrl = "";

	public List<TextInfo> texts = new ArrayList<TextInfo>();

	public static class TextInfo {
		public String text = "";
		public String fontFamily = "";
		public String timeFormat = "";
		public String countDirection = "";
		public String fontSize = "";
		public String textColor = "";
		public String fontStyle = "";
		public String shadowColor = "";
		public String shadowRadius = "";
		public String left = "";
		public String top = "";
		public String right = "";
		public String bottom = "";
	}
}
