/*
 * Fills one public static array, once, when the class is initialized.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import com.umeng.socialize.bean.SHARE_MEDIA;

// Ordinal lookup table used when switching on SHARE_MEDIA values.
public final class ShareMediaSwitchMap {
  /**
   * Sized from values().length so every ordinal is a valid index. Only QQ and WEIXIN get nonzero
   * entries, 1 and 2, and all other platforms stay 0.
   */
  public static final int[] $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA = new int[SHARE_MEDIA.values().length];

  static {
    $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.QQ.ordinal()] = 1;
    $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
  }
}
