/*
 * Compile-time constants identifying the resource module's release build; as static final values
 * they are inlined wherever they are read.
 */
package com.zalrotia.grapes.resource;

public final class ResourceBuildConfig {


    public static final boolean debug = false;
    public static final String applicationId = "com.zalrotia.grapes.resource";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 5;
    public static final String versionName = "2.0.0";

    public static final String moduleName = "resource";
}
