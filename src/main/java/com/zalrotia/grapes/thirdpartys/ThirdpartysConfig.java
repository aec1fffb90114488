/*
 * Build constants for the thirdpartys module: release build, no flavor, version "2.0.0" with code
 * 5, and the module name "thirdpartys".
 */
package com.zalrotia.grapes.thirdpartys;

public final class ThirdpartysConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zalrotia.grapes.thirdpartys";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 5;

  public static final String VERSION_NAME = "2.0.0";

  public static final String MODULE_NAME = "thirdpartys";
}
