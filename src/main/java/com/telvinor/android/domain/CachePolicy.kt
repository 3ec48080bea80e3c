/*
 * Holds a caching mode, defaulting to ALWAYS, and an expires value defaulting to zero.
 */
package com.telvinor.android.domain

data class CachePolicy(
    val type: Type? = Type.ALWAYS,
    val expires: Long = 0,
) {
    enum class Type {
        NEVER,
        ALWAYS,
        REFRESH,
        CLEAR,
        EXPIRES
    }
}
