package com.telvinor.android.domain.search.models

/**
 * Whether a restaurant takes orders now, only for later (from nextAvailableHour), or not at all.
 */
sealed class Status {
    object Opened : Status()

    data class PreOrder(val nextAvailableHour: String) : Status()

    object Closed : Status()
}
