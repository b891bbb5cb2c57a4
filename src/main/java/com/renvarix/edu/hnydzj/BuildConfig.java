package com.renvarix.edu.hnydzj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.renvarix.edu.hnydzj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hnnydxjj_official";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  // Fields from build type: release
  public static final boolean ONLINE = true;
}
