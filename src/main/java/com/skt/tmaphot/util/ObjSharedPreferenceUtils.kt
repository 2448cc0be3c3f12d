/*
 * Wraps one private SharedPreferences file with typed save, read and remove calls keyed by string.
 * Each call reopens the file from the given context, and every write uses commit, so it finishes
 * on disk before returning and blocks the calling thread.
 */
package com.skt.tmaphot.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 쉐어드 프리퍼런스 유틸
 */
object ObjSharedPreferenceUtils {
    /**
     * Every function reads and writes this same file, so all keys share one namespace.
     */
    private const val prefsName = "SODA"


    fun savePreferencesBoolean(context: Context, key: String?, value: Boolean) {
        val preferences: SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getPreferencesBoolean(context: Context, key: String?): Boolean {
        val preferences: SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // A missing key reads as false.
        return preferences.getBoolean(key, false)
    }

    fun savePreferencesString(context: Context, key: String?, value: String?) {
        val preferences: SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun getPreferencesString(context: Context, key: String?): String? {
        val preferences: SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // A missing key reads as an empty string.
        return preferences.getString(key, "")
    }

    fun removePreferences(context: Context, key: String?) {
        val preferences: SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.remove(key)
        editor.commit()
    }

}
