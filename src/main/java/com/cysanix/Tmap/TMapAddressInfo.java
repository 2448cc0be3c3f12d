package com.cysanix.Tmap;

/**
 * The answer of TMapData.reverseGeocoding, one field per child of addressInfo.
 */
public class TMapAddressInfo {
	public String strFullAddress;
	public String strAddressType;
	public String strCity_do;
	public String strGu_gun;
	public String strLegalDong;
	public String strLegalDongCode;
	public String strRi;
	public String strRoadName;
	public String strBuildingIndex;
	public String strBuildingName;
	public String strMappingDistance;
	public String strRoadCode;
	public String strBunji;
}
