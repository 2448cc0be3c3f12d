package com.skt.tmaphot.repository

import com.skt.tmaphot.repository.model.local.AccountPreference
import com.skt.tmaphot.repository.model.local.DevicePreference
import javax.inject.Singleton

/**
 * Holds no state of its own. Every property reads or writes the preference objects on each access,
 * so nothing is cached here.
 */
@Singleton
class LocalDataManager(private val devicePreference: DevicePreference, private val accountPreference: AccountPreference) {

    var appLoginSuccess: Boolean
        get() = accountPreference.isAppLoginSuccess()
        set(appLoginSuccess) = accountPreference.setAppLoginSuccess(appLoginSuccess)

    /**
     * This property is read-only; it changes only through setIsBitBerryConnected below.
     */
    val bitBerryConnected: Boolean
        get() = accountPreference.isBitBerryConnected()

    fun setIsBitBerryConnected(isBitBerryConnected: Boolean) {
        accountPreference.setBitBerryConnected(isBitBerryConnected)
    }

    var userUid: String
        get() = accountPreference.getUserUid()
        set(uid) = accountPreference.setUserUid(uid)

    var userIv: String
        get() = accountPreference.getUserIv()
        set(iv) = accountPreference.setUserIv(iv)

    var walletId: String
        get() = accountPreference.getWalletId()
        set(id) = accountPreference.setWalletId(id)

    /**
     * Membership uses a getter and setter pair rather than a var property.
     */
    fun getIsMember(): Boolean = accountPreference.isMember()

    fun setIsMember(status: Boolean) {
        accountPreference.setMember(status)
    }

    var loginType: String
        get() = accountPreference.getLoginType()
        set(loginType) = accountPreference.setLoginType(loginType)

    /**
     * The two popup times are plain Ints stored as given, with no range check.
     */
    var todayMainNoticePopupTime: Int
        get() = accountPreference.getTodayMainNoticePopupTime()
        set(time) = accountPreference.setTodayMainNoticePopupTime(time)

    var todayTumblerPopupTime: Int
        get() = accountPreference.getTodayTumblerPopupTime()
        set(time) = accountPreference.setTodayTumblerPopupTime(time)

}
