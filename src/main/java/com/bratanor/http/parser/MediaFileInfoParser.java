package com.bratanor.http.parser;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the video URL: the text of the first MediaFile child of the first MediaFiles element.
 * A missing element or an empty URL sets the parse error flag.
 */
public class MediaFileInfoParser
{
	public String mMediaFileUrl;

	private boolean mParseError;

	public MediaFileInfoParser(NodeList mediaFilesNode)
	{
		mMediaFileUrl = "";
		mParseError = false;

		try
		{
			NodeList mediaFiles = mediaFilesNode.item(0).getChildNodes();

			for (int i = 0; i < mediaFiles.getLength(); i++)
			{
				Node mediaFile = mediaFiles.item(i);

				if (mediaFile.getNodeName().equals("MediaFile"))
				{
					mMediaFileUrl = mediaFile.getFirstChild().getNodeValue().trim();
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (mMediaFileUrl.equals(""))
		{
			mParseError = true;
		}
	}

	public boolean isParsingProblemOccured()
	{
		return mParseError;
	}
}
