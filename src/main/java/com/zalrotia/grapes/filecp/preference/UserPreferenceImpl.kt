/*
 * Implements UserPreference over one private preferences file named Preference_User, and forwards
 * every call to PreferenceHelper so that keys are hashed and values encrypted.
 */
package com.zalrotia.grapes.filecp.preference

import android.content.Context
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.filecp.storage.UserPreference
import javax.inject.Inject

@ActivityScope
class UserPreferenceImpl @Inject constructor (private val appContext : Context) : UserPreference {
    /**
     * The file is opened on first use and then shared by every method; MODE_PRIVATE limits access
     * to this app.
     */
    private val p by lazy {
        appContext.getSharedPreferences("Preference_User", Context.MODE_PRIVATE)
    }
    override fun getString(key: String, vararg defaultValue: String): String {
        // Only the first vararg default is used and any extras are ignored; with none, the
        // fallback is "" here, 0 for getInt, 0L for getLong and false for getBool.
        return PreferenceHelper.getString(p, key, if (defaultValue.isNotEmpty()) defaultValue[0] else "")
    }

    override fun setString(key: String, value: String) {
        PreferenceHelper.setString(p, key, value)
    }

    override fun getInt(key: String, vararg defaultValue: Int): Int {
        // For example, getInt("n") with nothing stored passes 0 as the default and returns 0.
        return PreferenceHelper.getInt(p, key, if (defaultValue.isNotEmpty()) defaultValue[0] else 0)
    }

    override fun setInt(key: String, value: Int) {
        PreferenceHelper.setInt(p, key, value)
    }

    override fun getLong(key: String, vararg defaultValue: Long): Long {
        return PreferenceHelper.getLong(p, key, if (defaultValue.isNotEmpty()) defaultValue[0] else 0L)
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
        PreferenceHelper.remove(p, key)
    }

    override fun clear() {
        // This empties the whole Preference_User file, including entries that were not written
        // through this class.
        PreferenceHelper.clear(p)
    }
}
