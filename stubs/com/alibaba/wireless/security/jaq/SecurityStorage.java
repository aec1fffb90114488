// Stand-in for the Alibaba security-guard (JAQ) SDK, which no registry serves: its secure key-value storage,
// kept here in the app's private SharedPreferences. putString answers 1 on success.
package com.alibaba.wireless.security.jaq;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurityStorage {
    private final SharedPreferences prefs;

    public SecurityStorage(Context context) {
        prefs = context.getSharedPreferences("jaq_security_storage", Context.MODE_PRIVATE);
    }

    public int putString(String key, String value) throws JAQException {
        if (key == null || key.isEmpty()) {
            throw new JAQException("empty key");
        }
        return prefs.edit().putString(key, value).commit() ? 1 : 0;
    }

    public String getString(String key) throws JAQException {
        return prefs.getString(key, null);
    }

    public void removeString(String key) throws JAQException {
        prefs.edit().remove(key).commit();
    }
}
