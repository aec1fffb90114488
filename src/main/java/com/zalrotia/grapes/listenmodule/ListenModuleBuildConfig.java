/*
 * Holds compile-time constants that describe the listenmodule library build: a release type with
 * DEBUG false, its package and module names, and its version code and name.
 */
package com.zalrotia.grapes.listenmodule;

public final class ListenModuleBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zalrotia.grapes.listenmodule";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.0";

  public static final String MODULE_NAME = "listenmodule";
}
