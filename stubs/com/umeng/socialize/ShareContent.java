// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves. No share or sign-in app exists on this host:
// what a share carries.
package com.umeng.socialize;

import com.umeng.socialize.media.UMWeb;

public class ShareContent {
    public UMWeb mMedia;
}
