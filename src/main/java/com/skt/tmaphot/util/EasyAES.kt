/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * Base64. The constructor hashes the key string into the AES key and the optional IV string into a
 * 16-byte IV, then creates one Cipher that each encrypt and decrypt call re-initialises with the
 * same key and IV. The companion's encryptString and decryptString build a fresh instance from the
 * TokenCode constants on each call. Failures surface as RuntimeException carrying the original
 * message, except in decryptString, which returns null.
 */
package com.skt.tmaphot.util

import android.util.Base64

import com.skt.tmaphot.common.TokenCode

import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * easy(?) AES encryption algorithm for kotlin
 *
 * the String key is digested into a 16 bytes (MD5) or 32 bytes (SHA-256) secret key
 * default use 16 bytes key
 *
 * @param: key - string for SecretKeySpec.
 * @param: bits - 128 or 256 bits
 * @param: iv - string for IvParameterSpec.
 */
class EasyAES(key: String, bits : Int = 128, iv:String? = null) {
    private lateinit var key : Key
    private lateinit var iv: IvParameterSpec
    private var cipher: Cipher? = null
    private fun initCipher() {
        try {
            cipher = Cipher.getInstance(transformation)
        } catch (e: Exception) {
            throw RuntimeException(e.message)
        }
    }
    init {
        // Only 256 selects SHA-256 and a 32-byte key; every other value, such as 192, falls to MD5
        // and a 16-byte AES-128 key.
        this.key = when(bits){
            256 -> SecretKeySpec(digestText("SHA-256", key), algorithm)
            else -> SecretKeySpec(digestText("MD5", key), algorithm)
        }
        // A given IV string is MD5-hashed to exactly 16 bytes, the AES block size; null uses the
        // shared zero IV.
        this.iv = when(iv){
            is String -> IvParameterSpec(digestText("MD5", iv))
            else -> zeroIv
        }
        initCipher()
    }

    fun decrypt(base64EncodedCipherText: String?): String {
        return try {
            // Base64 decoding happens before decryption, so malformed input fails here and is
            // rethrown as a RuntimeException.
            decrypt(Base64.decode(base64EncodedCipherText, Base64.DEFAULT))
        } catch (e: Exception) {
            throw RuntimeException(e.message)
        }
    }

    fun decrypt(cipherText: ByteArray?): String {
        return try {
            // Re-initialising before each call resets the CBC state, so each call is independent
            // of earlier ones on the same cipher.
            cipher!!.init(Cipher.DECRYPT_MODE, key, iv)
            String(cipher!!.doFinal(cipherText), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            throw RuntimeException(e.message)
        }
    }

    fun encrypt(plainText: String): String {
        return try {
            val plainTextBytes = plainText.toByteArray(StandardCharsets.UTF_8)
            encrypt(plainTextBytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message)
        }
    }

    fun encrypt(plainText: ByteArray?): String {
        return try {
            cipher!!.init(Cipher.ENCRYPT_MODE, key, iv)
            // Base64.DEFAULT wraps long output with line breaks and adds a trailing newline, so
            // the returned string can contain newlines.
            String(Base64.encode(cipher!!.doFinal(plainText), Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            throw RuntimeException(e.message)
        }
    }

    companion object {


        private const val algorithm = "AES"
        private const val transformation = "AES/CBC/PKCS5Padding"
        private val zeroIv = IvParameterSpec(ByteArray(16)) //Starting IV has 16 bytes
        /**
         * Hashes the UTF-8 bytes of the text; the digest length, 16 for MD5 and 32 for SHA-256,
         * sets the key or IV size.
         */
        private fun digestText(algorithm: String, text: String): ByteArray {
            return try {
                val textBytes = text.toByteArray(StandardCharsets.UTF_8)
                digest(algorithm, textBytes)
            } catch (e: Exception) {
                throw RuntimeException(e.message)
            }
        }

        private fun digest(algorithm: String, bytes: ByteArray): ByteArray {
            return try {
                val md: MessageDigest = MessageDigest.getInstance(algorithm)
                md.update(bytes)
                md.digest()
            } catch (e: Exception) {
                throw RuntimeException(e.message)
            }
        }

        /**
         * Decrypts with the fixed TokenCode key and IV, returning null instead of throwing when
         * decoding or decryption fails.
         */
        public fun decryptString(content: String?): String? {
            return try {
                EasyAES(TokenCode.ACCESS_UID, 128, TokenCode.ACCESS_IV).decrypt(content)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Unlike decryptString, lets any RuntimeException from encryption reach the caller.
         */
        fun encryptString(content: String): String {

            return EasyAES(TokenCode.ACCESS_UID, 128, TokenCode.ACCESS_IV).encrypt(content)
        }
    }

}
