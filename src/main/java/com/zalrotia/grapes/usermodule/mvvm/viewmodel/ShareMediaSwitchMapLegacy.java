/*
 * Fills two static arrays with identical contents when the class is initialized, both indexed by
 * SHARE_MEDIA ordinal.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import com.umeng.socialize.bean.SHARE_MEDIA;

// Two ordinal lookup tables used when switching on SHARE_MEDIA values.
public final class ShareMediaSwitchMapLegacy {
  public static final int[] $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA = new int[SHARE_MEDIA.values().length];
  /**
   * A blank final, so the static block must assign it exactly once, before writing its entries.
   */
  public static final int[] $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA$;

  static {
    $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.QQ.ordinal()] = 1;
    $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
    // Sized like the first table, this one also maps QQ to 1 and WEIXIN to 2, with every other
    // ordinal left at 0.
    $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA$ = new int[SHARE_MEDIA.values().length];
    $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA$[SHARE_MEDIA.QQ.ordinal()] = 1;
    $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA$[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
  }
}
