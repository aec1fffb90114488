// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves. No share or sign-in app exists on this host:
// the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN
}
