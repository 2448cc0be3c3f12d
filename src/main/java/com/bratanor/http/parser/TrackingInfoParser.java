/*
 * Reads the tracking URLs of a video ad from its TrackingEvents element and works out when the
 * quartile and charge events should fire. The constructor first sets default quartile times from
 * the ad duration, then lets any Tracking element with an offset replace them, and each event name
 * fills one public URL field. Callers read the public fields directly after construction.
 * isParsingProblemOccured reports a null list or an exception while walking it.
 */
package com.bratanor.http.parser;

import com.bratanor.util.CommonUtils;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class TrackingInfoParser
{
	public String mStartTag; // Start
	public String mQuarterTag; // first quarter
	public String mHalfTag; // half
	public String mQuarter3Tag; // third quarter
	public String mEndTag; // Complete
	public String mSkipTag;
	public String mChargeTag;
	/**
	 * Times start at -1. The three quartile times get duration-based defaults in the constructor,
	 * while mChargeTime stays -1 unless a paytime or progress event supplies one.
	 */
	public int mQuarterTime;
	public int mHalfTime;
	public int mQuarter3Time;
	public int mChargeTime;

	private boolean mParseError;

	/**
	 * Holds the event name and offset of one Tracking element while its attributes are read, so
	 * the name can be matched only after every attribute has been seen.
	 */
	private class TrackingEvent
	{
		private String mOffset;
		private String mEvent;

		public String getOffset()
		{
			return mOffset;
		}

		public void setOffset(String offset)
		{
			this.mOffset = offset;
		}

		public String getEvent()
		{
			return mEvent;
		}

		public void setEvent(String event)
		{
			this.mEvent = event;
		}
	}

	public TrackingInfoParser(NodeList trackingNode, String adDuration)
	{
		mStartTag = "";
		mQuarterTag = "";
		mHalfTag = "";
		mQuarter3Tag = "";
		mEndTag = "";
		mSkipTag = "";
		mChargeTag = "";

		mQuarterTime = -1;
		mHalfTime = -1;
		mQuarter3Time = -1;
		mChargeTime = -1;

		mParseError = false;

		// adDuration must be an integer string, because these parses sit outside the try and a
		// value such as "" throws out of the constructor. For "30000" the defaults are 7500, 15000
		// and 22500. Multiplying before dividing gives 7 for the third quarter of "10" rather than
		// 6.
		mQuarterTime = Integer.parseInt(adDuration) / 4;
		mHalfTime = Integer.parseInt(adDuration) / 2;
		mQuarter3Time = (Integer.parseInt(adDuration) * 3) / 4;

		if (trackingNode != null)
		{
			try
			{
				// Only the first TrackingEvents element is read. An empty list makes item(0) null,
				// so this line throws and the error is recorded as a parse error.
				NodeList trackingNode_childNode = trackingNode.item(0).getChildNodes();

				for (int i = 0; i < trackingNode_childNode.getLength(); i++)
				{
					if (trackingNode_childNode.item(i).getNodeName().equals("Tracking"))
					{
						NamedNodeMap nodMap = trackingNode_childNode.item(i).getAttributes();
						// A Tracking element with no text throws here. The catch below then ends
						// the whole loop, so later Tracking elements are not read.
						String tag = trackingNode_childNode.item(i).getFirstChild().getNodeValue();
						TrackingEvent trackingEvent = new TrackingEvent();

						for (int k = 0; k < nodMap.getLength(); k++)
						{
							String value = nodMap.item(k).getNodeValue();
							String attr = nodMap.item(k).getNodeName();

							if (attr.equals("rt") || attr.equals("offset"))
							{
								trackingEvent.setOffset(value);
							}
							else if (attr.equals("event"))
							{
								trackingEvent.setEvent(value);
							}
						}

						// A Tracking element without an event attribute leaves getEvent null and
						// throws here, with the same effect.
						if (trackingEvent.getEvent().equals("start"))
						{
							mStartTag = tag;
						}
						else if (trackingEvent.getEvent().equals("skip"))
						{
							mSkipTag = tag;
						}
						else if (trackingEvent.getEvent().equals("complete"))
						{
							mEndTag = tag;
						}
						else if (trackingEvent.getEvent().equals("firstQuartile"))
						{
							mQuarterTag = tag;
							if (trackingEvent.getOffset() != null && !trackingEvent.getOffset().equals(""))
							{
								// Quartile and paytime offsets are whole seconds scaled to
								// milliseconds, so an offset of "5" gives 5000. A value like
								// "00:00:05" fails parseInt and ends the loop with a parse error.
								mQuarterTime = Integer.parseInt(trackingEvent.getOffset()) * 1000;
							}
						}
						else if (trackingEvent.getEvent().equals("midpoint"))
						{
							mHalfTag = tag;
							if (trackingEvent.getOffset() != null && !trackingEvent.getOffset().equals(""))
							{
								mHalfTime = Integer.parseInt(trackingEvent.getOffset()) * 1000;
							}
						}
						else if (trackingEvent.getEvent().equals("thirdQuartile"))
						{
							mQuarter3Tag = tag;
							if (trackingEvent.getOffset() != null && !trackingEvent.getOffset().equals(""))
							{
								mQuarter3Time = Integer.parseInt(trackingEvent.getOffset()) * 1000;
							}
						}
						else if (trackingEvent.getEvent().equals("paytime"))
						{
							mChargeTag = tag;
							if (trackingEvent.getOffset() != null && !trackingEvent.getOffset().equals(""))
							{
								mChargeTime = Integer.parseInt(trackingEvent.getOffset()) * 1000;
							}
						}
						else if (trackingEvent.getEvent().equals("progress"))
						{
							// progress shares the charge fields with paytime, so whichever of the
							// two comes later in the document wins. Its offset goes through
							// CommonUtils.parseDurationMillis instead of the whole-seconds rule.
							mChargeTag = tag;
							mChargeTime = Integer.parseInt(CommonUtils.parseDurationMillis(trackingEvent.getOffset()));
						}
					}
				}
			}
			catch (Exception e)
			{
				mParseError = true;
				e.printStackTrace();
			}
		}
		else
		{
			mParseError = true;
		}
	}

	public boolean isParsingProblemOccured()
	{
		return mParseError;
	}
}
