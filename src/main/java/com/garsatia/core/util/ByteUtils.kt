package com.garsatia.core.util

import java.security.SecureRandom

object ByteUtils {
    private val random = SecureRandom()

    fun getSomeBytes(count: Int): ByteArray = ByteArray(count).also { random.nextBytes(it) }

    fun bytesToHexString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /**
     * Masks pasted text so that only its shape is sent: letters become x/X, digits 0, anything else
     * stays.
     */
    fun obfuscateInput(input: String): String = input.map {
        when {
            it.isDigit() -> '0'
            it.isUpperCase() -> 'X'
            it.isLetter() -> 'x'
            else -> it
        }
    }.joinToString("")
}
