package com.skt.tmaphot;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.skt.tmaphot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "real";
  public static final int VERSION_CODE = 562;
  public static final String VERSION_NAME = "5.6.2";
}
