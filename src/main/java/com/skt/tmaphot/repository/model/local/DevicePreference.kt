/*
 * Names a second preference file, "device", on BaseSharedPreference without adding any typed
 * properties.
 */
package com.skt.tmaphot.repository.model.local

import android.content.Context

import com.skt.tmaphot.base.BaseSharedPreference

import javax.inject.Singleton

@Singleton
class DevicePreference(context: Context) : BaseSharedPreference(context, "device") {

}
