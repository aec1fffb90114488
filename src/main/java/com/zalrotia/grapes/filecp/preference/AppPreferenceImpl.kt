/*
 * Implements AppPreference on a single private SharedPreferences file named Preference_App, which
 * is opened lazily; every getter, setter and removal call forwards to PreferenceHelper with that
 * one instance, so all keys share one namespace and clear wipes every stored value.
 */
package com.zalrotia.grapes.filecp.preference

import android.content.Context
import android.content.SharedPreferences
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.filecp.storage.AppPreference
import javax.inject.Inject

@ActivityScope
class AppPreferenceImpl @Inject constructor(
        private val appContext: Context
) : AppPreference {


    /**
     * Lazy, so the preferences file is opened on first access rather than when the class is
     * injected.
     */
    private val p: SharedPreferences by lazy {
        appContext.getSharedPreferences("Preference_App", Context.MODE_PRIVATE)
    }

    /**
     * The vararg lets callers omit the default: getString("k") falls back to "", getString("k",
     * "a", "b") uses "a" and ignores "b"; getInt, getLong and getBool follow the same rule with 0,
     * 0 and false.
     */
    override fun getString(key: String, vararg defaultValue: String): String {
        return PreferenceHelper.getString(p, key, if (defaultValue.isNotEmpty()) defaultValue[0] else "")
    }

    override fun setString(key: String, value: String) {
        PreferenceHelper.setString(p, key, value)
    }

    override fun getInt(key: String, vararg defaultValue: Int): Int {
        return PreferenceHelper.getInt(p, key, if (defaultValue.isNotEmpty()) defaultValue[0] else 0)
    }

    override fun setInt(key: String, value: Int) {
        PreferenceHelper.setInt(p, key, value)
    }

    override fun getLong(key: String, vararg defaultValue: Long): Long {
        return PreferenceHelper.getLong(p, key, if (defaultValue.isNotEmpty()) defaultValue[0] else 0)
    }

    override fun setLong(key: String, value: Long) {
        PreferenceHelper.setLong(p, key, value)
    }

    override fun getBool(key: String, vararg defaultValue: Boolean): Boolean {
        return PreferenceHelper.getBool(p, key, if (defaultValue.isNotEmpty()) defaultValue[0] else false)
    }

    override fun setBool(key: String, value: Boolean) {
        PreferenceHelper.setBool(p, key, value)
    }

    override fun contains(key: String): Boolean {
        return PreferenceHelper.contains(p, key)
    }

    override fun remove(key: String) {
        return PreferenceHelper.remove(p, key)
    }

    override fun clear() {
        return PreferenceHelper.clear(p)
    }
}
