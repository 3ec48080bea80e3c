/*
 * Optional settings passed to execute: a colour mode and a cache config.
 */
package com.raltetia.roktsdk

import com.raltetia.core.models.PartnerCacheConfig

class RoktConfig(
    val colorMode: ColorMode? = null,
    val cacheConfig: CacheConfig? = null,
) {
    enum class ColorMode { LIGHT, DARK, SYSTEM }

    class CacheConfig(
        val cacheDurationInSeconds: Long = DEFAULT_CACHE_DURATION_SECONDS,
        val cacheAttributes: Map<String, String>? = null,
    ) {
        internal fun toPartnerCacheConfig() = PartnerCacheConfig(cacheDurationInSeconds, cacheAttributes)

        companion object {
            // 90 * 60 = 5400 seconds, an hour and a half; toPartnerCacheConfig copies it unchanged
            // into PartnerCacheConfig.
            const val DEFAULT_CACHE_DURATION_SECONDS = 90 * 60L
        }
    }
}
