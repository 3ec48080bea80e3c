/*
 * Hashes strings to MD5 hex over their UTF-8 bytes and reformats numbers for accessibility.
 */
@file:JvmName("StringKt")

package com.telvinor.android.repositories.extensions

import java.security.MessageDigest

fun String.md5() = MessageDigest.getInstance("MD5")
    .digest(this.toByteArray())
    .toHex()

fun String.toAccessibilityString(): String {
    // "1 234,5" becomes " 1234.5 ".
    return " ${this.replace(" ", "").replace(",", ".")} "
}
