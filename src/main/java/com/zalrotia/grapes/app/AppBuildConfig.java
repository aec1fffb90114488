/*
 * Compile-time constants for the app module's release, non-debug build: version code 5, version
 * name 2.0.0 and its application id.
 */
package com.zalrotia.grapes.app;

public final class AppBuildConfig {

  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.0";
  public static final String APPLICATION_ID = "com.zalrotia.grapes";
  public static final String BUILD_TYPE = "release";

}
