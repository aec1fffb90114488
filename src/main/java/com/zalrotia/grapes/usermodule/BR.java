package com.zalrotia.grapes.usermodule;

/**
 * The data-binding variable ids of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int book = 1;

  public static final int enabled = 2;
}
