/*
 * Turns an ad XML string into a DOM tree and runs the field parsers on it in a fixed order: basic
 * info first, then media files, tracking and extensions. Tracking depends on the duration found by
 * the basic parser, and extensions depend on its skip offset. getAdInfos bundles the four parser
 * objects, and any of them except the basic one may be null.
 */
package com.bratanor.http.parser;

import com.bratanor.objects.AdInfos;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VastParser
{
	private Element mRootElement;
	private BasicInfoParser mBasicInfoParser;
	private MediaFileInfoParser mMediaFileParser;
	private TrackingInfoParser mTrackingParser;
	private ExtensionInfoParser mExtensionParser;

	public VastParser(String xml)
	{
		try
		{
			// construct dom builder factory
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// refuse DOCTYPE declarations so no external entities are resolved
			try
			{
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch (ParserConfigurationException e)
			{
				// feature not supported by this parser
			}
			// create dom builder
			DocumentBuilder builder = factory.newDocumentBuilder();
			// wrap the XML text in a reader
			StringReader is = new StringReader(xml);
			// parsing XML document
			Document doc = builder.parse(new InputSource(is));
			// get VAST document root element
			mRootElement = doc.getDocumentElement();
			// close stream
			is.close();
		}
		catch (ParserConfigurationException e)
		{
			// Any failure to build or parse leaves mRootElement null, which BasicInfoParser then
			// reports as a parse error.
			e.printStackTrace();
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		mBasicInfoParser = new BasicInfoParser(mRootElement);
	
		// A null root leaves mAdId empty rather than "-1", so this test passes; it is the null
		// check below that keeps the other parsers from running.
		if (!mBasicInfoParser.mAdId.equals("-1"))
		{
			if (mRootElement != null)
			{
				try
				{
					mMediaFileParser = new MediaFileInfoParser(mRootElement.getElementsByTagName("MediaFiles"));
					// If tracking parsing throws, for instance on a non-integer duration, the
					// media parser is already set but the extension parser stays null.
					mTrackingParser = new TrackingInfoParser(mRootElement.getElementsByTagName("TrackingEvents"), mBasicInfoParser.mAdDuration);
					mExtensionParser = new ExtensionInfoParser(mRootElement.getElementsByTagName("Extensions"), mBasicInfoParser, mTrackingParser);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public AdInfos getAdInfos()
	{
		// A new AdInfos is created on each call. It may receive null parsers when the ad was not
		// applicable or parsing stopped early.
		return new AdInfos(mBasicInfoParser, mTrackingParser, mMediaFileParser, mExtensionParser);
	}
}
