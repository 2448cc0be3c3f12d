/*
 * Mutable process-wide string fields that any code may read or reassign.
 */
package com.skt.tmaphot.common

object TokenCode
{
    var APPLICATION_KEY_FCM_TOKEN = ""
    var ACCESS_UID = ""
    var ACCESS_IV = ""
}
