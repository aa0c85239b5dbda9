package com.zoho.chat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.charmtracker.chat";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "charm";

  public static final int VERSION_CODE = 1000;

  public static final String VERSION_NAME = "1.91";
}
