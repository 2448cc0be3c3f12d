/*
 * Stores account and login state as typed properties over the preference file named "account",
 * each getter and setter delegating to BaseSharedPreference under a fixed key with a fixed
 * fallback value. No property caches anything, so every read goes back to the store and every
 * assignment is handed straight to the matching put call, with no order needed between properties.
 */
package com.skt.tmaphot.repository.model.local

import android.content.Context

import com.skt.tmaphot.base.BaseSharedPreference

import javax.inject.Singleton

@Singleton
class AccountPreference(context: Context) : BaseSharedPreference(context, "account") {

    /**
     * Falls back to "soda" when no login type was stored, while the other string keys in this
     * class fall back to an empty string.
     */
    var loginType : String
        get() = getString("loginType", "soda")
        set(value) = putString("loginType", value)

    /**
     * 로그인(회원인증)에 필요한 값들
     */
    var userUid: String
        get() = getString("uid", "")
        set(value) = putString("uid", value)

    var userIv: String
        get() = getString("iv", "")
        set(value) = putString("iv", value)

    var walletId: String
        get() = getString("walletId", "")
        set(value) = putString("walletId", value)

    var isMember: Boolean
        get() = getBoolean("isMember", false)
        set(value) = putBoolean("isMember", value)

    var isAppLoginSuccess: Boolean
        get() = getBoolean("isAppLoginSuccess", false)
        set(value) = putBoolean("isAppLoginSuccess", value)

    var isBitBerryConnected: Boolean
        get() = getBoolean("isBitBerryConnected", false)
        set(value) = putBoolean("isBitBerryConnected", value)


    /**
     * The two popup-time properties hold plain Ints under their own keys and read back 0 until
     * they are first set.
     */
    var todayTumblerPopupTime: Int
        get() = getInt("todayTumblerPopupTime", 0)

        set(value) {
            putInt("todayTumblerPopupTime", value)
        }

    var todayMainNoticePopupTime: Int
        get() = getInt("todayMainNoticePopupTime", 0)

        set(value) {
            putInt("todayMainNoticePopupTime", value)
        }
}
