package com.zalrotia.grapes.dagger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalrotia.grapes.dagger";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.0";
  public static final String FLAVOR = "";

  public static final String APP_PATH = "/app_dagger/app";
  public static final String DAGGER_PATH = "/dagger_dagger/dagger";
  public static final String ROUTER_PATH = "/router_dagger/router";
  public static final String DBCP_PATH = "/dbcp_dagger/dbcp";
  public static final String FILECP_PATH = "/filecp_dagger/filecp";
  public static final String NETCP_PATH = "/netcp_dagger/netcp";
  public static final String COMMON_PATH = "/common_dagger/common";
  public static final String RESOURCE_PATH = "/resource_dagger/resource";
  public static final String THIRDPARTYS_PATH = "/thirdpartys_dagger/thirdpartys";
  public static final String WIDGETS_PATH = "/widgets_dagger/widgets";
  public static final String MVVMMODULE_PATH = "/mvvmmodule_dagger/mvvmmodule";
  public static final String WEBMODULE_PATH = "/webmodule_dagger/webmodule";
  public static final String HOMEMODULE_PATH = "/homemodule_dagger/homemodule";
  public static final String USERMODULE_PATH = "/usermodule_dagger/usermodule";
  public static final String WORDMODULE_PATH = "/wordmodule_dagger/wordmodule";
  public static final String LISTENMODULE_PATH = "/listenmodule_dagger/listenmodule";
  public static final String HOMEWORKMODULE_PATH = "/homeworkmodule_dagger/homeworkmodule";
  public static final String COMMONMONITORS_PATH = "/commonmonitors_dagger/commonmonitors";
  public static final String XLOG_PATH = "/xlog_dagger/xlog";

  public static final String[] ALL_PATHS = {APP_PATH, DAGGER_PATH, ROUTER_PATH, DBCP_PATH, FILECP_PATH, NETCP_PATH,
      COMMON_PATH, RESOURCE_PATH, THIRDPARTYS_PATH, WIDGETS_PATH, MVVMMODULE_PATH, WEBMODULE_PATH, HOMEMODULE_PATH,
      USERMODULE_PATH, WORDMODULE_PATH, LISTENMODULE_PATH, HOMEWORKMODULE_PATH, COMMONMONITORS_PATH, XLOG_PATH};
}
