package com.telvinor.android.repositories.time

import java.util.TimeZone

object TimeUtils {
    /**
     * The time zone of a country by its iso code (the first one listed where a country has
     * several), or the device's zone for a code no zone lists.
     */
    @JvmStatic
    fun getTimeZone(isoCode: String): TimeZone =
        android.icu.util.TimeZone.getAvailableIDs(isoCode.uppercase()).firstOrNull()?.let { TimeZone.getTimeZone(it) }
            ?: TimeZone.getDefault()
}
