package com.telvinor.android.data.common.cache

/**
 * Both fields have defaults, so CachePolicy() means ALWAYS with expires 0L. type is nullable even
 * though it defaults to ALWAYS, so code reading it must handle null.
 */
data class CachePolicy(
    // Cache policy
    val type: Type? = Type.ALWAYS,

    val expires: Long = 0L
) {

    /** Cache policy. */
    enum class Type {
        /**
         * Never store data into the disk cache.
         */
        NEVER,

        /**
         * Always obtain data from the disk cache.
         * If no such data is available, then obtain data from network and store it into disk cache.
         * This is the default.
         */
        ALWAYS,

        /**
         * Always obtain fresh data via network.
         * If successfull, udate / replace it into disk cache.
         */
        REFRESH,

        /**
         * Always obtain fresh data via network.
         * Remove existing data from disk cache.
         * If successfull, store it anew.
         */
        CLEAR,

        /**
         * If there is fresh data in disk cache, use it.
         * If there is no such data, then try to obtain it via network.
         * If successfull, store it into disk cache.
         * Use this policy if you want your data to stay fresh.
         */
        EXPIRES
    }
}
