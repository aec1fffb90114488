/*
 * Holds build constants and module route strings for the router module. Each module has an
 * *_AROUTER path prefix and an *_INIT path, and INIT_PATHS collects all nineteen *_INIT values
 * into one ordered array. The array repeats the literal strings rather than referring to the
 * constants, so renaming a module means editing both places.
 */
package com.zalrotia.grapes.router;

public final class RouterConfig {
  /**
   * Fixed to false here, matching the "release" BUILD_TYPE below.
   */
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zalrotia.grapes.router";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  /**
   * VERSION_CODE 5 and VERSION_NAME "2.0.0" are plain values with no link between them.
   */
  public static final int VERSION_CODE = 5;

  public static final String VERSION_NAME = "2.0.0";

  /**
   * Each *_AROUTER value starts and ends with "/", so a route name appended directly, such as
   * "main", gives "/app_arouter/main".
   */
  public static final String APP_AROUTER = "/app_arouter/";

  /**
   * Each *_INIT value has the form "/<module>_init/<module>", a two-segment path with no trailing
   * slash.
   */
  public static final String APP_INIT = "/app_init/app";

  public static final String COMMON_AROUTER = "/common_arouter/";

  public static final String COMMON_INIT = "/common_init/common";

  public static final String COMMONMONITORS_AROUTER = "/commonmonitors_arouter/";

  public static final String COMMONMONITORS_INIT = "/commonmonitors_init/commonmonitors";

  /**
   * False, so code that branches on this flag treats the module as part of a full build rather
   * than a standalone library.
   */
  public static final boolean IS_LIBRARY = false;

  public static final String DAGGER_AROUTER = "/dagger_arouter/";

  public static final String DAGGER_INIT = "/dagger_init/dagger";

  public static final String DBCP_AROUTER = "/dbcp_arouter/";

  public static final String DBCP_INIT = "/dbcp_init/dbcp";

  public static final String FILECP_AROUTER = "/filecp_arouter/";

  public static final String FILECP_INIT = "/filecp_init/filecp";

  public static final String HOMEMODULE_AROUTER = "/homemodule_arouter/";

  public static final String HOMEMODULE_INIT = "/homemodule_init/homemodule";

  public static final String HOMEWORKMODULE_AROUTER = "/homeworkmodule_arouter/";

  public static final String HOMEWORKMODULE_INIT = "/homeworkmodule_init/homeworkmodule";

  public static final String LISTENMODULE_AROUTER = "/listenmodule_arouter/";

  public static final String LISTENMODULE_INIT = "/listenmodule_init/listenmodule";

  public static final String MVVMMODULE_AROUTER = "/mvvmmodule_arouter/";

  public static final String MVVMMODULE_INIT = "/mvvmmodule_init/mvvmmodule";

  public static final String NETCP_AROUTER = "/netcp_arouter/";

  public static final String NETCP_INIT = "/netcp_init/netcp";

  public static final String RESOURCE_AROUTER = "/resource_arouter/";

  public static final String RESOURCE_INIT = "/resource_init/resource";

  public static final String ROUTER_AROUTER = "/router_arouter/";

  public static final String ROUTER_INIT = "/router_init/router";

  public static final String THIRDPARTYS_AROUTER = "/thirdpartys_arouter/";

  public static final String THIRDPARTYS_INIT = "/thirdpartys_init/thirdpartys";

  public static final String USERMODULE_AROUTER = "/usermodule_arouter/";

  public static final String USERMODULE_INIT = "/usermodule_init/usermodule";

  public static final String WEBMODULE_AROUTER = "/webmodule_arouter/";

  public static final String WEBMODULE_INIT = "/webmodule_init/webmodule";

  public static final String WIDGETS_AROUTER = "/widgets_arouter/";

  public static final String WIDGETS_INIT = "/widgets_init/widgets";

  public static final String WORDMODULE_AROUTER = "/wordmodule_arouter/";

  public static final String WORDMODULE_INIT = "/wordmodule_init/wordmodule";

  public static final String XLOG_AROUTER = "/xlog_arouter/";

  public static final String XLOG_INIT = "/xlog_init/xlog";

  /**
   * Lists every *_INIT constant above exactly once, starting with app, then dagger and router, and
   * ending with xlog, instead of following the alphabetical order of the constants.
   */
  public static final String[] INIT_PATHS = new String[]{
    "/app_init/app",
    "/dagger_init/dagger",
    "/router_init/router",
    "/dbcp_init/dbcp",
    "/filecp_init/filecp",
    "/netcp_init/netcp",
    "/common_init/common",
    "/resource_init/resource",
    "/thirdpartys_init/thirdpartys",
    "/widgets_init/widgets",
    "/mvvmmodule_init/mvvmmodule",
    "/webmodule_init/webmodule",
    "/homemodule_init/homemodule",
    "/usermodule_init/usermodule",
    "/wordmodule_init/wordmodule",
    "/listenmodule_init/listenmodule",
    "/homeworkmodule_init/homeworkmodule",
    "/commonmonitors_init/commonmonitors",
    "/xlog_init/xlog"
  };
}
