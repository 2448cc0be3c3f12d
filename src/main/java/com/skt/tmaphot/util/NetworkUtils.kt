/*
 * Singleton that takes a DeviceUtils dependency and declares no members of its own.
 */
package com.skt.tmaphot.util

import javax.inject.Singleton

@Singleton
class NetworkUtils(private val deviceUtil: DeviceUtils)
