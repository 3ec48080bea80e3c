/*
 * Renders bytes as lowercase hex, two digits each; -1 gives ff.
 */
package com.telvinor.android.repositories.extensions

fun ByteArray.toHex() =
    joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }
