package com.zalrotia.grapes.usermodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalrotia.grapes.usermodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.0";
  // Field from the project(s)
  public static final String MODULE_NAME = "usermodule";
}
