/*
 * Declares the same typed key-value methods as AppPreference under a separate type, so the two
 * stores can be injected and replaced independently.
 */
package com.zalrotia.grapes.filecp.storage

interface UserPreference {

    fun getInt(key: String, vararg defaultValue: Int) : Int

    fun setInt(key: String, value: Int)

    fun getBool(key: String, vararg defaultValue: Boolean) : Boolean

    fun setBool(key: String, value: Boolean)

    fun getString(key: String, vararg defaultValue: String) : String

    fun setString(key: String, value: String)

    fun getLong(key: String, vararg defaultValue: Long) : Long

    fun setLong(key: String, value: Long)

    fun contains(key: String) : Boolean

    fun clear()

    fun remove(key: String)
}
