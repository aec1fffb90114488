package com.zalrotia.grapes.mvvmmodule;

/**
 * A collection of constants describing the configuration of this module.
 */
public final class ModuleBuildConfig {

    /**
     * Library package name.
     */
    public static final String libraryPackageName = "com.zalrotia.grapes.mvvmmodule";
    /**
     * Whether we are in debug mode.
     */
    public static final boolean debug = false;
    /**
     * Published versionCode.
     */
    public static final int versionCode = 5;
    /**
     * Published versionName.
     */
    public static final String versionName = "2.0.0";
    /**
     * Published moduleName.
     */
    public static final String moduleName = "mvvmmodule";
    /**
     * Published buildType.
     */
    public static final String buildType = "release";
    /**
     * Published flavor.
     */
    public static final String flavor = "";
}
