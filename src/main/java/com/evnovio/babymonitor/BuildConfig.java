package com.evnovio.babymonitor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnovio.babymonitor";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3005002;
  public static final String VERSION_NAME = "3.5.2";
}
