// Stand-in for the Alibaba security-guard (JAQ) SDK, which no registry serves: start-up of the SDK.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityInit {
    private static volatile boolean initialized;

    public static int Initialize(Context context) throws JAQException {
        if (context == null) {
            throw new JAQException("no context");
        }
        initialized = true;
        return 0;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
