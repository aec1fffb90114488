// Stand-in for the Alibaba security-guard (JAQ) SDK, which no registry serves: signs a text with the app's key
// (HMAC-SHA256 here, hex).
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecuritySignature {
    public SecuritySignature(Context context) {
    }

    public String sign(String input, String key) throws JAQException {
        return SecurityCipher.hex(SecurityCipher.hmac(key, input.getBytes(SecurityCipher.UTF8)));
    }
}
