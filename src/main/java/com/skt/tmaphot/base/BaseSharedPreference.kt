/*
 * Wraps one named, private SharedPreferences file with typed getters and setters for subclasses,
 * storing objects as Gson JSON strings. One Editor is created in init and reused by every write.
 * Each put and clear calls commit, which writes synchronously and blocks the calling thread until
 * the data is saved.
 */
package com.skt.tmaphot.base

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

open class BaseSharedPreference constructor(context: Context, prefName: String) {

    /**
     * The elvis branch throws if getSharedPreferences returns null.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        ?: throw NullPointerException("null cannot be cast to non-null type android.content.SharedPreferences")
    private val editor: SharedPreferences.Editor


    init {
        editor = preferences.edit()
    }


    /**
     * Removes every key in this preferences file.
     */
    open fun clear() {
        editor.clear()
        editor.commit()
    }


    protected fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }


    protected fun getFloat(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }


    protected fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }


    protected fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }


    /**
     * Reads the stored JSON with a new Gson and deserializes it into classType.
     */
    protected fun <T> getObject(key: String, classType: Class<T>): T {
        val gson = Gson()
        val json = preferences.getString(key, "")
        return gson.fromJson(json, classType)
    }


    protected fun getString(key: String, defaultValue: String): String {
        // Returns "" whenever the stored value is null or empty; defaultValue only matters when
        // the key is absent. Example: missing key with default "a" gives "a", but stored "" with
        // default "a" gives "".
        return if (preferences.getString(key, defaultValue).isNullOrEmpty()) "" else preferences.getString(
            key,
            defaultValue
        ) as String
    }


    protected fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }


    protected fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value)
        editor.commit()
    }


    protected fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }


    protected fun putLong(key: String, value: Long) {
        editor.putLong(key, value)
        editor.commit()
    }


    /**
     * Serializes with Gson into a string under key, the form getObject reads back.
     */
    protected fun putObject(key: String, obj: Any) {
        val gson = Gson()
        val json: String = gson.toJson(obj)
        editor.putString(key, json)
        editor.commit()
    }


    /**
     * On Android, putting a null string removes the key.
     */
    protected fun putString(key: String, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }
}
