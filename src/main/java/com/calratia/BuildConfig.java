package com.calratia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calratia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 801;
  public static final String VERSION_NAME = "8.0.1";
}
