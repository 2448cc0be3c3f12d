package com.cysanix.Tmap.sdk;

/**
 * The services the map SDK can be built for; Config.sdkType picks one.
 */
public enum MapSdkType
{
	OP,
	TNAVI,
	PICKAT,
	TBIKE
}
