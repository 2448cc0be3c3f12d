package com.cysanix.Tmap.config;

import com.cysanix.Tmap.sdk.IMapSdkType;
import com.cysanix.Tmap.sdk.MapSdkType;

/**
 * Settings of the OP build of the SDK. Its service hosts are not in the tree, so the addresses are
 * ConstPickat's placeholders.
 */
public class ConstOp implements IMapSdkType{
	private String VERSION = "1.0.10.1";
	private MapSdkType NAME = MapSdkType.OP;
	private String REST_URL = "https://rest.vendor.example:10612";
	private String TILE_URL = "http://tile.vendor.example:10611";
	private String PATH_URL = "http://203.0.113.14:10611";

	@Override
	public String getVersion()
	{
		return VERSION;
	}

	@Override
	public MapSdkType getName()
	{
		return NAME;
	}

	@Override
	public String getRestUrl()
	{
		return REST_URL;
	}

	@Override
	public String getTileUrl()
	{
		return TILE_URL;
	}

	@Override
	public String getPathUrl() {
		return PATH_URL;
	}
}
