/*
 * Compile-time constants describing the netcp module's release build and its API base URL; as
 * static final values they are inlined where read.
 */
package com.zalrotia.grapes.netcp;

public final class NetcpBuildConfig {


    public static final boolean debug = false;
    public static final String applicationId = "com.zalrotia.grapes.netcp";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 5;
    public static final String versionName = "2.0.0";
    public static final String baseUrl = "http://203.0.113.18:80/api/";

    public static final String moduleName = "netcp";
}
