/*
 * Wraps an injected Context to report the app's package name, version name, version code and
 * current locale. It also creates UUIDs and compares dotted version names, neither of which uses
 * the Context. The version lookups handle a missing package by logging the exception and returning
 * a default.
 */
package com.skt.tmaphot.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.util.Locale
import java.util.UUID

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class DeviceUtils(private val context: Context) {

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    fun getAppVersionName(): String {
        var version = ""
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, e.message)
        }
        return version
    }

    /**
     * Returns 0 when the package lookup throws NameNotFoundException.
     */
    fun getAppVersionCode(): Int {
        var version = 0
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, e.message)
        }
        return version
    }

    /**
     * Produces a new random version-4 UUID string on each call.
     */
    fun createUUID(): String {
        return UUID.randomUUID().toString()
    }

    fun getAppPackageName(): String {
        return context.packageName
    }

    fun getCurrentLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // use getLocales() require API 24
            // Takes the first locale from the configuration's locale list.
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }


    //proceed version compare like v1 and v2
    //result version1>version2 => 1, version1=version2 => 0, version1<version2 => -1
    fun compareVersionNames(oldVersionName: String, newVersionName: String): Int {
        var res = 0
        // Splits on literal dots; dropLastWhile removes trailing empty pieces, so "1.2." yields
        // [1, 2]. Any part that is not a plain integer makes toInt throw NumberFormatException.
        val oldNumbers =
            oldVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val newNumbers =
            newVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        //versionName = 1.2.3.4 이런식과 1.2.4중 비교해야 할 때 작을 경우 같은 값으로 치기 위해 작은 값으로 넣어준다.
        val maxLength = oldNumbers.size.coerceAtMost(newNumbers.size)
        for (i in 0 until maxLength) {
            val oldVersionPart: Int = oldNumbers[i].toInt()
            val newVersionPart = newNumbers[i].toInt()
            if (oldVersionPart < newVersionPart) {
                res =
                    -1
                break
            } else if (oldVersionPart > newVersionPart) {
                res =
                    1
                break
            }
        }

        // If versions are the same we should also compare lengths of versions
        if (res == 0) {
            // With an equal shared prefix, the longer list counts as larger: "1.2" against "1.2.0"
            // gives -1, since 2 < 3 parts.
            res =
                if (oldNumbers.size < newNumbers.size) -1 else if (oldNumbers.size > newNumbers.size) 1 else 0
        }
        return res
    }
}
