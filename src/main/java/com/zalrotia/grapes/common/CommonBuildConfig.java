/*
 * Compile-time constants for the common module's release build, plus a base URL string and the
 * module name used by code that reads them.
 */
package com.zalrotia.grapes.common;

public final class CommonBuildConfig {

  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.0";
  public static final String APPLICATION_ID = "com.zalrotia.grapes.common";
  public static final String BUILD_TYPE = "release";

  public static final String BASE_URL = "http://pre.api.example:3000/";

  public static final String MODULE_NAME = "common";
}
