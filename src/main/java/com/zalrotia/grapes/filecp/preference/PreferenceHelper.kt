/*
 * Stores strings, ints, longs and booleans in a caller-supplied SharedPreferences, hashing each
 * key and encrypting each value with AesUtils. The typed getters and setters turn values into text
 * and go through getString or setString, so every value shares one encrypted string format.
 * contains and remove hash the key the same way, so they match entries written by setString.
 */
package com.zalrotia.grapes.filecp.preference

import android.content.SharedPreferences
import com.zalrotia.grapes.common.crypto.AesUtils
import org.greenrobot.essentials.StringUtils

object PreferenceHelper {
    // Keys go through StringUtils.md5 and values are stored encrypted; an unchanged default means nothing was stored.
    fun getString(sharedPreferences: SharedPreferences, key: String, defaultStr: String): String {
        val valueCipherText = sharedPreferences.getString(StringUtils.md5(key), defaultStr)
        // A missing key is detected here by comparing with the default: getInt with default 5
        // passes "5", an absent entry comes back as "5", and it is returned without decrypting.
        if (valueCipherText == defaultStr) {
            return defaultStr
        }
        // If decrypt yields null, the caller gets the default.
        return AesUtils.decrypt(valueCipherText) ?: defaultStr
    }

    fun setString(sharedPreferences: SharedPreferences, key: String, value: String) {
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        sharedPreferences.edit().putString(StringUtils.md5(key), AesUtils.encrypt(value)).apply()
    }

    fun getInt(sharedPreferences: SharedPreferences, key: String, defaultValue: Int): Int {
        // toInt throws NumberFormatException if the decrypted text is not an integer; getLong
        // behaves the same way.
        return getString(sharedPreferences, key, defaultValue.toString()).toInt()
    }

    fun setInt(sharedPreferences: SharedPreferences, key: String, value: Int) {
        setString(sharedPreferences, key, value.toString())
    }

    fun getLong(sharedPreferences: SharedPreferences, key: String, defaultValue: Long): Long {
        return getString(sharedPreferences, key, defaultValue.toString()).toLong()
    }

    fun setLong(sharedPreferences: SharedPreferences, key: String, value: Long) {
        setString(sharedPreferences, key, value.toString())
    }

    fun getBool(sharedPreferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
        // toBoolean returns true only for "true" in any letter case, so any other stored text
        // reads as false.
        return getString(sharedPreferences, key, defaultValue.toString()).toBoolean()
    }

    fun setBool(sharedPreferences: SharedPreferences, key: String, value: Boolean) {
        setString(sharedPreferences, key, value.toString())
    }

    fun contains(sharedPreferences: SharedPreferences, key: String): Boolean {
        return sharedPreferences.contains(StringUtils.md5(key))
    }

    fun remove(sharedPreferences: SharedPreferences, key: String) {
        sharedPreferences.edit().remove(StringUtils.md5(key)).apply()
    }

    fun clear(sharedPreferences: SharedPreferences) {
        // Removes every entry in the file, even keys not passed through StringUtils.md5.
        sharedPreferences.edit().clear().apply()
    }
}
