/*
 * Holds string options for one map SDK type; two instances are equal only when both the type and
 * every key/value entry match.
 */
package com.cysanix.Tmap.sdk;

import java.util.HashMap;

/**
 * 
 * SDK 정보 관리용
 */
public class SdkOptions extends HashMap<String, String>
{
	private static final long serialVersionUID = 1L;
	
	public final MapSdkType mt;

	public SdkOptions(final MapSdkType type)
	{
		mt = type;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (!(o instanceof SdkOptions))
		{
			return false;
		}
		else if (this.mt != ((SdkOptions) o).mt)
		{
			return false;
		}
		else
		{
			return this.entrySet().equals(((SdkOptions) o).entrySet());
		}
	}
}
