package com.telvinor.android.analytics

import javax.inject.Inject

/** How far down a list the user has scrolled, in quarters, from the last visible item's position. */
class AnalyticsListScrollDepthMapper @Inject constructor() {

    /** [fired] marks a depth already tracked. */
    enum class ScrollDepth(val percentage: Int, var fired: Boolean = false) {
        FIRST(25), SECOND(50), THIRD(75), FORTH(100), INVALID(0)
    }

    /** The deepest quarter reached; INVALID for an empty list or a position outside it. */
    fun mapToDomain(lastVisibleItem: Int, itemCount: Int): ScrollDepth {
        if (itemCount <= 0 || lastVisibleItem < 0 || lastVisibleItem >= itemCount) return ScrollDepth.INVALID
        val percentage = (lastVisibleItem + 1) * 100 / itemCount
        return when {
            percentage >= 100 -> ScrollDepth.FORTH
            percentage >= 75 -> ScrollDepth.THIRD
            percentage >= 50 -> ScrollDepth.SECOND
            percentage >= 25 -> ScrollDepth.FIRST
            else -> ScrollDepth.INVALID
        }
    }
}
