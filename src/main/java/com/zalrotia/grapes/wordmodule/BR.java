/*
 * Holds the integer ids that data binding uses to name this module's layout variables, numbered
 * from 0 in alphabetical order, so a binding can set or refresh one variable by its id.
 */
package com.zalrotia.grapes.wordmodule;

/**
 * The data-binding variable ids of this module's layouts.
 */
public class BR {
  /**
   * Id 0 stands for every property at once: notifying a change of _all makes bindings reread all
   * their variables.
   */
  public static final int _all = 0;

  public static final int all = 1;

  public static final int badgeCount = 2;

  public static final int baseWordDetailVM = 3;

  public static final int bookSelected = 4;

  public static final int count = 5;

  public static final int emptyState = 6;

  public static final int expanded = 7;

  public static final int label = 8;

  public static final int loadingState = 9;

  public static final int scrollBinding = 10;

  public static final int selectBook = 11;

  public static final int selectBookList = 12;

  public static final int selected = 13;

  public static final int selectionState = 14;

  public static final int state = 15;

  public static final int statistics = 16;

  public static final int title = 17;

  public static final int viewModel = 18;

  public static final int vm = 19;

  public static final int wordUnit = 20;
}
