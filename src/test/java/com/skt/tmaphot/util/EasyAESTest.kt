/*
 * Checks that EasyAES built with a uid, 128 and an iv turns a body into different text, and that
 * only the same values decrypt it back.
 */
package com.skt.tmaphot.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EasyAESTest {
    @Test
    fun requestBodyEncryptedWithTheHandedOutUidAndIvDecryptsOnlyWithThem() {
        val body = """{"phone":"01012345678"}"""
        val sealed = EasyAES("uid-1", 128, "iv-1").encrypt(body)
        assertNotEquals(body, sealed)
        assertEquals(body, EasyAES("uid-1", 128, "iv-1").decrypt(sealed))
        // A wrong uid may throw or return garbage; runCatching turns a throw into null, so in
        // either case the result must differ from the body.
        val other = runCatching { EasyAES("uid-2", 128, "iv-1").decrypt(sealed) }.getOrNull()
        assertNotEquals(body, other)
    }
}
