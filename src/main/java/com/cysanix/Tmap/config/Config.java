package com.cysanix.Tmap.config;

import com.cysanix.Tmap.sdk.MapSdkType;

/**
 * 
 * SDK 종류 및 기본 정보 정의
 */
public class Config {
    //! 디버그 버전 여부
    public static final boolean DEBUG_VER = false;
    //! 기본 SDK 종류
    public static final MapSdkType sdkType = MapSdkType.PICKAT;
}
