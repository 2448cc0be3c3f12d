package com.cysanix.Tmap.config;

import com.cysanix.Tmap.sdk.IMapSdkType;
import com.cysanix.Tmap.sdk.MapSdkType;

/**
 * 
 * 피킷 관제 서비스용 설정
 */
public class ConstPickat implements IMapSdkType{

	//!SDK 버전
	private String VERSION = "1.0.10.1";
	//!SDK 명칭
	private MapSdkType NAME = MapSdkType.PICKAT;

	//!Rest 서비스 주소
	private String REST_URL = "https://rest.vendor.example:10612";
	//!타일 서비스 서비스 주소
	private String TILE_URL = "http://tile.vendor.example:10611";
	/**
	 * Each address carries scheme and port and no trailing path; the getters below return these
	 * strings unchanged.
	 */
	private String PATH_URL = "http://203.0.113.14:10611";
	/**
	 * 
	 * SDK 버전 정보 반환
	 */
	@Override
	public String getVersion()
	{
		return VERSION;
	}
	
	/**
	 * 
	 * SDK 명칭 정보 
	 */
	@Override
	public MapSdkType getName()
	{
		return NAME;
	}
	
	/**
	 * 
	 * Rest API 서비스 주소 정보 반환
	 */
	@Override
	public String getRestUrl()
	{
		return REST_URL;
	}
	
	/**
	 * 
	 * 타일 서비스 주소 정보 반환
	 */
	@Override
	public String getTileUrl()
	{
		return TILE_URL;
	}

	/**
	 * Every instance returns the same value, because these fields are never reassigned.
	 */
	@Override
	public String getPathUrl() {
		return PATH_URL;
	}
}
