package com.telvinor.android.repositories.time

import java.io.Serializable
import java.util.Calendar

/** When a restaurant takes delivery and pickup orders, per weekday. */
data class Availability(
    val deliveryTimes: List<OpeningTime> = emptyList(),
    val pickupTimes: List<OpeningTime> = emptyList(),
    val deliveryExceptionTimes: List<OpeningTime> = emptyList(),
    val pickupExceptionTimes: List<OpeningTime> = emptyList()
) : Serializable

/**
 * One opening of a weekday (Calendar's numbering, Sunday 1), from [start] up to [end], both "HH:mm";
 * an end before the start runs past midnight.
 */
data class OpeningTime(val day: Int, val start: String, val end: String) : Serializable {
    fun contains(time: Calendar): Boolean {
        val minute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
        val from = start.minutes()
        val to = end.minutes()
        val today = time.get(Calendar.DAY_OF_WEEK)
        return if (to > from) day == today && minute in from until to
        else (day == today && minute >= from) || (day % 7 + 1 == today && minute < to)
    }

    private fun String.minutes() = substringBefore(':').toInt() * 60 + substringAfter(':').toInt()
}
