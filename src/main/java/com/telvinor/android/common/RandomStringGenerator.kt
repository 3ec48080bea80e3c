package com.telvinor.android.common

import java.security.SecureRandom

object RandomStringGenerator {
    private const val CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /** A string of [length] random upper-case letters and digits. */
    @JvmStatic
    fun generateRandomString(length: Int): String =
        String(CharArray(length) { CHARACTERS[random.nextInt(CHARACTERS.length)] })
}
