/*
 * Exposes the stored account settings as getter and setter pairs: the login state, the BitBerry
 * connection flag, user identifiers, wallet id, membership, login type and two popup times. Each
 * pair passes its value unchanged to or from the matching AccountPreference property, with no
 * checks or conversions in between.
 */
package com.skt.tmaphot.repository

import com.skt.tmaphot.repository.model.local.AccountPreference
import com.skt.tmaphot.repository.model.local.DevicePreference
import javax.inject.Singleton

/**
 * Holds no state of its own. Every getter and setter reads or writes the preference objects on each access,
 * so nothing is cached here.
 */
@Singleton
class LocalDataManager(private val devicePreference: DevicePreference, private val accountPreference: AccountPreference) {

    /**
     * Nothing in this class resets this flag; from here it changes only through
     * setAppLoginSuccess.
     */
    fun getAppLoginSuccess(): Boolean = accountPreference.isAppLoginSuccess
    fun setAppLoginSuccess(appLoginSuccess: Boolean) { accountPreference.isAppLoginSuccess = appLoginSuccess }

    /**
     * Changes only through setIsBitBerryConnected below.
     */
    fun getBitBerryConnected(): Boolean = accountPreference.isBitBerryConnected

    /**
     * The setter carries an Is prefix that its getter, getBitBerryConnected, does not.
     */
    fun setIsBitBerryConnected(isBitBerryConnected: Boolean) {
        accountPreference.isBitBerryConnected = isBitBerryConnected
    }

    /**
     * These take and return non-null String, while the auth results declare user_uid and user_iv
     * nullable, so a null there must be handled before it is stored.
     */
    fun getUserUid(): String = accountPreference.userUid
    fun setUserUid(uid: String) { accountPreference.userUid = uid }

    fun getUserIv(): String = accountPreference.userIv
    fun setUserIv(iv: String) { accountPreference.userIv = iv }

    fun getWalletId(): String = accountPreference.walletId
    fun setWalletId(id: String) { accountPreference.walletId = id }

    fun getIsMember(): Boolean = accountPreference.isMember

    fun setIsMember(status: Boolean) {
        accountPreference.isMember = status
    }

    fun getLoginType(): String = accountPreference.loginType
    fun setLoginType(loginType: String) { accountPreference.loginType = loginType }

    /**
     * The Int is stored as given; this class neither range-checks nor interprets it, and the same
     * holds for the tumbler popup time.
     */
    fun getTodayMainNoticePopupTime(): Int = accountPreference.todayMainNoticePopupTime
    fun setTodayMainNoticePopupTime(time: Int) { accountPreference.todayMainNoticePopupTime = time }

    fun getTodayTumblerPopupTime(): Int = accountPreference.todayTumblerPopupTime
    fun setTodayTumblerPopupTime(time: Int) { accountPreference.todayTumblerPopupTime = time }

}
