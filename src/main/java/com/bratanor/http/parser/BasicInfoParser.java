/*
 * Extracts the basic fields of one video ad from a parsed DOM element: the ad id, error URL,
 * duration, skip offset, click URLs, the impression URL and a session key taken from that URL. All
 * work happens in the constructor, which fills public string fields that callers read afterwards.
 * Fields start as empty strings, and the ad id becomes "-1" when the ad cannot be identified.
 * isParsingProblemOccured reports whether the root was null or the main block threw.
 */
package com.bratanor.http.parser;

import android.net.Uri;

import com.bratanor.util.CommonUtils;
import com.bratanor.util.BratanorLog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BasicInfoParser
{
	public String mAdId;
	public String mErrorUrl;
	public String mAdDuration;
	public String mSkipOffset;
	public String mVideoClickThrough;
	public String mVideoClickTracking;
	public String mImpression;
	public String mSessionKey;

	private boolean mParseError;

	public BasicInfoParser(Element rootElement)
	{
		mAdId = "";
		mErrorUrl = "";
		mAdDuration = "";
		mSkipOffset = "";
		mVideoClickThrough = "";
		mVideoClickTracking = "";
		mImpression = "";
		mSessionKey = "";

		mParseError = false;

		if (rootElement != null)
		{
			try
			{				
				try
				{
					// The id is the first attribute of the first Ad element, whatever that
					// attribute's name. A missing Ad element, or an Ad with no attributes, throws
					// here and is mapped to "-1".
					Node nod = rootElement.getElementsByTagName("Ad").item(0).getAttributes().item(0);
					mAdId = nod.getNodeValue();
				}
				catch (Exception e)
				{
					mAdId = "-1";
				}
				

				if (mAdId == null || mAdId.equals(""))
				{
					mAdId = "-1";
				}

				// With an id of "-1" the constructor returns before reading anything else. Every
				// other field stays empty and mParseError stays false, so callers must check mAdId
				// as well as the error flag.
				if (mAdId.equals("-1"))
				{
					BratanorLog.LogWarning("Not applicable ad");
					return;
				}

				// parsing Error node
				NodeList errorNode = rootElement.getElementsByTagName("Error");
				// parsing Duration node
				NodeList durationNode = rootElement.getElementsByTagName("Duration");
				// parsing VideoClick node
				Node videoClicks = rootElement.getElementsByTagName("VideoClicks").item(0);
				NodeList videoClickNode = (videoClicks != null) ? videoClicks.getChildNodes() : null;

				// This lookup runs before any loop. With no InLine element item(0) is null, so the
				// call throws and the outer catch sets mParseError with only mAdId filled in.
				NodeList impressionNode = rootElement.getElementsByTagName("InLine").item(0).getChildNodes();
				
				Node subNode; 
				// Each Error element with text overwrites mErrorUrl, so with several the last one
				// wins; the Duration loop below works the same way.
				for (int i = 0; i < errorNode.getLength(); i++)
				{
					subNode = errorNode.item(i).getFirstChild();

					if (subNode != null)
					{
						mErrorUrl = subNode.getNodeValue();
					}
				}

				for (int i = 0; i < durationNode.getLength(); i++)
				{
					subNode = durationNode.item(i).getFirstChild();

					if (subNode != null)
					{
						// The duration is kept as the string returned by
						// CommonUtils.parseDurationMillis; TrackingInfoParser later passes it to
						// Integer.parseInt.
						mAdDuration = CommonUtils.parseDurationMillis(subNode.getNodeValue());
					}
				}

				// skip offset is taken from the first attribute of the Linear node
				try
				{
					// Only the first attribute of the first Linear element is read, whatever its
					// name. An empty value falls back to "00:00:05" and a missing Linear leaves
					// mSkipOffset empty. Failures here never set mParseError.
					Node skipNod = rootElement.getElementsByTagName("Linear").item(0).getAttributes().item(0);
					if (skipNod.getNodeValue() != null)
					{
						mSkipOffset = rootElement.getElementsByTagName("Linear").item(0).getAttributes().item(0).getNodeValue();
						if (mSkipOffset == null || mSkipOffset.equals(""))
						{
							mSkipOffset = "00:00:05";
						}
					}
				}
				catch (Exception e)
				{
					//nothing with skip offset
				}
				

				// parsing VideoClicks node
				for (int i = 0; videoClickNode != null && i < videoClickNode.getLength(); i++)
				{
					// Whitespace text nodes between the child elements have no first child and are
					// skipped. For ClickThrough and for ClickTracking, the last element of that
					// name wins.
					subNode = videoClickNode.item(i).getFirstChild();

					if (subNode != null)
					{
						String nodeTagName = videoClickNode.item(i).getNodeName();

						String url = videoClickNode.item(i).getFirstChild().getNodeValue();

						if (nodeTagName.equals("ClickThrough"))
						{
							mVideoClickThrough = url;
						}
						else if (nodeTagName.equals("ClickTracking"))
						{
							mVideoClickTracking = url;
						}
					}
				}
				// parsing Impression node
				for (int i = 0; i < impressionNode.getLength(); i++)
				{
					subNode = impressionNode.item(i).getFirstChild();

					if (subNode != null)
					{
						String nodeTagName = impressionNode.item(i).getNodeName();

						String url = impressionNode.item(i).getFirstChild().getNodeValue();

						if (nodeTagName.equals("Impression"))
						{
							mImpression = url;
							try
							{
								if (!url.equals(""))
								{
									Uri uri = Uri.parse(mImpression);
									// The session key is the "key" query parameter of the
									// impression URL. A URL the Uri class cannot query throws and
									// is only printed, leaving mImpression set.
									mSessionKey = uri.getQueryParameter("key");
									BratanorLog.LogInfo("Session Key : "+mSessionKey);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}							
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
			// A null root, as when the XML failed to parse, is reported as a parse error while
			// mAdId stays empty rather than "-1".
			mParseError = true;
		}
	}

	public boolean isParsingProblemOccured()
	{
		return mParseError;
	}
}
