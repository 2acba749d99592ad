package com.zennorex.alarm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.petural.alarm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "petural";
  public static final int VERSION_CODE = 2010100;
  public static final String VERSION_NAME = "1.1.1";
  public static final String ACRA_EMAIL = "null";
}
