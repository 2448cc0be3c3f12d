/*
 * Builds a list of button and banner descriptions from the extensions section of an ad document,
 * one ExtensionButtonInfo per Extension element, plus a skip display time derived from
 * BasicInfoParser's skip offset. The constructor first maps each Extension's attributes to type
 * and action codes, view timing and a text source. It then walks the Extension's child elements
 * (Image, Text, Background, Impression, ClickThrough, ClickTracking) to fill in the look, position
 * and URLs. The getters expose the results, and getIsAvailable is true only when at least one
 * extension was parsed without throwing.
 */
package com.bratanor.http.parser;

import com.bratanor.objects.ExtensionButtonInfo;
import com.bratanor.objects.TimerImageCache;
import com.bratanor.util.CommonUtils;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class ExtensionInfoParser
{
	private ArrayList<ExtensionButtonInfo> mExtensionInfo;
	/**
	 * A single cache is shared by all extensions, and every src attribute is handed to this same
	 * instance.
	 */
	private TimerImageCache mExtensionBitmap = null;
	private boolean mIsAvailable = false;
	/**
	 * Holds the value produced from the skip offset in the constructor, or -1 when that conversion
	 * failed.
	 */
	private int mSkipShowTime = -1;
	
	public ExtensionInfoParser(NodeList extension, BasicInfoParser basicInfo, TrackingInfoParser trackingInfo)
	{
		try
		{
			// Only basicInfo is needed here. If the conversion or parseInt throws, mSkipShowTime
			// stays at -1 and parsing carries on.
			mSkipShowTime = Integer.parseInt(CommonUtils.parseDurationMillis(basicInfo.mSkipOffset));
		}
		catch(Exception e)
		{
			//exception and pass
		}
		
		mExtensionInfo = new ArrayList<ExtensionButtonInfo>();
		mExtensionBitmap = new TimerImageCache();
		
		if (extension != null && extension.getLength() > 0)
		{
			// Only the first node in the list is used. Extension elements are its direct children,
			// and other children such as whitespace text are filtered out by the name check.
			NodeList extensionNodes = extension.item(0).getChildNodes();

			for (int i = 0; i < extensionNodes.getLength(); ++i)
			{
				if (extensionNodes.item(i).getNodeName().equals("Extension"))
				{
					// Each extension is parsed in its own try. One that throws, for example an
					// Image, Text or Impression element with no text so that getFirstChild is
					// null, is dropped before being added, while the rest continue.
					try
					{
						ExtensionButtonInfo btnInfo = new ExtensionButtonInfo();
						NamedNodeMap nodeMap = extensionNodes.item(i).getAttributes();

						for (int j = 0; j < nodeMap.getLength(); ++j)
						{
							String value = nodeMap.item(j).getNodeValue();
							String name = nodeMap.item(j).getNodeName();

							// Each attribute name sets its own field, so attribute order does not
							// matter. An unrecognised type or action value leaves that field at
							// its ExtensionButtonInfo default.
							if (name.equals("type"))
							{
								if (value.equals("button"))
								{
									btnInfo.type = 1000;
								}
								else if (value.equals("banner"))
								{
									btnInfo.type = 2000;
								}
							}
							else if (name.equals("action"))
							{
								// Each known action string maps to a fixed integer code, so
								// changing a number here changes what readers of btnInfo.action
								// receive.
								if (value.equals("click"))
								{
									btnInfo.action = 10001;
								}
								else if (value.equals("call"))
								{
									btnInfo.action = 10002;
								}
								else if (value.equals("down"))
								{
									btnInfo.action = 10003;
								}
								else if (value.equals("skip"))
								{
									btnInfo.action = 30000;
								}
								else if (value.equals("skipwait"))
								{
									btnInfo.action = 40000;
								}
								else if (value.equals("time"))
								{
									btnInfo.action = 50000;
								}
								else if (value.equals("landing"))
								{
									btnInfo.action = 20000;
								}
								else if (value.equals("none"))
								{
									btnInfo.action = 99999;
								}
							}
							else if (name.equals("viewstart"))
							{
								btnInfo.startTime = value;
							}
							else if (name.equals("viewend"))
							{
								btnInfo.endTime = value;
							}
							else if (name.equals("src"))
							{
								// A src attribute marks the button as drawn from text and hands
								// the value to the shared cache instead of storing it on btnInfo.
								mExtensionBitmap.setText(value);
								btnInfo.useTextImage = true;
							}
						}

						NodeList visualNodes = extensionNodes.item(i).getChildNodes();

						// Children are applied in document order. Image and Background both write
						// width, height and the edge positions of btnInfo, so whichever comes
						// later overwrites the earlier values.
						for (int k = 0; k < visualNodes.getLength(); ++k)
						{
							if (visualNodes.item(k).getNodeName().equals("Image"))
							{
								// view type: image
								btnInfo.viewType = 200;

								// The image URL is the element's text content; an empty Image
								// element throws here and drops the whole extension.
								btnInfo.imageUrl = visualNodes.item(k).getFirstChild().getNodeValue();

								NamedNodeMap typeMap = visualNodes.item(k).getAttributes();

								for (int n = 0; n < typeMap.getLength(); ++n)
								{
									String nvalue = typeMap.item(n).getNodeValue();
									String nname = typeMap.item(n).getNodeName();

									if (nname.equals("width"))
									{
										btnInfo.width = nvalue;
									}
									else if (nname.equals("height"))
									{
										btnInfo.height = nvalue;
									}
									else if (nname.equals("left"))
									{
										btnInfo.left = nvalue;
									}
									else if (nname.equals("top"))
									{
										btnInfo.top = nvalue;
									}
									else if (nname.equals("right"))
									{
										btnInfo.right = nvalue;
									}
									else if (nname.equals("bottom"))
									{
										btnInfo.bottom = nvalue;
									}
								}
							}
							else if (visualNodes.item(k).getNodeName().equals("Text"))
							{
								// view type: text
								btnInfo.viewType = 100;
								// A new TextInfo is created for each Text element and appended to
								// btnInfo.texts, so several Text children give several entries.
								// viewType, however, records only the last Image or Text seen.
								ExtensionButtonInfo.TextInfo textInfo = new ExtensionButtonInfo.TextInfo();

								textInfo.text = visualNodes.item(k).getFirstChild().getNodeValue();

								NamedNodeMap textMap = visualNodes.item(k).getAttributes();

								for (int n = 0; n < textMap.getLength(); ++n)
								{
									String nvalue = textMap.item(n).getNodeValue();
									String nname = textMap.item(n).getNodeName();

									if (nname.equals("font"))
									{
										textInfo.fontFamily = nvalue;
									}
									else if (nname.equals("format"))
									{
										textInfo.timeFormat = nvalue;
									}
									else if (nname.equals("counter"))
									{
										textInfo.countDirection = nvalue;
									}
									else if (nname.equals("size"))
									{
										textInfo.fontSize = nvalue;
									}
									else if (nname.equals("color"))
									{
										textInfo.textColor = nvalue;
									}
									else if (nname.equals("style"))
									{
										textInfo.fontStyle = nvalue;
									}
									else if (nname.equals("edgecolor"))
									{
										textInfo.shadowColor = nvalue;
									}
									else if (nname.equals("edgesize"))
									{
										textInfo.shadowRadius = nvalue;
									}
									else if (nname.equals("left"))
									{
										textInfo.left = nvalue;
									}
									else if (nname.equals("top"))
									{
										textInfo.top = nvalue;
									}
									else if (nname.equals("right"))
									{
										textInfo.right = nvalue;
									}
									else if (nname.equals("bottom"))
									{
										textInfo.bottom = nvalue;
									}
								}
								btnInfo.texts.add(textInfo);
							}
							else if (visualNodes.item(k).getNodeName().equals("Background"))
							{
								// Background sets colours, border, corner radius and geometry, but
								// it does not change viewType.
								NamedNodeMap backMap = visualNodes.item(k).getAttributes();

								for (int n = 0; n < backMap.getLength(); ++n)
								{
									String nvalue = backMap.item(n).getNodeValue();
									String nname = backMap.item(n).getNodeName();

									if (nname.equals("color"))
									{
										btnInfo.backgroundColor = nvalue;
									}
									else if (nname.equals("edgecolor"))
									{
										btnInfo.borderColor = nvalue;
									}
									else if (nname.equals("edgesize"))
									{
										btnInfo.borderWidth = nvalue;
									}
									else if (nname.equals("left"))
									{
										btnInfo.left = nvalue;
									}
									else if (nname.equals("top"))
									{
										btnInfo.top = nvalue;
									}
									else if (nname.equals("right"))
									{
										btnInfo.right = nvalue;
									}
									else if (nname.equals("bottom"))
									{
										btnInfo.bottom = nvalue;
									}
									else if (nname.equals("width"))
									{
										btnInfo.width = nvalue;
									}
									else if (nname.equals("height"))
									{
										btnInfo.height = nvalue;
									}
									else if (nname.equals("radius"))
									{
										btnInfo.cornerRadius = nvalue;
									}
								}
							}
							else if (visualNodes.item(k).getNodeName().equals("Impression"))
							{
								btnInfo.impression = visualNodes.item(k).getFirstChild().getNodeValue();
							}
							else if (visualNodes.item(k).getNodeName().equals("ClickThrough"))
							{
								btnInfo.clickThrough = visualNodes.item(k).getFirstChild().getNodeValue();
							}
							else if (visualNodes.item(k).getNodeName().equals("ClickTracking"))
							{
								btnInfo.clickTracking = visualNodes.item(k).getFirstChild().getNodeValue();
							}
						}
						
						mExtensionInfo.add(btnInfo);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			// Availability depends on extensions that parsed successfully, not on how many
			// Extension elements appeared. If all of them fail, or the list is null or empty, it
			// stays false.
			if (mExtensionInfo.size() > 0)
				mIsAvailable = true;
		}
	}
	
	public TimerImageCache getExtensionBitmap()
	{
		return mExtensionBitmap;
	}
	
	/**
	 * Returns the internal list itself, so changes made by a caller are visible through this
	 * parser.
	 */
	public ArrayList<ExtensionButtonInfo> getExtensionInfo()
	{
		return mExtensionInfo;
	}
	
	public boolean getIsAvailable()
	{
		return mIsAvailable;
	}
	
	/**
	 * A result of -1 means the skip offset could not be converted in the constructor.
	 */
	public int getSkipShowTime()
	{
		return mSkipShowTime;
	}
}
