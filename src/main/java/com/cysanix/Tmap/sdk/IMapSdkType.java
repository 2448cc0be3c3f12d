package com.cysanix.Tmap.sdk;

/**
 * 
 * SDK에서 사용되는 기본 정보 관리를 위한 인터페이스
 */
public interface IMapSdkType
{
	/**
	 * 
	 * @return SDK 버전 정보
	 */
	String getVersion();
	
	/**
	 * SDK 명칭 
	 * @return : {@link #MapSdkType}
	 */
	MapSdkType getName();
	
	/**
	 * 
	 * Rest API 서비스 주소
	 * @return : 서비스 URL
	 */
	String getRestUrl();
	
	/**
	 * 
	 * 타일 서비스 주소
	 * @return : 서비스 URL
	 */
	String getTileUrl();

	/**
	 * Third service address, alongside the REST and tile ones; ConstPickat returns its PATH_URL
	 * field.
	 */
	String getPathUrl();


}
